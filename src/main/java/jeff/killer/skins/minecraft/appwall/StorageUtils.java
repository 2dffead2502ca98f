/*
 * A process-wide singleton, created eagerly when the class loads, that owns one DataStorage. Its
 * values live only as long as the process, and the app wall title stays null until some code sets
 * it.
 */
package jeff.killer.skins.minecraft.appwall;

/**
 * Keeps what the app wall loaded for the rest of the app, in memory.
 */
public class StorageUtils {
    private static final StorageUtils instance = new StorageUtils();
    private final DataStorage dataStorage = new DataStorage();

    public static StorageUtils getInstance() {
        return instance;
    }

    public DataStorage getDataStorage() {
        return dataStorage;
    }

    public static class DataStorage {
        private String appwallTitle;

        public String getAppwallTitle() {
            return appwallTitle;
        }

        public void setAppwallTitle(String appwallTitle) {
            this.appwallTitle = appwallTitle;
        }
    }
}
