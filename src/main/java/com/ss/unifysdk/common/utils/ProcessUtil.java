/*
 * Finds the current process's name by matching its pid among the running app processes, falling
 * back to Application.getProcessName on API 28 and above. It compares that name with the package
 * name to tell whether this is the main process.
 */
package com.ss.unifysdk.common.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

public class ProcessUtil {

    /**
     * True in the process named after the package.
     */
    public static boolean isMainProcess(Context context) {
        // A null name, as on older APIs when no pid matches, gives false, and a name such as
        // pkg:remote also gives false.
        return TextUtils.equals(context.getPackageName(), getProcessName(context));
    }

    private static String getProcessName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e("getProcessName: " + e.getMessage());
        }
        // The same fallback is reached when the list is null or holds no matching pid.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        return null;
    }
}
