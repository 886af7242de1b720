// Stand-in for the Xiaomi ad SDK (ad service): the settings of one ad request.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int splashAdTimeOut;
    public int sloganColor;
    public int rewardCount;
    public String rewardName;
    public String userId;
    public int videoOrientation;
    // The activity the ad shows in, set by the per-type setter.
    public Activity activity;
    public ViewGroup splashContainer;
    public ViewGroup bannerContainer;

    public static class Orientation {
        public static final int ORIENTATION_VERTICAL = 1;
        public static final int ORIENTATION_HORIZONTAL = 2;
    }

    public void setSplashActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSplashContainer(ViewGroup container) {
        this.splashContainer = container;
    }

    public void setRewardVideoActivity(Activity activity) {
        this.activity = activity;
    }

    public void setInsertActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBannerActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBannerContainer(ViewGroup container) {
        this.bannerContainer = container;
    }
}
