/*
 * Defines the two events a device picker emits: choosing a new device, which carries a device
 * count, or choosing an existing one, which carries a count and a guid. Both are immutable value
 * classes whose equality, hash and text form derive from their fields, so equal events compare
 * equal in sets, maps and tests.
 */
package app.devices.picker;

import kotlin.jvm.internal.Intrinsics;

public interface DevicePickerEvent{

    /**
     * Event for choosing a new device; it carries no identifier, only the count.
     */
    public final class NewDevicePicked implements DevicePickerEvent {
        private final int nDevices;

        public NewDevicePicked(int nDevices) {
            super();
            this.nDevices = nDevices;
        }

        public final int getNDevices() {
            return this.nDevices;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Both classes are final, so this instanceof test matches only another NewDevicePicked
            // and equality stays symmetric.
            if (!(other instanceof NewDevicePicked)) {
                return false;
            }

            NewDevicePicked o = (NewDevicePicked)other;
            if(this.nDevices != o.nDevices) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Consistent with equals: two events with the same count, say 3, both hash to 3.
            return Integer.hashCode(this.nDevices);
        }

        @Override
        public String toString() {
            return "OnNewDevicePicked(nDevices=" + this.nDevices + ')';
        }
    }

    public final class ExistingDevicePicked implements DevicePickerEvent {
        private final int nDevices;
        private final String guid;

        public ExistingDevicePicked(int nDevices, String guid) {
            super();
            // A null guid throws here, so guid is never null afterwards and hashCode can call
            // guid.hashCode() without a check.
            Intrinsics.checkNotNullParameter(guid, "guid");
            this.nDevices = nDevices;
            this.guid = guid;
        }

        public final String getGuid() {
            return this.guid;
        }

        public final int getNDevices() {
            return this.nDevices;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ExistingDevicePicked)) {
                return false;
            }

            ExistingDevicePicked o = (ExistingDevicePicked)other;
            if(this.nDevices != o.nDevices) {
                return false;
            }
            // Null-safe string comparison, though the constructor check already rules out null.
            if(!Intrinsics.areEqual(this.guid, o.guid)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.nDevices);
            // Combines both fields: for nDevices 2 and a guid whose hash is h, the result is 2 *
            // 31 + h = 62 + h.
            result = result * 31 + this.guid.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "OnExistingDevicePicked(nDevices=" + this.nDevices + ", guid=" + this.guid + ')';
        }

    }
}
