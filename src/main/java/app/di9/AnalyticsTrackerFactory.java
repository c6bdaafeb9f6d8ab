package app.di9;

import app.analytics4.AnalyticsTracker;
import app.data2.PlaybackCallbacks;
import app.functions.Function2;
import app.instances.ScopeInstance;
import app.lang.Intrinsics;
import app.lang.Reflection;
import app.params.Parameters;

/**
 * Builds the tracker for the singleton definition in AppModule. The parameters are not read.
 * PlaybackCallbacks is looked up in the scope by type, with no qualifier.
 */
public final class AnalyticsTrackerFactory implements Function2 {
    public final Object create(ScopeInstance $this$single, Parameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new AnalyticsTracker((PlaybackCallbacks) $this$single.get(Reflection.getOrCreateKotlinClass(PlaybackCallbacks.class), null, null));
    }

    /**
     * Untyped entry used through Function2; arguments of another type fail with
     * ClassCastException.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((ScopeInstance) obj, (Parameters) obj2);
    }
}
