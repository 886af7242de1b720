/*
 * Mutable holder for one stored log row; LogUploader reads logId and data.
 */
package app.log.upload.model;

public class LocalLog {
    public long logId;
    public String appId;
    public String data;
    public String type;
    public String subType;
    public long createTime;

    public LocalLog() {
    }

    /**
     * Sets only id and data; the other fields keep null or 0.
     */
    public LocalLog(long id, String data) {
        this.logId = id;
        this.data = data;
    }

    @Override
    public String toString() {
        // Labels appId as aid and subType as type2.
        return "LocalLog{" +
                "id=" + logId +
                ", aid=" + appId +
                ", type='" + type + '\'' +
                ", type2='" + subType + '\'' +
                ", data='" + data + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}
