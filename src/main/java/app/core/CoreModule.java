package app.core;

import Ub.b_2;
import Ub.d_2;
import Ub.e_2;
import Wb.f_2;
import Ya.s_2;
import Yb.a_2;
import Za.p_2;
import app.sync2.SyncService;
import app.value.c_2;
import java.util.List;
import app.lang.m_2;
import app.lang.z_2;

public abstract class CoreModule {
    public static final a_2 createModule() {
        return fc.b_2.b(false, scope -> {
            CoreModule.defineModule((a_2) scope);
            return s_2.a;
        }, 1, null);
    }

    // Registers a single shared SyncService instance built by CoreDefinition.
    private static final s_2 defineModule(a_2 module) {
        m_2.e(module, "$this$module");
        CoreDefinition core = new CoreDefinition();
        cc.c_2.a_2 companion = cc.c_2.e;
        c_2 qualifier = companion.a();
        d_2 kind = d_2.Singleton;
        List emptyList = p_2.i();
        // The bean is keyed by SyncService.class with the Singleton kind and an empty list, and
        // CoreDefinition is passed as its creator.
        b_2 beanDefinition = new b_2(qualifier, z_2.b(SyncService.class), null, core, kind, emptyList);
        f_2 instanceFactory = new f_2(beanDefinition);
        module.f(instanceFactory);
        // f always receives the factory first, and h receives it only when e() holds.
        if (module.e()) {
            module.h(instanceFactory);
        }
        new e_2(module, instanceFactory);
        return s_2.a;
    }
}
