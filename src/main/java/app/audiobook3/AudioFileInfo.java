/*
 * Immutable description of one audio file: a non-null uri string and name plus a size and
 * durationMs as longs, with equality and hashing over all four so equal descriptions match in
 * lists and sets.
 */
package app.audiobook3;

import kotlin.jvm.internal.Intrinsics;

public final class AudioFileInfo {
    private final long durationMs;
    private final String name;
    private final long size;
    private final String uri;

    /**
     * uri and name are checked non-null; size and durationMs are stored with no range check, so
     * zero or negative values pass through unchanged.
     */
    public AudioFileInfo(String uri, String name, long size, long durationMs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(name, "name");
        this.uri = uri;
        this.name = name;
        this.size = size;
        this.durationMs = durationMs;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public final String getName() {
        return this.name;
    }

    public final long getSize() {
        return this.size;
    }

    public final String getUri() {
        return this.uri;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioFileInfo)) {
            return false;
        }
        AudioFileInfo audioFileInfo = (AudioFileInfo) other;
        if (Intrinsics.areEqual(this.uri, audioFileInfo.uri) && Intrinsics.areEqual(this.name, audioFileInfo.name) && this.size == audioFileInfo.size && this.durationMs == audioFileInfo.durationMs) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines uri, name, size and durationMs with the 31 multiplier in the same order equals
        // checks them.
        return (((((this.uri.hashCode() * 31) + this.name.hashCode()) * 31) + Long.hashCode(this.size)) * 31) + Long.hashCode(this.durationMs);
    }

    @Override
    public String toString() {
        return "AudioFileInfo(uri=" + this.uri + ", name=" + this.name + ", size=" + this.size + ", durationMs=" + this.durationMs + ")";
    }
}
