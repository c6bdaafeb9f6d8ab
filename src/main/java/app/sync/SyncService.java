/*
 * Declares one suspending sync call that resumes with TrackItems for a tag.
 */
package app.sync;

import java.util.List;

import kotlin.coroutines.Continuation;

import track.TrackItem;

public interface SyncService {
    Object sync(String tag, Continuation<? super List<TrackItem>> cont);
}
