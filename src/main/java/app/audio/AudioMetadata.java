/*
 * Immutable value that pairs a URI string and a display name with a size, a duration in
 * milliseconds and a Media3 MediaMetadata. Two instances are equal only when all five fields
 * match, and hashCode and toString cover the same five.
 */
package app.audio;

import androidx.media3.common.MediaMetadata;

import kotlin.jvm.internal.Intrinsics;

public final class AudioMetadata {
    /**
     * Throws before any field is set if uri, name or metadata is null. size and durationMs accept
     * any long, negative included, with no range check.
     */
    public AudioMetadata(String uri, String name, long size, long durationMs, MediaMetadata metadata) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        this.uri = uri;
        this.name = name;
        this.size = size;
        this.durationMs = durationMs;
        this.metadata = metadata;
    }
    public final long getDurationMs() {
        return durationMs;
    }
    public final String getName() {
        return name;
    }
    public final long getSize() {
        return size;
    }
    public final String getUri() {
        return uri;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioMetadata)) {
            return false;
        }
        AudioMetadata otherAudioMetadata = (AudioMetadata) other;
        if (!Intrinsics.areEqual(uri, otherAudioMetadata.uri)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, otherAudioMetadata.name)) {
            return false;
        }
        if (size != otherAudioMetadata.size) {
            return false;
        }
        if (durationMs != otherAudioMetadata.durationMs) {
            return false;
        }
        if (!Intrinsics.areEqual(metadata, otherAudioMetadata.metadata)) {
            return false;
        }
        return true;
    }
    @Override
    public int hashCode() {
        // Multiplies the running value by 31 before adding each field, in the same order that
        // equals compares them, so equal objects hash alike; int overflow just wraps.
        // Long.hashCode(size) is (int)(size ^ (size >>> 32)), so a size of 4096 contributes 4096.
        return ((((((uri.hashCode() * 31) + name.hashCode()) * 31) + Long.hashCode(size)) * 31) + Long.hashCode(durationMs)) * 31 + metadata.hashCode();
    }
    @Override
    public String toString() {
        return "AudioMetadata(uri=" + uri + ", name=" + name + ", size=" + size + ", durationMs=" + durationMs + ", metadata=" + metadata + ')';
    }
    private final long durationMs;
    private final String name;
    private final long size;
    private final String uri;
    private final MediaMetadata metadata;
}
