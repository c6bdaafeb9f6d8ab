package app.di.modules;

import Ub.b_2;
import Ub.d_2;
import Ub.e_2;

import Wb.f_2;

import Ya.s_2;

import Yb.a_2;

import Za.p_2;

import app.value.c_2;

import java.util.List;

import app.lang.z_2;

import service.MediaServiceConnector;

public abstract class ServiceModule {

    /**
     * Each call builds a new module holding one definition.
     */
    public final static a_2 createModule() {
        return fc.b_2.b(false,
               given -> {
                    // Registers MediaServiceConnector as a singleton built by ServiceFactory
                    a_2 module = (a_2) given;
                    // One factory backs the definition; with the Singleton kind below, lookups
                    // share the instance it builds.
                    ServiceFactory serviceFactory = new ServiceFactory();
                    c_2 qualifier = cc.c_2.e.a();
                    d_2 kind = d_2.Singleton;
                    List emptyList = p_2.i();
                    b_2 beanDefinition = new b_2(qualifier, z_2.b(MediaServiceConnector.class), null, serviceFactory, kind, emptyList);
                    f_2 factory = new f_2(beanDefinition);
                    module.f(factory);
                    if (module.e()) {
                        module.h(factory);
                    }
                    new e_2(module, factory);
                    return s_2.a;
                }, 1, null
        );

    }
}
