/*
 * Koin definition function that builds an AnalyticsTracker from the PlaybackCallbacks resolved in
 * the requesting scope. invoke only casts its two untyped arguments and hands them to create.
 */
package app.di9;

import app.analytics4.AnalyticsTracker;
import app.data2.PlaybackCallbacks;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

public final class AnalyticsTrackerFactory implements Function2 {
    public final Object create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // PlaybackCallbacks is looked up by type alone, with no qualifier and no parameters, so it
        // must be resolvable from the scope passed in.
        return new AnalyticsTracker((PlaybackCallbacks) $this$single.get(Reflection.getOrCreateKotlinClass(PlaybackCallbacks.class), null, null));
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((Scope) obj, (ParametersHolder) obj2);
    }
}
