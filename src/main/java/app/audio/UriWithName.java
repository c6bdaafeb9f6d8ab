/*
 * Immutable value that holds an android Uri, a name and a size kept as text. Equality, hashing and
 * toString cover all three fields, and a copy path rebuilds an instance with some fields replaced.
 */
package app.audio;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class UriWithName {
    public UriWithName(Uri uri, String name, String size) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(size, "size");
        this.uri = uri;
        this.name = name;
        this.size = size;
    }
    /**
     * Each set bit in mask keeps one field from instance instead of the passed argument: 1 for
     * uri, 2 for name, 4 for size. defaultsMarker is not read. For example, mask 6 keeps name and
     * size and takes only the new uri, while mask 0 uses all three arguments as given.
     */
    public static UriWithName copy$default(UriWithName instance, Uri uri, String name, String size, int mask, Object defaultsMarker) {
        if ((mask & 1) != 0) {
            uri = instance.uri;
        }
        if ((mask & 2) != 0) {
            name = instance.name;
        }
        if ((mask & 4) != 0) {
            size = instance.size;
        }
        return instance.copy(uri, name, size);
    }
    /**
     * Builds a new object even when every argument equals the current field, and applies the same
     * non-null checks as the constructor.
     */
    public final UriWithName copy(Uri uri, String name, String size) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(size, "size");
        return new UriWithName(uri, name, size);
    }
    public final String getName() {
        return name;
    }
    public final String getSize() {
        return size;
    }
    public final Uri getUri() {
        return uri;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UriWithName)) {
            return false;
        }
        UriWithName otherUriWithName = (UriWithName) other;
        if (!Intrinsics.areEqual(uri, otherUriWithName.uri)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, otherUriWithName.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(size, otherUriWithName.size)) {
            return false;
        }
        return true;
    }
    @Override
    public int hashCode() {
        // Combines the hashes with multiplier 31 in the order uri, name, size, matching the fields
        // that equals compares.
        return (((uri.hashCode() * 31) + name.hashCode()) * 31) + size.hashCode();
    }
    @Override
    public String toString() {
        return "UriWithName(uri=" + uri + ", name=" + name + ", size=" + size + ')';
    }
    private final String name;
    private final String size;
    private final Uri uri;
}
