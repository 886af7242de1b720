/*
 * Maps app ids to stores and routes formatted batches to their sender.
 */
package app.log.upload.store;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class LogStoreRegistry {
    public static final ConcurrentHashMap<String, LogStore> stores = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, StoreUploader> uploaders = new ConcurrentHashMap<>();


    public static boolean addLog(String tag, String msg) {

        boolean isValid = !TextUtils.isEmpty(msg);
        // A null or empty message returns false; otherwise the tag must map to a LocalLogStore, as
        // LogUploader.init registers.
        return isValid && ((LocalLogStore) stores.get(tag)).logSender.send(msg);
    }
}
