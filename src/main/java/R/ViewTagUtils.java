/*
 * Helpers that attach a lazily created TagHolder to a View under a fixed tag key and dispose it,
 * either across a whole view tree or across a group's direct children. A setter stores a boolean
 * under a second key. Lookups cast whatever sits under the holder key, so only TagHolder objects
 * may be put there.
 */
package R;

import androidx.core.view.ViewGroupKt;
import androidx.core.view.ViewKt;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewTagUtils {
    private static final int holderTagKey = 2131231441;
    private static final int flagTagKey = 2131231235;

    /**
     * getAllViews includes the root itself and all its descendants, unlike disposeChildren, which
     * visits only direct children.
     */
    public static final void disposeViewTree(View $this$disposeViewTree) {
        Intrinsics.checkNotNullParameter($this$disposeViewTree, "<this>");
        Iterator iterator = ViewKt.getAllViews($this$disposeViewTree).iterator();

        while(iterator.hasNext()) {
            View view = (View)iterator.next();
            getTagHolder(view).dispose();
        }

    }

    public static final void disposeChildren(ViewGroup $this$disposeChildren) {
        Intrinsics.checkNotNullParameter($this$disposeChildren, "<this>");
        Iterator iterator = ViewGroupKt.getChildren($this$disposeChildren).iterator();

        while(iterator.hasNext()) {
            View view = (View)iterator.next();
            getTagHolder(view).dispose();
        }

    }

    /**
     * Creates and stores a holder on first use, so later calls on the same view return that same
     * instance.
     */
    private static final TagHolder getTagHolder(View $this$tagHolder) {
        int key = holderTagKey;
        Object tag = $this$tagHolder.getTag(key);
        TagHolder holder;
        if (tag == null) {
            holder = new TagHolder();
            $this$tagHolder.setTag(key, holder);
        } else {
            holder = (TagHolder)tag;
        }

        return holder;
    }

    public static final void setKeepFlag(View $this$keepFlag, boolean enabled) {
        Intrinsics.checkNotNullParameter($this$keepFlag, "<this>");
        $this$keepFlag.setTag(flagTagKey, enabled);
    }
}
