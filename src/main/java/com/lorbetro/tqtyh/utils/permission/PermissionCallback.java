package com.lorbetro.tqtyh.utils.permission;

import java.io.Serializable;

/**
 * 功能：Permission callback
 */
public interface PermissionCallback extends Serializable {

    /**
     * 完成操作
     **/
    void onFinish(boolean isSuccess);

    /**
     * 获得权限
     **/
    void onGuarantee(String permission, int position, boolean isAlwaysDenied);

    /**
     * 拒绝权限
     **/
    void onDeny(String permission, int position);

    /**
     * 关闭
     **/
    void onClose();
}
