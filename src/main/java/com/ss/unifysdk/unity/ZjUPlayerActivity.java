/*
 * Unity player activity that forwards each lifecycle callback, activity result, new intent and
 * permission result to the SDK singleton after the Unity base handler runs, and routes the back
 * key to the game. Back presses are suppressed while a splash ad is showing; otherwise UnityHelper
 * is asked to notify the Unity side.
 */
package com.ss.unifysdk.unity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ss.unifysdk.common.utils.LogUtil;
import com.ss.unifysdk.usdk.ZjSdkApi;
import com.unity3d.player.UnityPlayerActivity;

public class ZjUPlayerActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle hook calls super first and then passes this activity to the SDK
        // singleton, which getInstance creates on first use.
        ZjSdkApi.getInstance().onStart(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        ZjSdkApi.getInstance().onRestart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ZjSdkApi.getInstance().onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ZjSdkApi.getInstance().onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ZjSdkApi.getInstance().onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZjSdkApi.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZjSdkApi.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZjSdkApi.getInstance().onNewIntent(this, intent);
    }

    @Override
    public void onBackPressed() {
        // The base handler runs before the splash check, so the check only decides whether the
        // game is notified.
        super.onBackPressed();
        if (UnityHelper.isSplashAdShow()) {
            LogUtil.d("开屏广告展示中，屏蔽返回键，return");
            return;
        }
        UnityHelper.trySendUnityBackBtnPressed();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on key down here, so that event skips the base dispatch and onKeyDown;
        // the back key-up still goes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (UnityHelper.isSplashAdShow()) {
                LogUtil.d("开屏广告展示中，屏蔽返回键，return");
                return true;
            }
            UnityHelper.trySendUnityBackBtnPressed();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same back handling as dispatchKeyEvent for a back key-down that reaches this method;
        // every other key goes to the base handler.
        switch (keyCode) {
            // 监听返回键
            case KeyEvent.KEYCODE_BACK:
                if (UnityHelper.isSplashAdShow()) {
                    LogUtil.d("开屏广告展示中，屏蔽返回键，return");
                    return true;
                }
                UnityHelper.trySendUnityBackBtnPressed();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //权限回调

        ZjSdkApi.getInstance().onRequestPermissionsResult(this, requestCode, permissions,
                grantResults);

        // The helper ignores request codes other than its own and clears its pending instance, so
        // its listener hears a given request at most once.
        UnityPermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
