/*
 * Lazily resolves the AnalyticsTracker for the About settings screen from the Koin scope tied to
 * the given ComponentCallbacks. The lookup waits until the wrapping Lazy is first read instead of
 * running when the fragment is constructed.
 */
package eu.eltator.ab.player.ui_settings.ui.fragment;

import android.content.ComponentCallbacks;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import analytics.AnalyticsTracker;

public final class AboutSettingsFragment$special$$inlined$inject$default$1 implements Function0 {
    final ComponentCallbacks $this_inject;
    final Qualifier $qualifier;
    final Function0 $parameters;

    public AboutSettingsFragment$special$$inlined$inject$default$1(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        this.$this_inject = componentCallbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // Each call does a fresh scope lookup with the stored qualifier and parameters. The
        // SYNCHRONIZED Lazy that wraps this object runs it once per fragment.
        ComponentCallbacks componentCallbacks = this.$this_inject;
        return AndroidKoinScopeExtKt.getKoinScope(componentCallbacks).get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), this.$qualifier, this.$parameters);
    }
}
