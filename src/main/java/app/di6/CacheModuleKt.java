package app.di6;

import Ub.d_2;
import Ub.e_2;

import Wb.f_2;

import Ya.s_2;

import Yb.a_2;

import Za.p_2;

import app.uri.UriResolver;

import app.value.c_2;

import java.util.List;

import app.lang.m_2;
import app.lang.z_2;

public abstract class CacheModuleKt {
    /**
     * Builds the module whose only definition binds UriResolver, created through ContextProvider.
     */
    public static final a_2 createModule() {
        return fc.b_2.b(false, scope -> defineModule((a_2) scope), 1, null);
    }
    private static final s_2 defineModule(a_2 module) {
        m_2.e(module, "$this$module");
        ContextProvider provider = new ContextProvider();
        c_2 qualifier = cc.c_2.e.a();
        d_2 kind = d_2.Singleton;
        List listEmpty = p_2.i();
        // The definition is marked Singleton and uses ContextProvider as its factory.
        Ub.b_2 beanDefinition = new Ub.b_2(qualifier, z_2.b(UriResolver.class), null, provider, kind, listEmpty);
        f_2 singleRef = new f_2(beanDefinition);
        module.f(singleRef);
        if (module.e()) module.h(singleRef);
        new e_2(module, singleRef);
        return s_2.a;
    }
}
