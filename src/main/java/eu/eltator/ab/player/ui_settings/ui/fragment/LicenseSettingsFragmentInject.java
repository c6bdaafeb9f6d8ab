package eu.eltator.ab.player.ui_settings.ui.fragment;

import android.content.ComponentCallbacks;

import app.viewmodel.LicenseViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Lazy supplier for the fragment's view model. It looks up LicenseViewModel by its Kotlin class
 * via ComponentCallbackExtKt.getKoin(callbacks), passing the stored qualifier and parameters, both null here.
 */
public final class LicenseSettingsFragmentInject implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public LicenseSettingsFragmentInject(final ComponentCallbacks callbacks, final Qualifier qualifier, final Function0 parameters) {
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentcallbacks = this.callbacks;
        return AndroidKoinScopeExtKt.getKoinScope(componentcallbacks).get(Reflection.getOrCreateKotlinClass(LicenseViewModel.class), this.qualifier, this.parameters);
    }
}
