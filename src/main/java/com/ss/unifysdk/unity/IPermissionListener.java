/*
 * Reports the result of a necessary-permission request: all granted, some denied, or some
 * reachable only through the settings page.
 */
package com.ss.unifysdk.unity;

import java.util.List;

public interface IPermissionListener {
    /**
     * 必要权限都已同意
     */
    void onNecessaryPermissionAgree();

    /**
     * 必要权限被拒绝了,返回拒绝了哪些
     * @param permissions
     */
    void onNecessaryPermissionDeny(List<String> permissions);

    /**
     * 必要权限只能通过设置页面打开
     * @param permissions
     */
    void onNecessaryPermissionOnlySetting(List<String> permissions);
}
