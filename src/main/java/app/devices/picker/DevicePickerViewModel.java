/*
 * Turns device-picker choices into analytics events and a stored restore target. A new device
 * stores null and an existing one stores its guid, and the screen-view event is sent when the view
 * model is built.
 */
package app.devices.picker;

import androidx.lifecycle.ViewModel;

import analytics.DevicePickerAnalytics;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import restore.RestoreDelegate;

public final class DevicePickerViewModel extends ViewModel {
    private final RestoreDelegate restoreOnDeviceUseCase;
    private final DevicePickerAnalytics analytics;

    public DevicePickerViewModel(RestoreDelegate restoreOnDeviceUseCase, DevicePickerAnalytics analytics) {
        super();
        Intrinsics.checkNotNullParameter(restoreOnDeviceUseCase, "restoreOnDeviceUseCase");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.restoreOnDeviceUseCase = restoreOnDeviceUseCase;
        this.analytics = analytics;
        // Sent once per view model instance, at construction.
        this.analytics.trackScreenViewed();
    }

    public final void onEvent(DevicePickerEvent event){
        Intrinsics.checkNotNullParameter(event, "event");

        if(event instanceof DevicePickerEvent.NewDevicePicked) {
            this.analytics.trackNewDevicePicked(((DevicePickerEvent.NewDevicePicked)event).getNDevices());
            // Stores null rather than a guid, which marks the new-device choice.
            this.restoreOnDeviceUseCase.storeValue(null);
        }
        else if(event instanceof DevicePickerEvent.ExistingDevicePicked) {
            // Analytics runs before the store, so the choice is tracked even if storeValue then
            // throws.
            this.analytics.trackExistingDevicePicked(((DevicePickerEvent.ExistingDevicePicked)event).getNDevices());
            this.restoreOnDeviceUseCase.storeValue(((DevicePickerEvent.ExistingDevicePicked)event).getGuid());
        }
        else {
            // Reached only by an implementation of DevicePickerEvent other than the two nested
            // classes; it fails loudly instead of ignoring the event.
            throw new NoWhenBranchMatchedException();
        }
    }
}
