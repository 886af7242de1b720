/*
 * Wraps a splash listener and forwards every callback to the delegate. After a click, dismiss,
 * skip or error it also queues a cleanup pass on TaskExecutor. Each pass clears the splash
 * container and removes the decor view's child at index 1. If the container is tagged "zjWindow",
 * the pass also removes the container from the window manager.
 */
package com.ss.unifysdk.adbase.adapter.splash;

import app.unify.sdk.core.thread.TaskExecutor;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ss.unifysdk.adbase.bean.ZjSplashAdParams;
import com.ss.unifysdk.adbase.listener.ISplashAdListener;
import com.ss.unifysdk.common.utils.LogUtil;

/**
 * 强制移除开屏广告
 */
public class ForceRemoveSplashAdListener implements ISplashAdListener {

    public ISplashAdListener delegate;
    public ZjSplashAdParams adParams;

    public ForceRemoveSplashAdListener(ZjSplashAdParams adParams, ISplashAdListener delegate) {
        this.delegate = delegate;
        this.adParams = adParams;

    }

    @Override
    public void onAdClick() {
        delegate.onAdClick();
        // The delegate is notified first, and then the removal is queued.
        scheduleForceRemove();
    }

    @Override
    public void onAdDismissed() {
        delegate.onAdDismissed();
        scheduleForceRemove();
    }

    @Override
    public void onAdShow() {
        // Showing the ad only forwards; no removal is scheduled.
        delegate.onAdShow();
    }

    @Override
    public void onAdSkip() {
        delegate.onAdSkip();
        scheduleForceRemove();
    }

    @Override
    public void onError(int code, String msg) {
        delegate.onError(code, msg);
        scheduleForceRemove();
    }

    public static void removeSplashAdView(Activity currentPage) {
        if (null == currentPage) {
            return;
        }

        View view = currentPage.getWindow().getDecorView();
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        // 只有一个子view时不移除
        if (childCount <= 1) {
            return;
        }
        // 只移除索引为1的元素
        viewGroup.removeViewAt(1);
    }

    public final void scheduleForceRemove() {
        // Each of click, dismiss, skip and error queues its own pass, so removal can run more than
        // once. Any exception from a pass is caught and logged rather than thrown.
        TaskExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    forceRemoveSplashAd(ForceRemoveSplashAdListener.this);
                } catch (Throwable t) {
                    LogUtil.e("" + t.getMessage());
                    t.printStackTrace();
                }
            }
        });

    }

    public static void forceRemoveSplashAd(ForceRemoveSplashAdListener listener) {
        // A null activity ends the pass before anything is removed, including the container's
        // children.
        if (null == listener.adParams.context) {
            LogUtil.d("");
            return;
        }

        listener.adParams.splashContainer.removeAllViews();
        LogUtil.d("强制移除开屏广告 移除子布局 finish");

        removeSplashAdView(listener.adParams.context);
        LogUtil.d("强制移除开屏广告 移除activity界面 finish");

        Object tag = listener.adParams.splashContainer.getTag();
        LogUtil.d("" + tag);
        // Window removal happens only when the container's tag reads "zjWindow". A null or
        // different tag stops the pass after the first two steps.
        if (null == tag || !TextUtils.equals("zjWindow", tag.toString())) {
            LogUtil.d("强制移除开屏广告 没有window");
            return;
        }
        listener.adParams.context.getWindowManager().removeView(listener.adParams.splashContainer);
        LogUtil.d("强制移除开屏广告 移除window界面 finish");
    }

}
