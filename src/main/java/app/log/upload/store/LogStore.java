/*
 * Marker interface; LogStoreRegistry holds its instances by tag.
 */
package app.log.upload.store;

public interface LogStore {
}
