package app.core;

import app.equalizer.EqualizerController;
import app.equalizersettings.EqualizerSettingsStore;
import dc.a_2;
import lb.p_2;
import app.lang.m_2;
import app.lang.z_2;
import prefs2.EqualizerPrefsStore;

public final class CoreDefinition implements p_2 {

    /**
     * Resolves both stores by class with null qualifier and parameters, then passes them
     * settings-first to the EqualizerController constructor.
     */
    public final Object create(a_2 $this$single, ac.a_2 it) {
        m_2.e($this$single, "$this$single");
        m_2.e(it, "it");
        Object settingsStore = $this$single.c(z_2.b(EqualizerSettingsStore.class), null, null);
        EqualizerPrefsStore equalizerPrefsStore = (EqualizerPrefsStore) $this$single.c(z_2.b(EqualizerPrefsStore.class), null, null);
        return new EqualizerController((EqualizerSettingsStore) settingsStore, equalizerPrefsStore);
    }
    @Override
    public Object t(Object p1, Object p2) {
        return create((a_2) p1, (ac.a_2) p2);
    }
}
