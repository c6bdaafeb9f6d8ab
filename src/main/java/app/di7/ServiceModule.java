package app.di7;

import Ub.d_2;
import Ub.e_2;

import Wb.f_2;

import Ya.s_2;

import Yb.a_2;

import Za.p_2;

import app.media.importer.ImportScheduler;
import app.media.importer.ImportSource;

import app.reports.Reporter;

import app.ui.resources.CandidateProvider;

import cc.c_2;

import java.util.List;

import app.lang.z_2;

public abstract class ServiceModule {
    public static final a_2 createModule() {
        return fc.b_2.b(false, scope -> defineServices((a_2) scope), 1, null);
    }

    // Registers each definition as a singleton in the root scope.
    private static final s_2 defineServices(a_2 module) {
        // ImportSource is built by EventServiceFactory, which resolves CandidateProvider, so
        // CandidateProvider is defined below in this module.
        EventServiceFactory definition = new EventServiceFactory();
        bc.c_2 value = c_2.e.a();
        d_2 kind = d_2.Singleton;
        List emptyList = p_2.i();
        Ub.b_2 beanDefinition = new Ub.b_2(value, z_2.b(ImportSource.class), null, definition, kind, emptyList);
        f_2 instanceFactory = new f_2(beanDefinition);
        module.f(instanceFactory);
        if (module.e()) {
            module.h(instanceFactory);
        }
        new e_2(module, instanceFactory);
        ContextHelperFactory definition2 = new ContextHelperFactory();
        Ub.b_2 beanDefinition2 = new Ub.b_2(c_2.e.a(), z_2.b(ImportScheduler.class), null, definition2, kind, p_2.i());
        f_2 instanceFactory2 = new f_2(beanDefinition2);
        module.f(instanceFactory2);
        if (module.e()) {
            module.h(instanceFactory2);
        }
        new e_2(module, instanceFactory2);
        // ProviderFactory resolves Reporter, which is defined next with ReporterFactory.
        ProviderFactory definition3 = new ProviderFactory();
        Ub.b_2 beanDefinition3 = new Ub.b_2(c_2.e.a(), z_2.b(CandidateProvider.class), null, definition3, kind, p_2.i());
        f_2 instanceFactory3 = new f_2(beanDefinition3);
        module.f(instanceFactory3);
        if (module.e()) {
            module.h(instanceFactory3);
        }
        new e_2(module, instanceFactory3);
        ReporterFactory definition4 = new ReporterFactory();
        Ub.b_2 beanDefinition4 = new Ub.b_2(c_2.e.a(), z_2.b(Reporter.class), null, definition4, kind, p_2.i());
        f_2 instanceFactory4 = new f_2(beanDefinition4);
        module.f(instanceFactory4);
        if (module.e()) {
            module.h(instanceFactory4);
        }
        Zb.a_2.a(new e_2(module, instanceFactory4), null);
        return s_2.a;
    }
}
