/*
 * Turns update-check JSON into an XUpdate UpdateEntity, or null when there is no newer version.
 * Gson maps the text onto CustomResult; only when its data block exists and its versionCode
 * exceeds the installed app's versionCode is an entity built, filled from that block and marked
 * forced when the server says so. Malformed JSON makes Gson throw, and the exception propagates to
 * the caller.
 */
package com.lorbetro.tqtyh.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.bean.CustomResult;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.utils.UpdateUtils;

public class CustomUpdateParser implements IUpdateParser {
    //分析更新
    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        Gson gson=new Gson();
        // Gson returns null for null or empty input, which the check below turns into a null
        // result.
        CustomResult result=gson.fromJson(json,new TypeToken<CustomResult>(){}.getType());
        UpdateEntity updateEntity = null;

        if (result!=null) {
            CustomResult.DataBean appVersionInfo = result.getData();
            // Strictly greater: a server versionCode of 12 against an installed 11 builds an
            // entity, while 11 against 11 returns null.
            if (appVersionInfo != null && appVersionInfo.getVersionCode() > UpdateUtils.getVersionCode(XUpdate.getContext())) {

                // The two branches fill identical fields; the forced branch only adds
                // setForce(true). Both mark the version as not ignorable and build the download
                // URL by prefixing UrlAddress.URL to the relative path.
                updateEntity = new UpdateEntity();
                // 非强制更新
                if (!appVersionInfo.isForced()) {
                    //设置更新信息
                    updateEntity.setHasUpdate(true)
                            .setIsIgnorable(false)//不可忽略此版本
                            .setVersionCode(appVersionInfo.getVersionCode())
                            .setVersionName(appVersionInfo.getVersion())
                            .setUpdateContent(appVersionInfo.getDesc())
                            .setDownloadUrl(UrlAddress.URL + appVersionInfo.getUrl())
                            .setMd5(appVersionInfo.getMd5())
                            .setSize(appVersionInfo.getSize());
                }else if (appVersionInfo.isForced()) {
                        updateEntity.setForce(true);//设置为强制版本更新
                        updateEntity.setHasUpdate(true)
                                .setIsIgnorable(false)//不可忽略此版本
                                .setVersionCode(appVersionInfo.getVersionCode())
                                .setVersionName(appVersionInfo.getVersion())
                                .setUpdateContent(appVersionInfo.getDesc())
                                .setDownloadUrl(UrlAddress.URL + appVersionInfo.getUrl())
                                .setMd5(appVersionInfo.getMd5())
                                .setSize(appVersionInfo.getSize());
                }
                    }
            }

        return updateEntity;
    }
}
