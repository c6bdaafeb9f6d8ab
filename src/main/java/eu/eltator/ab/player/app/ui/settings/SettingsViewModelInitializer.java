package eu.eltator.ab.player.app.ui.settings;

import androidx.lifecycle.c0;
import androidx.lifecycle.n;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import l.b.a.b.d.a.b;

/**
 * Lazy initializer behind SettingsActivity.viewModel. On first invoke it hands the owner, the
 * SettingsViewModel class, the qualifier and the parameters to b.b. SettingsActivity passes null
 * for both qualifier and parameters.
 */
public final class SettingsViewModelInitializer extends Lambda implements Function0 {
    final n owner;
    final l.b.b.j.a qualifier;
    final Function0 parameters;

    public SettingsViewModelInitializer(n owner, l.b.b.j.a qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final c0 invoke() {
        n owner = this.owner;
        l.b.b.j.a qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return b.b(owner, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), qualifier, parameters);
    }
}
