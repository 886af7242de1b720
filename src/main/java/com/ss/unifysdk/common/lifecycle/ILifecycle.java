/*
 * Mirrors Activity callbacks, each passing the activity it came from, plus onNewIntent,
 * onActivityResult and onRequestPermissionsResult with their platform arguments. IChannelSdk
 * extends this interface, so channel implementations receive these calls.
 */
package com.ss.unifysdk.common.lifecycle;

import android.app.Activity;
import android.content.Intent;

import com.ss.unifysdk.common.SSKeep;

/**
 * Activity 生命周期转发
 */
@SSKeep
public interface ILifecycle {
    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
