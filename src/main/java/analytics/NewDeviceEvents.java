/*
 * Logs the new-device dialog: when it is shown, and whether the user marked the device as new or
 * as existing, each as its own event. The two confirm events attach number_of_existing_devices as
 * an int, while the shown event adds no data of its own.
 */
package analytics;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import analytics.DevicePickerAnalytics;

import tracking.LibraryAction;

public final class NewDeviceEvents extends LibraryAction implements DevicePickerAnalytics {
    @Override
    public void onDeviceConfirmedAsNew(int numberOfExistingDevices) {
        // The count is written as given, including zero or negative values, with no range check.
        track("new_device_device_confirmed_as_new", (bundle) -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            bundle.putInt("number_of_existing_devices", numberOfExistingDevices);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDialogShown() {
        // The null, 2, null arguments leave track's second parameter at its default, so no bundle
        // lambda is passed and no keys are added here.
        LibraryAction.track$default(this, "new_device_dialog_shown", null, 2, null);
    }

    @Override
    public void onDeviceConfirmedAsExisting(int numberOfExistingDevices) {
        track("new_device_device_confirmed_as_existing", (bundle) -> {
            Intrinsics.checkNotNullParameter(bundle, "$this$log");
            bundle.putInt("number_of_existing_devices", numberOfExistingDevices);
            return Unit.INSTANCE;
        });
    }
}
