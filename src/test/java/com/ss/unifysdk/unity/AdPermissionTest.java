/*
 * Checks that on this channel the ad layer asks for no runtime permissions and never sends the
 * user to settings.
 */
package com.ss.unifysdk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;

import com.ss.unifysdk.SdkTestBase;

import org.junit.Test;

public class AdPermissionTest extends SdkTestBase {

    @Test
    public void xiaomiAsksForNoAdPermissionsAndNeverSendsToSettings() {
        ZjUPlayerActivity activity = launch();
        // The permission is denied here, so the empty list means nothing is asked for, not that
        // everything is already granted.
        assertEquals(PackageManager.PERMISSION_DENIED, activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE));
        assertTrue(AdPermissionHelper.getAdNeedRequestPermissions(activity).isEmpty());
        assertFalse(AdPermissionHelper.shouldJumpSetting(activity));
    }
}
