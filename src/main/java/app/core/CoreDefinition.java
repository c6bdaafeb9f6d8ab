/*
 * Supplies the Koin creation lambda for a singleton: create resolves an EqualizerSettingsStore and
 * an EqualizerPrefsStore from the scope and builds an EqualizerController from them, while invoke
 * is the Function2 entry Koin calls, which casts its two arguments and forwards them to create.
 */
package app.core;

import app.equalizer.EqualizerController;
import app.equalizer.EqualizerSettingsStore;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import prefs2.EqualizerPrefsStore;
import org.koin.core.parameter.ParametersHolder;

public final class CoreDefinition implements Function2 {

    public final Object create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each get resolves by type with no qualifier and no parameters, so both stores must
        // already be registered in a reachable scope or resolution fails here.
        Object settingsStore = $this$single.get(Reflection.getOrCreateKotlinClass(EqualizerSettingsStore.class), null, null);
        EqualizerPrefsStore equalizerPrefsStore = (EqualizerPrefsStore) $this$single.get(Reflection.getOrCreateKotlinClass(EqualizerPrefsStore.class), null, null);
        return new EqualizerController((EqualizerSettingsStore) settingsStore, equalizerPrefsStore);
    }
    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
