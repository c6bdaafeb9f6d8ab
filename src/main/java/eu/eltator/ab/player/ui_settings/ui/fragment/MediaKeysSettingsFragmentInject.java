package eu.eltator.ab.player.ui_settings.ui.fragment;

import android.content.ComponentCallbacks;

import app.prefs7.ButtonActionPrefs;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Lazy supplier for the fragment's preferences. It looks up ButtonActionPrefs by its Kotlin class
 * via ComponentCallbackExtKt.getKoin(callbacks), passing the stored qualifier and parameters, both null here.
 */
public final class MediaKeysSettingsFragmentInject implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public MediaKeysSettingsFragmentInject(final ComponentCallbacks callbacks, final Qualifier qualifier, final Function0 parameters) {
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentcallbacks = this.callbacks;
        return AndroidKoinScopeExtKt.getKoinScope(componentcallbacks).get(Reflection.getOrCreateKotlinClass(ButtonActionPrefs.class), this.qualifier, this.parameters);
    }
}
