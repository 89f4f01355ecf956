package com.lorbetro.tqtyh.utils.permission;

/**
 * 功能：System setting callback
 */
public interface PermissionSystemSettingCallback {

    /**
     * 成功
     **/
    void onSuccess();

    /**
     * 失败
     **/
    void onFail();
}
