package db.migrations;

import app.instance.AppInstance;

/**
 * Hands the DAOs and entities the guid of this install, the device id every device_guid column
 * defaults to. AbDatabase.getInstance sets the AppInstance before the database is built; the guid
 * is read from it on every call, so a guid switched by a sync is seen at once.
 */
public final class DeviceIdProvider {
    public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();
    public static final DeviceIdProvider instance = INSTANCE;

    private static volatile AppInstance appInstance;

    private DeviceIdProvider() {
    }

    public static void setAppInstance(AppInstance value) {
        appInstance = value;
    }

    public String getDeviceId() {
        return appInstance.getGuid();
    }

    /** The same id; AbStatisticDao and the entities ask for it under this name. */
    public String getDeviceGuid() {
        return getDeviceId();
    }
}
