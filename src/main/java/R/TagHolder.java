package R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Per-view holder that ViewTagUtils attaches under holderTagKey.
 */
final class TagHolder {
    private final ArrayList listeners = new ArrayList<>();

    public TagHolder() {}

    public final void dispose() {
        // getLastIndex is -1 for an empty list, so dispose on an empty holder does nothing.
        int lastIndex = CollectionsKt.getLastIndex(this.listeners);
        if (0 <= lastIndex) {
            // The last entry is handed to the helper, after which this always fails with a NullPointerException
            android.support.v4.media.session.b_2.a(this.listeners.get(lastIndex));
            throw null;
        }
    }
}
