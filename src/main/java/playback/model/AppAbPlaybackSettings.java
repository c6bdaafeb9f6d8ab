/*
 * Immutable value object for playback settings tied to an id and an abId: a saved position, speed,
 * volume and pitch values, a skip-silence flag and an equalizer levels string. Getters exist for
 * pitch, skip-silence, speed and volume. The id, abId, position and equalizer string are read only
 * by equals, hashCode and toString.
 */
package playback.model;

import kotlin.jvm.internal.Intrinsics;

public final class AppAbPlaybackSettings {

    private final String id;
    private final String abId;
    private final long playbackPosition;
    private final float abSpeed;
    private final float abVolume;
    private final float abPitch;
    private final boolean abSkipSilence;
    private final String abEqualizerLevels;

    public AppAbPlaybackSettings(
            String id, String abId, long playbackPosition,
            float abSpeed, float abVolume, float abPitch,
            boolean abSkipSilence, String abEqualizerLevels
    ) {
        // Only id and abId are null-checked; abEqualizerLevels may be null, and equals and
        // hashCode both handle that case.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(abId, "abId");
        this.id = id;
        this.abId = abId;
        this.playbackPosition = playbackPosition;
        this.abSpeed = abSpeed;
        this.abVolume = abVolume;
        this.abPitch = abPitch;
        this.abSkipSilence = abSkipSilence;
        this.abEqualizerLevels = abEqualizerLevels;
    }

    public float getAbPitch() {
        return this.abPitch;
    }

    public boolean getAbSkipSilence() {
        return this.abSkipSilence;
    }

    public float getAbSpeed() {
        return this.abSpeed;
    }

    public float getAbVolume() {
        return this.abVolume;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppAbPlaybackSettings)) {
            return false;
        }
        AppAbPlaybackSettings that = (AppAbPlaybackSettings) obj;
        if (!Intrinsics.areEqual(id, that.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(abId, that.abId)) {
            return false;
        }
        if (playbackPosition != that.playbackPosition) {
            return false;
        }
        // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f,
        // which keeps equals consistent with Float.hashCode below.
        if (Float.compare(abSpeed, that.abSpeed) != 0) {
            return false;
        }
        if (Float.compare(abVolume, that.abVolume) != 0) {
            return false;
        }
        if (Float.compare(abPitch, that.abPitch) != 0) {
            return false;
        }
        if (abSkipSilence != that.abSkipSilence) {
            return false;
        }
        // Intrinsics.areEqual treats two null equalizer strings as equal, which matches the 0 hash
        // used for null below.
        if (!Intrinsics.areEqual(abEqualizerLevels, that.abEqualizerLevels)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = id.hashCode();
        result = result * 31 + abId.hashCode();
        result = result * 31 + Long.hashCode(playbackPosition);
        result = result * 31 + Float.hashCode(abSpeed);
        result = result * 31 + Float.hashCode(abVolume);
        result = result * 31 + Float.hashCode(abPitch);
        result = result * 31 + Boolean.hashCode(abSkipSilence);
        // A null equalizer string contributes 0, so two otherwise equal objects that both lack
        // levels produce the same hash.
        result = result * 31 + (abEqualizerLevels == null ? 0 : abEqualizerLevels.hashCode());
        return result;
    }

    public String toString() {
        return "AppAbPlaybackSettings(id=" + id + ", abId=" + abId + ", playbackPosition=" + playbackPosition + ", abSpeed=" + abSpeed + ", abVolume=" + abVolume + ", abPitch=" + abPitch + ", abSkipSilence=" + abSkipSilence + ", abEqualizerLevels=" + abEqualizerLevels + ')';
    }
}
