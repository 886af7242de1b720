/*
 * Handle to a loaded reward video, with show, destroy and setup calls. Playback events, including
 * onReward, arrive on the InteractionCallback set here.
 */
package com.ss.unifysdk.adbase.mediation;

import android.app.Activity;

public interface ZjRewardVideoAd {
    void show(Activity activity);

    void destroy();

    void setShowDownLoadBar(boolean show);

    void setInteractionCallback(InteractionCallback callback);

    int getOppoRewardScene();

    /**
     * Events that occur while the ad is on screen; onVideoPlayError carries a code and a message.
     */
    interface InteractionCallback {
        void onAdShow();

        void onVideoPlayStart();

        void onAdClick(long time);

        void onVideoPlayError(int code, String msg);

        void onVideoPlayComplete();

        void onVideoPlayClose(long time);

        void onReward();

        void onVideoPlaySkip();
    }
}
