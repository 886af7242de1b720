/*
 * Declares a callback that delivers the device ID and install ID together.
 */
package app.applog;

public interface AppInitializer {
    interface IdCallback {
        void onIdsReady(String did, String iid);
    }
}
