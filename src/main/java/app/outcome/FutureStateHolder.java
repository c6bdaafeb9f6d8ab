package app.outcome;

import androidx.lifecycle.y_2;

import app.lang.Intrinsics;

import com.google.common.util.concurrent.o_2;

/**
 * Keeps the state and the future together; both are required at construction.
 */
final class FutureStateHolder implements Outcome {
    private final y_2 state;
    private final o_2 future;

    public FutureStateHolder(y_2 state, o_2 future) {
        // Either argument being null throws before any field is set.
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(future, "future");
        this.state = state;
        this.future = future;
    }
}
