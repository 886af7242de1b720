// Stand-in for the Unity engine (not rebuilt here): the host activity, which registers itself as the current one
// and shows a plain view where the Unity player would draw.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        setContentView(new FrameLayout(this));
    }
}
