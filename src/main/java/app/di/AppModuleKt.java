package app.di;

import Ub.d_2;
import Ub.e_2;

import Wb.f_2;

import Ya.s_2;

import Za.p_2;

import app.books.AudiobookRepository;

import app.playback.PlaybackTracker;

import app.player.PlaybackController;

import app.settings3.GarviBexRepository;

import app.ui.actions.ActionHandler;

import app.lang.m_2;
import app.lang.z_2;

public abstract class AppModuleKt {
    /**
     * Builds the module by passing defineModule as its body; the other three arguments are passed
     * as they stand.
     */
    public static final Yb.a_2 appModule() {
        return fc.b_2.b(false, module -> defineModule((Yb.a_2) module), 1, null);
    }

    private static final s_2 defineModule(Yb.a_2 module) {
        m_2.e(module, "$this$module");

        // Registers a single PlaybackController instance bound to PlaybackTracker
        ServiceFactory factory = new ServiceFactory();
        Ub.b_2 definition = new Ub.b_2(cc.c_2.e.a(), z_2.b(PlaybackTracker.class), null, factory, d_2.Singleton, p_2.i());
        f_2 instance = new f_2(definition);
        // The definition is added to the module before the conditional h call, and e_2 is built
        // from it last; the result of new e_2 is not kept.
        module.f(instance);
        if (module.e()) {
            module.h(instance);
        }
        new e_2(module, instance);

        return s_2.a;
    }

    /**
     * Each create call builds a new PlaybackController. It is registered under d_2.Singleton in
     * defineModule.
     */
    public static final class ServiceFactory implements lb.p_2 {
        public Object create(dc.a_2 scope, ac.a_2 parameters) {
            m_2.e(scope, "$this$single");
            m_2.e(parameters, "it");
            // Lookups run in the constructor's parameter order; each result is cast to the type it
            // was requested by.
            return new PlaybackController(
                (GarviBexRepository) scope.c(z_2.b(GarviBexRepository.class), null, null),
                (ActionHandler) scope.c(z_2.b(ActionHandler.class), null, null),
                (AudiobookRepository) scope.c(z_2.b(AudiobookRepository.class), null, null)
            );
        }

        @Override
        public Object t(Object o, Object o1) {
            return create((dc.a_2) o, (ac.a_2) o1);
        }
    }
}
