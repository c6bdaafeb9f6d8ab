package eu.eltator.ab.player.ui_settings.ui.fragment;

import android.content.ComponentCallbacks;

import app.prefs7.ButtonActionPrefs;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

/**
 * Lazy supplier for the fragment's preferences. It looks up ButtonActionPrefs by its Kotlin class
 * via Ob.a_2.a(callbacks), passing the stored qualifier and parameters, both null here.
 */
public final class MediaKeysSettingsFragmentInject implements Function0 {
    final ComponentCallbacks callbacks;
    final bc.a_2 qualifier;
    final Function0 parameters;

    public MediaKeysSettingsFragmentInject(final ComponentCallbacks callbacks, final bc.a_2 qualifier, final Function0 parameters) {
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentcallbacks = this.callbacks;
        return Ob.a_2.a(componentcallbacks).c(Reflection.getOrCreateKotlinClass(ButtonActionPrefs.class), this.qualifier, this.parameters);
    }
}
