package app.coroutines;

import functions.CheckedChangeListener;

import app.lang.Intrinsics;

public abstract class AbstractCoroutineKey implements AlbumListAdapter.Key {
    private final CheckedChangeListener safeCast;
    private final AlbumListAdapter.Key topmostKey;

    public AbstractCoroutineKey(AlbumListAdapter.Key baseKey, CheckedChangeListener safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = safeCast;
        // Collapses chains to one root: a key built on B, which was built on A, stores A. Every
        // key in the chain therefore shares the same topmost key.
        topmostKey = baseKey instanceof AbstractCoroutineKey ?
                ((AbstractCoroutineKey) baseKey).topmostKey : baseKey;
    }

    public final boolean isSubKey(AlbumListAdapter.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Matches only this key or the shared root. A key between them in the chain does not
        // match.
        return key == this || topmostKey == key;
    }

    public final AlbumListAdapter.Element tryCast(AlbumListAdapter.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return (AlbumListAdapter.Element)safeCast.invoke(element);
    }
}
