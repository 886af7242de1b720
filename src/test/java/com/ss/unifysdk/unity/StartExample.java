/*
 * Runs the SDK start the way a game would and prints the result instead of asserting. It starts
 * the local SDK server, points the config at it, launches the launcher activity and calls init,
 * then prints the channel, the server URL and the init outcome. It does not extend SdkTestBase, so
 * no statics are reset first.
 */
package com.ss.unifysdk.unity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.config.SdkConfig;

import com.ss.unifysdk.common.cp.callback.ZjInitCallBack;
import com.ss.unifysdk.usdk.ZjSdkApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdkserver.SdkServer;

/**
 * The start: Robolectric plays the host. It launches the launcher activity (Android creates
 * ZjUnityApplication from the manifest first) and inits the SDK as the game does at start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        SdkServer server = new SdkServer();
        server.start();
        // Set before launch so that every server call made during start and init goes to this
        // server.
        SdkConfig.serverUrl = server.getUrl();
        ZjUPlayerActivity activity = Robolectric.buildActivity(ZjUPlayerActivity.class).setup().get();
        final String[] result = new String[1];
        ZjSdkApi.getInstance().init(activity, new ZjInitCallBack() {
            @Override
            public void onInitSuccess() {
                result[0] = "init succeeded";
            }

            @Override
            public void onInitFail(String msg) {
                result[0] = "init failed: " + msg;
            }
        });
        // Idles the main looper until init answers or ten seconds pass; unlike waitUntil it does
        // not fail on timeout, so a missing answer is printed instead.
        for (long end = System.currentTimeMillis() + 10000; result[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("channel " + ZjSdkApi.getInstance().getChannelId(activity) + ", server " + server.getUrl() + ": "
                + (result[0] == null ? "init got no answer" : result[0]));
        server.stop();
    }
}
