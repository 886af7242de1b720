/*
 * Works out which ad-related runtime permissions still need requesting, but only when the SDK
 * reports the channel id "oppo". For any other channel, or a null id, the list is empty and
 * shouldJumpSetting is false. checkPermission tests one permission, getAdNeedRequestPermissions
 * runs it over the fixed two-entry array, and shouldJumpSetting asks the platform whether a
 * rationale may still be shown for those same two permissions.
 */
package com.ss.unifysdk.unity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.ss.unifysdk.usdk.ZjSdkApi;

import java.util.ArrayList;
import java.util.List;

public class AdPermissionHelper {

    /**
     * Entries are checked in array order, so the returned list keeps this order. shouldJumpSetting
     * names the same two permissions separately and must be kept in step with this array.
     */
    private static final String[] OPPO_AD_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 检查是否有权限
     *
     * @param activity
     * @param permissions
     * @return
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkPermission(Context activity, String permissions) {
        boolean permissionGranted = true;
        // From API 23 the per-app runtime grant is read with checkSelfPermission, and the
        // TargetApi annotation covers that call inside this guard. Older releases use
        // checkCallingOrSelfPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(permissions) != PackageManager.PERMISSION_GRANTED) {
                //没有授权
                permissionGranted = false;
            }
        } else {
            if (activity.checkCallingOrSelfPermission(permissions) != PackageManager.PERMISSION_GRANTED) {
                //没有授权
                permissionGranted = false;
            }
        }
        return permissionGranted;
    }

    /**
     * 获取广告要申请的权限
     * @return
     */
    public static List<String> getAdNeedRequestPermissions(Context context) {
        List<String> permissions = new ArrayList<>();

        //OPPO 广告需要检测必要的权限
        if (isOppoChannel(context)) {
            for (String permission : OPPO_AD_PERMISSIONS) {
                if (!checkPermission(context, permission)) {
                    permissions.add(permission);
                }
            }
        }

        return permissions;
    }

    /**
     * 是否是OPPO渠道
     * @param context
     * @return
     */
    public static boolean isOppoChannel(Context context) {
        String channelId = ZjSdkApi.getInstance().getChannelId(context);
        return TextUtils.equals("oppo", channelId);
    }

    /**
     *
     * @param activity
     * @return true：权限被彻底禁止了，需要跳转到应用的权限设置页
     */
    public static boolean shouldJumpSetting(Activity activity) {

        if (!isOppoChannel(activity)) {
            return false;
        }

        // True only when neither permission may show a rationale; if either still can, this
        // returns false.
        return !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

}
