/*
 * Shared constants: a five-value float weight array, three coordinate-system type identifier
 * strings, and two distinct integer tags (1 and 2).
 */
package com.lorbetro.tqtyh.utils;

public class Utils {
    public static float[] EARTH_WEIGHT = { 0.1f, 0.2f, 0.4f, 0.6f, 0.8f };


    // 坐标系类型
    public static final String CoorType_GCJ02 = "gcj02"; // 国测局加密，即火星坐标，高德使用
    public static final String CoorType_BD09MC = "bd09"; // 百度米加密
    public static final String CoorType_BD09LL = "bd09ll"; // 百度经纬度加密

    public static final int RECEIVE_TAG = 1;
    public static final int DIAGNOSTIC_TAG = 2;
}
