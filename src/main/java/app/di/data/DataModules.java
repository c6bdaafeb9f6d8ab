package app.di.data;

import Ub.b_2;
import Ub.d_2;
import Ub.e_2;

import Wb.f_2;

import Ya.s_2;

import Yb.a_2;

import Za.p_2;

import restore.RestoreDelegate;

import app.lang.m_2;
import app.lang.z_2;

public abstract class DataModules {
    public static final a_2 createModule() {
        return fc.b_2.b(false, module -> registerDefinitions((a_2) module), 1, null);
    }

    private static final s_2 registerDefinitions(a_2 module) {
        m_2.e(module, "$this$module");

        // RestoreDelegate is a singleton built by ProfileDefinition. Unlike ServiceModules, the
        // e_2 is passed on to Zb.a_2.a.
        f_2 restoreFactory = new f_2(new b_2(cc.c_2.e.a(), z_2.b(RestoreDelegate.class), null, new ProfileDefinition(), d_2.Singleton, p_2.i()));
        module.f(restoreFactory);
        if (module.e()) {
            module.h(restoreFactory);
        }
        Zb.a_2.a(new e_2(module, restoreFactory), null);
        return s_2.a;
    }
}
