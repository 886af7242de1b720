package app.config;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.telephony.TelephonyManager;

public class DeviceInfo {

    /**
     * The IMEI where the platform still gives it to the app (READ_PHONE_STATE granted, before
     * Android 10), else "".
     */
    public static String getImei(Context context) {
        try {
            if (context.checkPermission(Manifest.permission.READ_PHONE_STATE, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            // SecurityException on Android 10+ and on devices without telephony
            return "";
        }
    }
}
