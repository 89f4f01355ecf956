package com.lorbetro.tqtyh.config;

import com.lorbetro.tqtyh.BuildConfig;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.wework.api.IWWAPI;

/**
 * App-wide constants and the shared WeChat / WeWork API instances.
 */
public class Constants {

    /**
     * 分页每页条数
     */
    public static final int SIZE = 10;

    public static String stringId = BuildConfig.APPLICATION_ID;

    public static IWWAPI iwwapi;

    public static IWXAPI wx_api;
}
