/*
 * Shared process-name cache that HttpUtils.getProcessSuffix fills when empty.
 */
package app.util;

public class ProcessNameCache {

    public static String processName;
}
