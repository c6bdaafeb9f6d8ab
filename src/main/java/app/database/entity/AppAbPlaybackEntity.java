package app.database.entity;

import java.util.UUID;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import db.migrations.DeviceIdProvider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * App database entity to keep book player state data.
 *
 * @property id the unique identifier of the entity.
 * @property abId the unique identifier of the played audio book.
 * @property playbackPosition the position of playback.
 * @property abSpeed the playback speed ratio.
 * @property abVolume the volume of the player.
 * @property abPitch the audio pitch ratio.
 * @property abSkipSilence is silence in audio skipped or not.
 * @property abEqualizerLevels the equalizer levels.
 * @property deviceGuid the local device unique identifier.
 * @property abAddedOn the audio book state save date in milliseconds.
 * @property lastUpdate the last editing date in milliseconds.
 * @property deleteRequest is removal of this playback state requested or not.
 */
public final class AppAbPlaybackEntity {
    @NonNull
    private final String id;

    @NonNull
    private final String abId;

    private final long playbackPosition;

    private final float abSpeed;

    private final float abVolume;

    private final float abPitch;

    private final boolean abSkipSilence;

    /**
     * Null means no equalizer levels are kept, and the mask constructor uses null as the default.
     */
    @Nullable
    private final String abEqualizerLevels;

    @NonNull
    private final String deviceGuid;

    private final long abAddedOn;

    private final long lastUpdate;

    private final boolean deleteRequest;

    public AppAbPlaybackEntity(
            @NonNull String id,
            @NonNull String abId,
            long playbackPosition,
            float abSpeed,
            float abVolume,
            float abPitch,
            boolean abSkipSilence,
            @Nullable String abEqualizerLevels,
            @NonNull String deviceGuid,
            long abAddedOn,
            long lastUpdate,
            boolean deleteRequest
    ) {
        // Values are stored as given, with no range or null checks. A speed, volume or pitch of 0
        // or below, or a negative position, is kept as is. The NonNull annotations are not
        // enforced at run time.
        this.id = id;
        this.abId = abId;
        this.playbackPosition = playbackPosition;
        this.abSpeed = abSpeed;
        this.abVolume = abVolume;
        this.abPitch = abPitch;
        this.abSkipSilence = abSkipSilence;
        this.abEqualizerLevels = abEqualizerLevels;
        this.deviceGuid = deviceGuid;
        this.abAddedOn = abAddedOn;
        this.lastUpdate = lastUpdate;
        this.deleteRequest = deleteRequest;
    }

    /**
     * Creates the entity, taking the default value for every property whose bit is set in the mask.
     */
    public AppAbPlaybackEntity(
            String id,
            String abId,
            long playbackPosition,
            float abSpeed,
            float abVolume,
            float abPitch,
            boolean abSkipSilence,
            String abEqualizerLevels,
            String deviceGuid,
            long abAddedOn,
            long lastUpdate,
            boolean deleteRequest,
            int defaultsMask,
            DefaultConstructorMarker marker
    ) {
        // Bit n of defaultsMask stands for parameter n in declaration order: 1 is id, 4
        // playbackPosition, 8 abSpeed, and so on up to 0x800 for deleteRequest. Bit 2 would be
        // abId, which has no default, so abId is always taken as passed. Arguments whose bit is
        // set are ignored, and the device id provider and the clock are called only for set bits.
        // For example, a mask of 0x601 gives a new random UUID id and stamps abAddedOn and
        // lastUpdate from two separate clock reads, so the two can differ by a millisecond or
        // more.
        this(
                (defaultsMask & 1) != 0 ? UUID.randomUUID().toString() : id,
                abId,
                (defaultsMask & 4) != 0 ? 0L : playbackPosition,
                (defaultsMask & 8) != 0 ? 1.0F : abSpeed,
                (defaultsMask & 0x10) != 0 ? 1.0F : abVolume,
                (defaultsMask & 0x20) != 0 ? 1.0F : abPitch,
                (defaultsMask & 0x40) != 0 ? false : abSkipSilence,
                (defaultsMask & 0x80) != 0 ? null : abEqualizerLevels,
                (defaultsMask & 0x100) != 0 ? DeviceIdProvider.instance.getDeviceGuid() : deviceGuid,
                (defaultsMask & 0x200) != 0 ? System.currentTimeMillis() : abAddedOn,
                (defaultsMask & 0x400) != 0 ? System.currentTimeMillis() : lastUpdate,
                (defaultsMask & 0x800) != 0 ? false : deleteRequest
        );
    }

    /**
     * Called to get the string representation of the entity.
     */
    @NonNull
    @Override
    public String toString() {
        // A null abEqualizerLevels prints as the text null.
        return "AppAbPlaybackEntity(id=" + id + ", abId=" + abId + ", " +
                "playbackPosition=" + playbackPosition + ", abSpeed=" + abSpeed + ", " +
                "abVolume=" + abVolume + ", abPitch=" + abPitch + ", abSkipSilence=" + abSkipSilence +
                ", abEqualizerLevels=" + abEqualizerLevels +
                ", deviceGuid=" + deviceGuid + ", abAddedOn=" + abAddedOn + ", " +
                "lastUpdate=" + lastUpdate + ", deleteRequest=" + deleteRequest + ")";
    }

    /**
     * Called to get [AppAbPlaybackEntity] data hash code.
     */
    @Override
    public int hashCode() {
        // Folds the fields in the same order that equals compares them, multiplying by 31 at each
        // step. A null abEqualizerLevels contributes 0, while a null id, abId or deviceGuid throws
        // NullPointerException here.
        int result = getId().hashCode();
        result = result * 31 + abId.hashCode();
        result = result * 31 + Long.hashCode(playbackPosition);
        result = result * 31 + Float.hashCode(abSpeed);
        result = result * 31 + Float.hashCode(abVolume);
        result = result * 31 + Float.hashCode(abPitch);
        result = result * 31 + Boolean.hashCode(abSkipSilence);
        result = result * 31 + (abEqualizerLevels != null ? abEqualizerLevels.hashCode() : 0);
        result = result * 31 + deviceGuid.hashCode();
        result = result * 31 + Long.hashCode(abAddedOn);
        result = result * 31 + Long.hashCode(lastUpdate);
        result = result * 31 + Boolean.hashCode(deleteRequest);
        return result;
    }

    /**
     * Called to check is [AppAbPlaybackEntity] data equals to another [AppAbPlaybackEntity] data
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppAbPlaybackEntity)) return false;

        // Floats are compared with Float.compare rather than ==, so NaN equals NaN and 0.0f
        // differs from -0.0f. This matches Float.hashCode in hashCode, which keeps equal entities
        // hashing alike. A field added to one of the two methods must be added to the other.
        return (Intrinsics.areEqual(getId(), ((AppAbPlaybackEntity) other).getId()) &&
                Intrinsics.areEqual(abId, ((AppAbPlaybackEntity) other).abId) &&
                playbackPosition == ((AppAbPlaybackEntity) other).playbackPosition &&
                Float.compare(abSpeed, ((AppAbPlaybackEntity) other).abSpeed) == 0 &&
                Float.compare(abVolume, ((AppAbPlaybackEntity) other).abVolume) == 0 &&
                Float.compare(abPitch, ((AppAbPlaybackEntity) other).abPitch) == 0 &&
                abSkipSilence == ((AppAbPlaybackEntity) other).abSkipSilence &&
                Intrinsics.areEqual(abEqualizerLevels, ((AppAbPlaybackEntity) other).abEqualizerLevels) &&
                Intrinsics.areEqual(deviceGuid, ((AppAbPlaybackEntity) other).deviceGuid) &&
                abAddedOn == ((AppAbPlaybackEntity) other).abAddedOn &&
                lastUpdate == ((AppAbPlaybackEntity) other).lastUpdate &&
                deleteRequest == ((AppAbPlaybackEntity) other).deleteRequest);
    }

    /**
     * Called to get entity unique identifier.
     */
    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Called to get unique identifier of the played audio book.
     */
    @NonNull
    public String getAbId() {
        return abId;
    }

    /**
     * Called to get position of playback.
     */
    public long getPlaybackPosition() {
        return playbackPosition;
    }

    /**
     * Called to get playback speed ratio.
     */
    public float getAbSpeed() {
        return abSpeed;
    }

    /**
     * Called to get volume of the player.
     */
    public float getAbVolume() {
        return abVolume;
    }

    /**
     * Called to get audio pitch ratio.
     */
    public float getAbPitch() {
        return abPitch;
    }

    /**
     * Called to get is silence in audio skipped or not.
     */
    public boolean getAbSkipSilence() {
        return abSkipSilence;
    }

    /**
     * Called to get the equalizer levels.
     */
    @Nullable
    public String getAbEqualizerLevels() {
        return abEqualizerLevels;
    }

    /**
     * Called to get local device unique identifier.
     */
    @NonNull
    public String getDeviceGuid() {
        return deviceGuid;
    }

    /**
     * Called to get audio book state save date in milliseconds
     */
    public long getAbAddedOn() {
        return abAddedOn;
    }

    /**
     * Called to get last editing date in milliseconds.
     */
    public long getLastUpdate() {
        return lastUpdate;
    }

    /**
     * Called to get is removal of this playback state requested or not.
     */
    public boolean getDeleteRequest() {
        return deleteRequest;
    }

    // The names AbPlaybackDao_Impl reads the columns ab_volume_gain, ab_pitch_factor and
    // date_added by.
    public float getAbVolumeGain() {
        return abVolume;
    }

    public float getAbPitchFactor() {
        return abPitch;
    }

    public long getDateAdded() {
        return abAddedOn;
    }

    // MediaLibrary's name for the skip-silence flag.
    public boolean isAbSkipSilence() {
        return abSkipSilence;
    }

}
