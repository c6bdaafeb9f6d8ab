/*
 * Holds one immutable record that ties a windowUri to abId at position abWindow, with a playtime,
 * an optional size, title and author, a deviceGuid, timestamps and a delete flag. The full
 * constructor requires id, abId, windowUri and deviceGuid. The mask constructor fills defaults,
 * taking deviceGuid from DeviceIdProvider, and delegates to the full constructor. equals and
 * hashCode cover all 12 fields in declaration order.
 */
package app.database.entity;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import db.migrations.DeviceIdProvider;

/**
 * This class represents an audio file that belongs to an audiobook.
 */
public final class AppAbFileEntity {
    private final String id;
    private final String abId;
    /**
     * Stored from the constructor parameter named window; no range is checked.
     */
    private final int abWindow;
    private final long windowPlaytime;
    private final String windowUri;
    /**
     * Boxed so it can be null, which is also its default through bit 32.
     */
    private final Long fileSize;
    private final String windowTitle;
    private final String windowAuthor;
    /**
     * Required to be non-null. When defaulted, it comes from
     * DeviceIdProvider.INSTANCE.getDeviceId().
     */
    private final String deviceGuid;
    private final long addedOn;
    private final long lastUpdate;
    private final boolean deleteRequest;

    // Fills in the default for every argument whose bit is set in the mask.
    public AppAbFileEntity(String id, String abId, int window, long windowPlaytime, String windowUri, Long fileSize, String windowTitle, String windowAuthor, String guid, long addedOn, long lastUpdate, boolean deleteRequest, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Tested bits are 1, 32, 64, 128, 256, 512, 1024 and 2048; abId, window, windowPlaytime
        // and windowUri (bits 2, 4, 8 and 16) are always taken as passed. Bit 256 reads
        // DeviceIdProvider.INSTANCE.getDeviceId(), and whatever it returns must be non-null,
        // because the delegated constructor checks deviceGuid. Example: i = 1 | 256 | 512 | 1024 =
        // 1793 gives a new UUID id, that device id and two current-time stamps.
        this((i & 1) != 0 ? UUID.randomUUID().toString() : id, abId, window, windowPlaytime, windowUri,
                (i & 32) != 0 ? null : fileSize, (i & 64) != 0 ? null : windowTitle,
                (i & 128) != 0 ? null : windowAuthor, (i & 256) != 0 ? DeviceIdProvider.INSTANCE.getDeviceId() : guid,
                (i & 512) != 0 ? System.currentTimeMillis() : addedOn,
                (i & 1024) != 0 ? System.currentTimeMillis() : lastUpdate, (i & 2048) != 0 ? false : deleteRequest);
    }

    public AppAbFileEntity(String id, String abId, int window, long windowPlaytime, String windowUri, Long fileSize, String windowTitle, String windowAuthor, String deviceGuid, long addedOn, long lastUpdate, boolean deleteRequest) {
        // These four references are required because hashCode dereferences id, abId, windowUri and
        // deviceGuid without a null guard; fileSize, windowTitle and windowAuthor may be null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(abId, "abId");
        Intrinsics.checkNotNullParameter(windowUri, "windowUri");
        Intrinsics.checkNotNullParameter(deviceGuid, "deviceGuid");
        this.id = id;
        this.abId = abId;
        this.abWindow = window;
        this.windowPlaytime = windowPlaytime;
        this.windowUri = windowUri;
        this.fileSize = fileSize;
        this.windowTitle = windowTitle;
        this.windowAuthor = windowAuthor;
        this.deviceGuid = deviceGuid;
        this.addedOn = addedOn;
        this.lastUpdate = lastUpdate;
        this.deleteRequest = deleteRequest;
    }

    public final String getAbId() {
        return this.abId;
    }

    public final int getAbWindow() {
        return this.abWindow;
    }

    public final long getAddedOn() {
        return this.addedOn;
    }

    public final boolean getDeleteRequest() {
        return this.deleteRequest;
    }

    public final String getDeviceGuid() {
        return this.deviceGuid;
    }

    public final Long getFileSize() {
        return this.fileSize;
    }

    public final String getId() {
        return this.id;
    }

    public final long getLastUpdate() {
        return this.lastUpdate;
    }

    public final String getWindowAuthor() {
        return this.windowAuthor;
    }

    public final long getWindowPlaytime() {
        return this.windowPlaytime;
    }

    public final String getWindowTitle() {
        return this.windowTitle;
    }

    public final String getWindowUri() {
        return this.windowUri;
    }

    @Override
    public String toString() {
        return "AppAbFileEntity(id=" + this.id + ", abId=" + this.abId + ", abWindow=" + this.abWindow + ", windowPlaytime=" + this.windowPlaytime + ", windowUri=" + this.windowUri + ", fileSize=" + this.fileSize + ", windowTitle=" + this.windowTitle + ", windowAuthor=" + this.windowAuthor + ", deviceGuid=" + this.deviceGuid + ", addedOn=" + this.addedOn + ", lastUpdate=" + this.lastUpdate + ", deleteRequest=" + this.deleteRequest + ')';
    }

    @Override
    public int hashCode() {
        int result = this.id.hashCode();
        result = result * 31 + this.abId.hashCode();
        result = result * 31 + Integer.hashCode(this.abWindow);
        result = result * 31 + Long.hashCode(this.windowPlaytime);
        result = result * 31 + this.windowUri.hashCode();
        result = result * 31 + (this.fileSize == null ? 0 : this.fileSize.hashCode());
        result = result * 31 + (this.windowTitle == null ? 0 : this.windowTitle.hashCode());
        result = result * 31 + (this.windowAuthor == null ? 0 : this.windowAuthor.hashCode());
        // Folds the deviceGuid and addedOn steps into one expression. This is the same as two
        // separate result = result * 31 + h steps, so changing the order of the terms would change
        // every hash.
        result = (result * 31 + this.deviceGuid.hashCode()) * 31 + Long.hashCode(this.addedOn);
        // Folds lastUpdate and deleteRequest in the same way, as the final two steps.
        return (result * 31 + Long.hashCode(this.lastUpdate)) * 31 + Boolean.hashCode(this.deleteRequest);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof AppAbFileEntity)) {
            return false;
        } else {
            AppAbFileEntity other = (AppAbFileEntity) obj;
            // Compares in the same order as hashCode. fileSize goes through Intrinsics.areEqual,
            // so two null sizes are equal and two Long values are compared by value, not by
            // reference.
            if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.abId, other.abId)) {
                return false;
            } else if (this.abWindow != other.abWindow) {
                return false;
            } else if (this.windowPlaytime != other.windowPlaytime) {
                return false;
            } else if (!Intrinsics.areEqual(this.windowUri, other.windowUri)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fileSize, other.fileSize)) {
                return false;
            } else if (!Intrinsics.areEqual(this.windowTitle, other.windowTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.windowAuthor, other.windowAuthor)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deviceGuid, other.deviceGuid)) {
                return false;
            } else if (this.addedOn != other.addedOn) {
                return false;
            } else if (this.lastUpdate != other.lastUpdate) {
                return false;
            } else {
                return this.deleteRequest == other.deleteRequest;
            }
        }
    }
}
