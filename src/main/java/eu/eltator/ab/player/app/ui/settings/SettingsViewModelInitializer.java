/*
 * Serves as the lazy factory for the settings activity's view model. It holds the owner, qualifier
 * and parameter function given at construction. When invoked, it passes them with the Kotlin class
 * of SettingsViewModel to b.b and returns the result.
 */
package eu.eltator.ab.player.app.ui.settings;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import l.b.a.b.d.a.b;

public final class SettingsViewModelInitializer extends Lambda implements Function0 {
    final LifecycleOwner owner;
    final Qualifier qualifier;
    final Function0 parameters;

    public SettingsViewModelInitializer(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        LifecycleOwner owner = this.owner;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // Runs when the Lazy in SettingsActivity is first read, not when the activity is
        // constructed.
        return b.b(owner, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), qualifier, parameters);
    }
}
