/*
 * Pairs a log type key with its payload bytes for queueing.
 */
package app.logqueue;

public class LogEntry {

    public String key;
    public byte[] payload;

    public LogEntry() {}

    public LogEntry(String key, byte[] payload) {
        this.key = key;
        this.payload = payload;
    }
}
