/*
 * Batches pending local log rows for one app id into a JSON payload and hands it to the store
 * registered under that id. init registers this uploader with LogSendManager, whose periodic ticks
 * call onTick, and puts a LocalLogStore into LogStoreRegistry. On each tick, sendIfDue decides
 * whether a send is due, and sendPendingLogs queries the rows, wraps them, sends them and clears
 * them. Rows are cleared after a successful hand-off, or when none of them parse.
 */
package app.log.upload;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.log.upload.dispatch.LogSendManager;
import app.log.upload.dispatch.TickListener;
import app.log.upload.model.LocalLog;
import app.log.upload.store.LocalLogStore;
import app.log.upload.store.LogStoreRegistry;

public class LogUploader implements TickListener {
    private final Context context;
    private final LogDatabase logDatabase;
    private final String appId;
    private long lastSendTime = 0;
    private int sendIntervalSec = 120; // 默认发送间隔2分钟（秒）
    private int batchThreshold = 100;  // 批次上限100条
    public JSONObject header;
    public long lastTickTime;
    public long idleTimeoutMs;
    private volatile boolean pending = true;
    public volatile boolean paused = false;

    public LogUploader(Context context, String appId) {
        this.context = context;
        this.logDatabase = LogDatabase.getInstance(context);
        this.appId = appId;
    }

    /**
     * Must run before any send, since LogStoreRegistry.addLog looks up the store put here.
     */
    public void init() {
        LogSendManager.LogSendHolder.INSTANCE.addListener(this);
        LocalLogStore logStore = new LocalLogStore(context, appId);
        LogStoreRegistry.stores.put(appId, logStore);
    }

    @Override
    public void onTick(long currentTimeMillis) {
        // Once more than idleTimeoutMs has passed since lastTickTime, pending is raised and the
        // timeout is zeroed, so this fires once per arming; e.g. lastTickTime 1000, timeout 5000,
        // a tick at 6001 fires it.
        if (idleTimeoutMs > 0 && (currentTimeMillis - lastTickTime) > idleTimeoutMs) {
            pending = true;
            idleTimeoutMs = 0;
        }
        sendIfDue(false);
    }

    /**
     * Returns true when there is nothing to do (not pending, paused, or no pending rows), false
     * when rows wait but are not yet due, and otherwise the result of sendPendingLogs.
     */
    public boolean sendIfDue(boolean forceSend) {
        if (!pending || paused) {
            return true;
        }
        long currentTime = System.currentTimeMillis();
        long pendingCount = logDatabase.getPendingCount(appId);
        if (pendingCount <= 0) {
            return true;
        }
        // With 150 pending rows this sends at once. With 30 rows, a last send 121000 ms ago gives
        // 121 > 120 and sends, while 120999 ms gives 120 and waits. Because lastSendTime starts at
        // 0, the first check that finds rows sends.
        boolean shouldSend = forceSend || pendingCount > batchThreshold
                || ((currentTime - lastSendTime) / 1000 > sendIntervalSec);
        if (shouldSend) {
            // Set before the attempt, so a failed send still waits a full interval unless the
            // count passes the threshold.
            lastSendTime = currentTime;
            return sendPendingLogs();
        }
        return false;
    }

    public boolean sendPendingLogs() {
        // appId must be a decimal integer string; parseInt runs outside the try below, so any
        // other value throws NumberFormatException.
        List<LocalLog> localLogs = logDatabase.queryLogs(
                Integer.parseInt(appId),
                batchThreshold
        );
        if (localLogs == null || localLogs.isEmpty()) {
            return true;
        }
        boolean success = false;
        try {
            long maxLogId = -1;
            JSONArray jsonArray = new JSONArray();
            List<LocalLog> localLogList = new LinkedList<>();
            for (LocalLog logItem : localLogs) {
                long id = logItem.logId;
                // maxLogId covers every row, parsed or not, so unparsable rows are cleared
                // together with the batch; e.g. ids 7, 9 and 8 give 9.
                if (id > maxLogId) {
                    maxLogId = id;
                }
                String data = logItem.data;
                localLogList.add(logItem);
                try {
                    JSONObject item = new JSONObject(data);
                    item.put("log_id", id);
                    // d_s_t is the time in ms at which this item was added to the batch.
                    item.put("d_s_t", System.currentTimeMillis());
                    jsonArray.put(item);
                } catch (Throwable ignored) {
                }
            }
            try {
                JSONObject batchObj = new JSONObject();
                if (jsonArray.length() == 0) {
                    // When no row parses, nothing can be sent: the rows are deleted so the next
                    // query reaches newer logs.
                    logDatabase.deleteUpTo(appId, maxLogId);
                    return false;
                }
                batchObj.put("data", jsonArray);
                if (header == null) {
                    // 没有 header 时不上传，直接按成功处理并清理本地日志
                    success = true;
                } else {
                    batchObj.put("header", header);
                    String batchString = batchObj.toString();
                    // Any throw in this block leaves success false, so the rows stay for a later
                    // tick.
                    success = LogStoreRegistry.addLog(appId, batchString);
                }
            } catch (Throwable ignored) {
            }
            if (success) {
                logDatabase.deleteUpTo(appId, maxLogId);
            }
        } catch (Throwable ignored) {
        }
        return success;
    }

}
