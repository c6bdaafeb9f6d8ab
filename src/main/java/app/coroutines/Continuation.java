package app.coroutines;

/**
 * Receives a coroutine's result through resumeWith and reports the context it runs in.
 */
public interface Continuation {
    void resumeWith(Object result);
    AlbumListAdapter getContext();
}
