package app.di4;

import Ub.d_2;
import Ub.e_2;

import Wb.f_2;

import Ya.s_2;

import Yb.a_2;

import Za.p_2;

import app.value.c_2;

import java.util.List;

import app.lang.m_2;
import app.lang.z_2;

import garvibex.GarviBexRecorder;

public abstract class AppModule {
    /**
     * Registers GarviBexRecorder as a singleton with no secondary types, built by ServiceFactory.
     * The definition is always passed to scope.f, and it is passed to scope.h only when scope.e()
     * is true.
     */
    private static final s_2 defineModule(a_2 scope) {
        m_2.e(scope, "$this$module");
        ServiceFactory factory = new ServiceFactory();
        c_2 rootQualifier = cc.c_2.e.a();
        d_2 kind = d_2.Singleton;
        List secondaryTypes = p_2.i();
        Ub.b_2 definition = new Ub.b_2(rootQualifier, z_2.b(GarviBexRecorder.class), null, factory, kind, secondaryTypes);
        f_2 instanceFactory = new f_2(definition);
        scope.f(instanceFactory);
        if (scope.e()) {
            scope.h(instanceFactory);
        }

        new e_2(scope, instanceFactory);
        return s_2.a;
    }

    public static final a_2 getAppModule() {
        // The lambda only forwards to declareModule, so every registration lives in defineModule.
        return fc.b_2.b(false, moduleScope -> declareModule((a_2) moduleScope), 1, null);
    }

    public static s_2 declareModule(a_2 scope) {
        return defineModule(scope);
    }
}
