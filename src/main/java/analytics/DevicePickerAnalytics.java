package analytics;

/**
 * Analytics of the dialog that asks whether this is a new device (NewDeviceEvents).
 * DevicePickerViewModel reports under the track* names.
 */
public interface DevicePickerAnalytics {
    void onDeviceConfirmedAsNew(int numberOfExistingDevices);

    void onDialogShown();

    void onDeviceConfirmedAsExisting(int numberOfExistingDevices);

    default void trackScreenViewed() {
        onDialogShown();
    }

    default void trackNewDevicePicked(int nDevices) {
        onDeviceConfirmedAsNew(nDevices);
    }

    default void trackExistingDevicePicked(int nDevices) {
        onDeviceConfirmedAsExisting(nDevices);
    }
}
