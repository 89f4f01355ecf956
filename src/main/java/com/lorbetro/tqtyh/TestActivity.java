/*
 * A standalone main method passes a fixed local APK path to _XUpdate.encryptFile and prints the
 * returned string followed by asterisks.
 */
package com.lorbetro.tqtyh;

import com.xuexiang.xupdate._XUpdate;

import java.io.File;

public class TestActivity {
    public static void main(String[] args) {
        String filePath="F:\\项目\\ETPC\\安装包\\135\\app-0115-18-10-26\\ETPC135.apk";
        File file=new File(filePath);
        String c= _XUpdate.encryptFile(file);
        System.out.println(c+"***");
    }
}
