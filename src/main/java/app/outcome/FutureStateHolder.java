/*
 * Pairs a LiveData with a ListenableFuture as an Outcome. Both must be non-null, are kept in final
 * fields and are not read by any code here.
 */
package app.outcome;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import com.google.common.util.concurrent.ListenableFuture;

final class FutureStateHolder implements Outcome {
    private final LiveData state;
    private final ListenableFuture future;

    public FutureStateHolder(LiveData state, ListenableFuture future) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(future, "future");
        this.state = state;
        this.future = future;
    }
}
