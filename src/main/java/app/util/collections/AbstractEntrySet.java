/*
 * Entry-set base on Kotlin's AbstractMutableSet. contains and remove are final, answer false for
 * anything that is not a Map.Entry, including null, and pass entries on to the subclass's
 * matchesEntry and removeEntry.
 */
package app.util.collections;

import java.util.Map;

import kotlin.collections.AbstractMutableSet;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractEntrySet extends AbstractMutableSet {

    public abstract boolean matchesEntry(Map.Entry<?, ?> element);

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Map.Entry)) {
            return false;
        }
        return containsEntry((Map.Entry<?, ?>) element);
    }

    /**
     * Passes the entry to Intrinsics.checkNotNullParameter under the name "element" before delegating to matchesEntry.
     */
    public final boolean containsEntry(Map.Entry<?, ?> element) {
        // Throws for a null entry; contains never reaches this with null, because null fails the
        // instanceof test.
        Intrinsics.checkNotNullParameter(element, "element");
        return matchesEntry(element);
    }

    public abstract boolean removeEntry(Map.Entry<?, ?> element);

    @Override
    public final boolean remove(Object element) {
        if (!(element instanceof Map.Entry)) {
            return false;
        }
        return removeEntry((Map.Entry) element);
    }
}
