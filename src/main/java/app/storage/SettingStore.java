package app.storage;

/**
 * A store of setting values by key.
 */
public interface SettingStore {
    void put(String key, Long value);
}
