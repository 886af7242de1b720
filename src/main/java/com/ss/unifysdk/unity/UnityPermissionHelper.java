/*
 * Builds a deduplicated list of runtime permissions, marks which of them are necessary, asks the
 * system for all of them in one request, and then sorts the necessary ones that are still missing
 * into outcomes for a listener. Callers chain withPermission and then call startRequest, which
 * also adds the ad permissions from AdPermissionHelper as necessary. The hosting activity must
 * forward its permission results to the static onRequestPermissionsResult. The static field holds
 * the instance that issued the request and is cleared before dispatch, so a result reaches that
 * instance at most once and only for its own request code.
 */
package com.ss.unifysdk.unity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.ss.unifysdk.common.application.GlobalApplicationHolder;
import com.ss.unifysdk.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects runtime permissions to request and reports whether the necessary ones end up granted.
 * Only the instance that last issued a request receives the static result callback, once, for
 * its own request code.
 */
public class UnityPermissionHelper {

    /**
     * Set by startRequest just before the system request and consumed by the static result
     * handler; it holds one pending requester at a time, so a later request replaces an earlier
     * one.
     */
    private static UnityPermissionHelper sUnityPermissionHelper;
    private static final int REQUEST_CODE_PERMISSION = 10002;

    /**
     * Subset of allPermissions whose denial is reported to the listener; a permission only in
     * allPermissions is requested, but its outcome is not checked.
     */
    private List<String> necessaryPermissions = new ArrayList<>();
    private List<String> allPermissions = new ArrayList<>();

    private IPermissionListener mPermissionListener;

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (sUnityPermissionHelper != null && requestCode == REQUEST_CODE_PERMISSION) {
            UnityPermissionHelper helper = sUnityPermissionHelper;
            // Cleared before dispatch, so a repeated result with the same code does not reach this
            // helper a second time.
            sUnityPermissionHelper = null;
            helper.onRequestPermissionsResultSelf(activity, requestCode, permissions, grantResults);
        }
    }

    public UnityPermissionHelper withPermission(String permission, boolean necessary) {
        // Permissions that are already granted are neither requested nor tracked, so they never
        // appear in the deny lists.
        if (AdPermissionHelper.checkPermission(GlobalApplicationHolder.getContext(), permission)) {
            LogUtil.d(permission + "已经有了，跳过重复申请");
            return this;
        }

        if (!allPermissions.contains(permission)) {
            allPermissions.add(permission);
        }
        if (necessary) {
            if (!necessaryPermissions.contains(permission)) {
                necessaryPermissions.add(permission);
            }
        } else {
            // A later call with necessary=false demotes a permission that an earlier call marked
            // necessary; it stays in allPermissions and is still requested.
            necessaryPermissions.remove(permission);
        }
        return this;
    }

    public void startRequest(Activity activity, IPermissionListener listener) {
        mPermissionListener = listener;

        // Ad permissions are added as necessary, which overrides any earlier optional marking for
        // the same name.
        List<String> adPermissions = AdPermissionHelper.getAdNeedRequestPermissions(activity);
        for (String p : adPermissions) {
            withPermission(p, true);
        }
        
        // Reached when every added permission was already granted or none was added; the listener
        // is told synchronously and no static state is set.
        if (allPermissions.isEmpty()) {
            //无需申请权限
            listener.onNecessaryPermissionAgree();
            return;
        }

        sUnityPermissionHelper = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(allPermissions.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * 权限申请回调方法
     */
    public void onRequestPermissionsResultSelf(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        List<String> hasDenyList = new ArrayList<>(); //刚刚拒绝了
        List<String> settingList = new ArrayList<>(); //永久拒绝了，不在提醒，只能去设置打开
        // Rechecks each necessary permission's current grant state instead of reading
        // grantResults, so the outcome reflects the system state when the callback runs.
        for (String necessaryPermission : necessaryPermissions) {
            if (!AdPermissionHelper.checkPermission(activity, necessaryPermission)) {
                // For a denied permission, a false rationale flag is taken to mean the system
                // dialog will not appear again, so only the settings screen can grant it.
                if (onlySettingPermission(activity, necessaryPermission)) {
                    settingList.add(necessaryPermission);
                } else {
                    hasDenyList.add(necessaryPermission);
                }
            }
        }

        List<String> completeDenyList = new ArrayList<>();
        // Settings-only denials take priority: settings [CAMERA] and denied [LOCATION] give the
        // listener [CAMERA, LOCATION], and onNecessaryPermissionDeny is not called.
        if (!settingList.isEmpty()) {
            completeDenyList.addAll(settingList);
            completeDenyList.addAll(hasDenyList);
            if (mPermissionListener != null) {
                mPermissionListener.onNecessaryPermissionOnlySetting(completeDenyList);
            }
            return;
        }

        if (!hasDenyList.isEmpty()) {
            completeDenyList.addAll(hasDenyList);
            if (mPermissionListener != null) {
                mPermissionListener.onNecessaryPermissionDeny(hasDenyList);
            }
            return;
        }
        // Reached only when no necessary permission is missing; optional permissions do not affect
        // this outcome.
        if (mPermissionListener != null) {
            mPermissionListener.onNecessaryPermissionAgree();
        }
    }

    private boolean onlySettingPermission(Activity activity, String permission) {
        return !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Opens this app's details page in system settings, where permanently denied permissions can
     * be granted; any failure to start the activity is swallowed.
     */
    public static void jumpSetting(Activity context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getApplicationContext().getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Throwable ignored) {

        }

    }

}
