/*
 * Static helpers called from the Unity side to bridge back-button events, the exit flow, ad
 * containers, resource ids and simple dialogs. State lives in static fields: one registered back
 * listener, and a splash-mode flag that callers set on entering and clear on leaving the splash
 * screen. setBannerParams and setSplashParams build container views, attach them to the activity's
 * window or content view, and store them in the ad params objects. removeBannerView and
 * removeSplashAdView later remove views by child position. Several paths end in killApp, which
 * ends the process.
 */
package com.ss.unifysdk.unity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ss.unifysdk.adbase.bean.ZjBannerAdParams;
import com.ss.unifysdk.adbase.bean.ZjSplashAdParams;
import com.ss.unifysdk.adbase.hwads.HwBannerAdSize;
import com.ss.unifysdk.common.application.GlobalApplicationHolder;
import com.ss.unifysdk.common.cp.callback.ZjExitCallBack;
import com.ss.unifysdk.common.utils.LogUtil;
import com.ss.unifysdk.common.utils.ResourceUtil;
import com.ss.unifysdk.usdk.ZjSdkApi;
import com.unity3d.player.UnityPlayer;

/**
 * Unity接口辅助类
 */
public class UnityHelper {

    /**
     * Unity注册的返回键事件监听
     */
    private static IBackListener backListener;

    /**
     * Replaces any earlier listener, since only one is held; passing null turns relaying off.
     */
    public static void installBackListener(IBackListener listener) {
        backListener = listener;
    }

    /**
     * 回调unity返回键按下事件
     */
    public static void trySendUnityBackBtnPressed() {
        LogUtil.d("tryCallBackUnity，是否有设置Unity返回键监听 " + (backListener != null));
        // With no listener registered, the press is only logged. Any Throwable from the listener
        // is caught and logged so it does not reach the caller.
        if (null != backListener) {
            try {
                backListener.onBackBtnPressed();
            } catch (Throwable e) {
                e.printStackTrace();
                LogUtil.d("返回键回调给unity失败");
            }
        }
    }

    /**
     * Holds an id produced once by View.generateViewId when the class loads, so it does not clash
     * with resource-generated view ids.
     */
    private static final int bannerLayoutViewId = View.generateViewId();


    /**
     * Written only by setSplashMode and read by isSplashAdShow. It starts false and holds whatever
     * the last setSplashMode call stored.
     */
    private static boolean isSplashAdShow = false;

    /**
     * 当前是否在显示开屏广告的界面
     *
     * @return
     */
    public static boolean isSplashAdShow() {
        return isSplashAdShow;
    }

    /**
     * 进入开屏广告界面调用此方法设置，退出调用此方法置反
     *
     * @param isSplashMode
     */
    public static void setSplashMode(boolean isSplashMode) {
        isSplashAdShow = isSplashMode;
    }

    public static IAppLog getAppLog() {
        return AppLogImpl.getInstance();
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public static void simpleExit() {
        // The exit flow needs the Activity that Unity currently shows. When there is none, the
        // call is logged and returns without exiting.
        Activity currentActivity = UnityPlayer.currentActivity;
        LogUtil.d("当前activity是：" + currentActivity);
        if (currentActivity == null) {
            LogUtil.e("调用退出接口失败，unityActivity == null");
            return;
        }
        final Activity activity = currentActivity;
        // The callback has two paths: onChannelExit closes the activity and process without
        // asking, while onGameExit shows a confirm dialog first.
        ZjSdkApi.getInstance().exit(activity, new ZjExitCallBack() {
            @Override
            public void onChannelExit() {
                LogUtil.i("--->simpleExit onChannelExit");
                // The activity is finished first and the process is killed 20 ms later on the main
                // looper, so the finish is issued before the process ends.
                activity.finish();
                LogUtil.i("--->MainActivity finish");
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UnityHelper.killApp();
                    }
                }, 20);
            }

            @Override
            public void onGameExit() {
                LogUtil.i("--->simpleExit onGameExit");
                // Same dialog as simpleExitDialog: the negative button only dismisses it, and the
                // positive button ends the process.
                new AlertDialog.Builder(activity)
                        .setMessage("确认退出游戏吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确认退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                UnityHelper.killApp();
                            }
                        })
                        .show();
            }
        });
    }

    public static void killApp() {
        LogUtil.e("调用killApp，销毁进程");
        try {
            // System.exit(0) follows in case killProcess on the own pid returns. Any Throwable
            // from either call is swallowed.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Throwable e) {
        }
    }

    /**
     * 设置Banner参数
     *
     * @param activity
     * @param mZjBannerAdParams
     * @param bannerIndex
     * @param bannerLayoutStr
     */
    public static void setBannerParams(Activity activity, ZjBannerAdParams mZjBannerAdParams, int bannerIndex, String bannerLayoutStr) {
        // Maps index 0 to 10 onto HwBannerAdSize constants in the order below; for example, 2
        // gives BANNER_SIZE_320_50 and 9 gives BANNER_SIZE_SMART. Any other index, including
        // negatives, leaves hwBannerAdSize as it was.
        if (bannerIndex == 0) {
            mZjBannerAdParams.hwBannerAdSize = HwBannerAdSize.BANNER_SIZE_360_57;
        } else if (bannerIndex == 1) {
            mZjBannerAdParams.hwBannerAdSize = HwBannerAdSize.BANNER_SIZE_360_144;
        } else if (bannerIndex == 2) {
            mZjBannerAdParams.hwBannerAdSize = HwBannerAdSize.BANNER_SIZE_320_50;
        } else if (bannerIndex == 3) {
            mZjBannerAdParams.hwBannerAdSize = HwBannerAdSize.BANNER_SIZE_DYNAMIC;
        } else if (bannerIndex == 4) {
            mZjBannerAdParams.hwBannerAdSize = HwBannerAdSize.BANNER_SIZE_468_60;
        } else if (bannerIndex == 5) {
            mZjBannerAdParams.hwBannerAdSize = HwBannerAdSize.BANNER_SIZE_INVALID;
        } else if (bannerIndex == 6) {
            mZjBannerAdParams.hwBannerAdSize = HwBannerAdSize.BANNER_SIZE_320_100;
        } else if (bannerIndex == 7) {
            mZjBannerAdParams.hwBannerAdSize = HwBannerAdSize.BANNER_SIZE_728_90;
        } else if (bannerIndex == 8) {
            mZjBannerAdParams.hwBannerAdSize = HwBannerAdSize.BANNER_SIZE_300_250;
        } else if (bannerIndex == 9) {
            mZjBannerAdParams.hwBannerAdSize = HwBannerAdSize.BANNER_SIZE_SMART;
        } else if (bannerIndex == 10) {
            mZjBannerAdParams.hwBannerAdSize = HwBannerAdSize.BANNER_SIZE_160_600;
        }
        LogUtil.d("setBannerParams： value=" + bannerIndex + ",bannerLayoutId=" + bannerLayoutStr);

        //按名称查找自定义的Banner布局
        int bannerLayoutId = ResourceUtil.findLayoutIdByName(activity, bannerLayoutStr);
        // The layout is looked up by resource name, and a result of 0 is treated as no layout,
        // which selects the built-in container.
        LogUtil.d("setBannerParams： Banner的布局是：" + bannerLayoutId);

        ViewGroup adContainerView = null;
        if (bannerLayoutId != 0) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            try {
                // If inflation or the ViewGroup cast throws, the built-in container is used
                // instead. bannerLayoutId is then reset to 0 so the child lookup below takes the
                // default path.
                adContainerView = (ViewGroup) inflater.inflate(bannerLayoutId, null);
            } catch (Exception ex) {
                adContainerView = defaultBannerContainer(activity);
                bannerLayoutId = 0;
            }
        } else {
            adContainerView = defaultBannerContainer(activity);
        }
        ViewGroup contentViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);

        // Each call adds another container as the last child of the content view.
        contentViewGroup.addView(adContainerView);
        // A custom layout must contain a ViewGroup whose id resource is named banner_container.
        // With the built-in container, the ad goes into its only child, the bottom-aligned
        // FrameLayout.
        ViewGroup bannerContainer =
                bannerLayoutId != 0 ? (ViewGroup) adContainerView.findViewById(ResourceUtil.findViewIdByName(activity, "banner_container"))
                        : (ViewGroup) adContainerView.getChildAt(0);

        mZjBannerAdParams.bannerContainer = bannerContainer;
    }

    /**
     * 判断开屏广告渠道是否用特殊容器
     *
     * @param context
     * @return
     */
    private static boolean usesWindowSplashContainer(Activity context) {
        // True only for the two channel ids compared below; null or any other id gives false.
        String channelId = ZjSdkApi.getInstance().getChannelId(context);
        if (TextUtils.equals(channelId, "huawei") ||
                TextUtils.equals(channelId, "xiaomi")) {
            return true;
        }
        return false;
    }

    /**
     * 设置开屏广告参数
     *
     * @param activity
     * @param mZjSplashAdParams
     */
    public static void setSplashParams(Activity activity, ZjSplashAdParams mZjSplashAdParams) {

        //华为、小米把开屏广告容器直接加到窗口上，其他渠道加到内容布局中
        if (usesWindowSplashContainer(activity)) {
            // For those channels the container is a separate full-screen window. A bare
            // FrameLayout tagged "zjWindow" is added through the WindowManager with default layout
            // params plus the fullscreen and hardware-acceleration flags.
            WindowManager mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
            wmParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            wmParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
            // If the window service is unavailable, no container is created and splashContainer
            // keeps its previous value.
            if (null != mWindowManager) {
                FrameLayout splashWindow = new FrameLayout(activity);
                splashWindow.setTag("zjWindow");
                mWindowManager.addView(splashWindow, wmParams);
                mZjSplashAdParams.splashContainer = splashWindow;
            }
        } else {
            // Other channels get a MATCH_PARENT FrameLayout appended as the last child of the
            // content view, so it is drawn after the existing content.
            FrameLayout splashWindow = new FrameLayout(activity);
            mZjSplashAdParams.splashContainer = splashWindow;
            int width = FrameLayout.LayoutParams.MATCH_PARENT;
            int height = FrameLayout.LayoutParams.MATCH_PARENT;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    width,
                    height);

            ViewGroup contentViewGroup = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
            contentViewGroup.addView(splashWindow, params);
        }
    }

    /**
     * 获取默认Banner容器
     *
     * @param activity
     * @return
     */
    private static ViewGroup defaultBannerContainer(Activity activity) {
        // Builds a full-size RelativeLayout holding one FrameLayout that spans the width, wraps
        // its height and sits at the bottom centre. setBannerParams reads that FrameLayout back as
        // child 0.
        RelativeLayout rlAll = new RelativeLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rlAll.setLayoutParams(params);
        FrameLayout frameLayout = new FrameLayout(activity);
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        frameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        frameParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        rlAll.addView(frameLayout, frameParams);
        return rlAll;
    }

    public static void removeSplashAdView(Activity context) {
        if (context == null) {
            return;
        }
        try {
            View decorView = context.getWindow().getDecorView();
            if (!(decorView instanceof ViewGroup)) {
                return;
            }
            ViewGroup rootViewGroup = (ViewGroup) decorView;
            // Removes whatever view is the decor view's child at index 1, if any, and keeps child
            // 0. Any Throwable along the way is printed and ignored.
            if (rootViewGroup.getChildCount() > 1) {
                rootViewGroup.removeViewAt(1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void removeBannerView(Activity context) {
        if (context == null) {
            return;
        }
        try {
            View decorView = context.getWindow().getDecorView();
            if (!(decorView instanceof ViewGroup)) {
                return;
            }
            ViewGroup rootViewGroup = (ViewGroup) decorView;
            // Applies the same index-1 removal to the decor view as removeSplashAdView. It then
            // removes the content view's child at index 1, which is where setBannerParams puts its
            // container when the content view had a single child.
            if (rootViewGroup.getChildCount() > 1) {
                rootViewGroup.removeViewAt(1);
            }

            ViewGroup contentViewGroup = (ViewGroup) context.findViewById(android.R.id.content);

            if (contentViewGroup.getChildCount() > 1) {
                contentViewGroup.removeViewAt(1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static int getAndroidResId(String defType, String name) {
        try {
            // The id is looked up in the application context from GlobalApplicationHolder, not in
            // an activity. Any Throwable is logged and turned into a return value of 0.
            int id = ResourceUtil.getResourcesIdByName(GlobalApplicationHolder.getContext(), defType, name);
            LogUtil.d("获取资源id：getAndroidResId：type=" + defType + ",name=" + name + ",resId = " + id);
            return id;
        } catch (Throwable ex) {
            LogUtil.d("获取资源id：getAndroidResId：type=" + defType + ",name=" + name + "，失败：" + ex.getMessage());
            ex.printStackTrace();
        }

        return 0;
    }

    public static void simpleExitDialog(final Activity activity) {
        // Cancel only dismisses the dialog; confirm ends the process through killApp.
        new AlertDialog.Builder(activity)
                .setMessage("确认退出游戏吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确认退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UnityHelper.killApp();
                    }
                })
                .show();
    }

    /**
     * HW隐私政策说明弹窗
     *
     * @param activity
     * @param listener
     */
    public static void simpleHWPrivacyTipDialog(final Activity activity, final ICommonSelectListener listener) {
        // Cancel ends the process. Confirm dismisses the dialog and then calls listener.onOk if a
        // listener was passed; this method never calls onCancel.
        new AlertDialog.Builder(activity)
                .setMessage("为提高您的游戏体验，请先同意华为联运游戏服务声明")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UnityHelper.killApp();
                    }
                })
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onOk();
                        }
                    }
                })
                .show();
    }

    public static void simpleAntiAddictionTip(final Activity activity) {
        // The single button ends the process through killApp.
        new AlertDialog.Builder(activity)
                .setMessage("您已触发防沉迷，为了您的健康请停止游戏。")
                .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UnityHelper.killApp();
                    }
                })
                .show();
    }
}
