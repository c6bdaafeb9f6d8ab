package app.coroutines;

import functions.Function2;

import app.lang.Intrinsics;

/**
 * Base for a context element with a fixed key. Lookup, removal, folding and combining all defer to
 * the interface defaults, so subclasses supply only the key.
 */
public abstract class AbstractCoroutineElement implements AlbumListAdapter.Element {
    private final AlbumListAdapter.Key key;

    public AbstractCoroutineElement(AlbumListAdapter.Key key) {
        // The key is fixed at construction and must not be null, because getKey returns it
        // unchanged.
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public AlbumListAdapter.Element get(AlbumListAdapter.Key key) {
        return AlbumListAdapter.Element.DefaultImpls.get(this, key);
    }

    @Override
    public AlbumListAdapter minusKey(AlbumListAdapter.Key key) {
        return AlbumListAdapter.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public AlbumListAdapter.Key getKey() {
        return key;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return AlbumListAdapter.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public AlbumListAdapter plus(AlbumListAdapter context) {
        return AlbumListAdapter.Element.DefaultImpls.plus(this, context);
    }
}
