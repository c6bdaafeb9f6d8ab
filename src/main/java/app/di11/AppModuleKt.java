package app.di11;

import Ub.d_2;
import Ub.e_2;

import Ya.s_2;

import Yb.a_2;

import Za.p_2;

import folderpicker.ImportViewModel;

import app.lang.m_2;
import app.lang.z_2;

public abstract class AppModuleKt {

    public static final a_2 createAppModule() {
        // defineModule runs as the module body; this is where all definitions are registered.
        return fc.b_2.b(false, module -> defineModule((a_2) module), 1, null);
    }

    // Registers ImportViewModel as a factory definition in the module.
    private static final s_2 defineModule(a_2 module) {
        m_2.e(module, "$this$module");
        // ImportViewModel is registered with kind Factory, and ViewModelDefinition builds each
        // instance.
        Ub.b_2 beanDefinition = new Ub.b_2(cc.c_2.e.a(), z_2.b(ImportViewModel.class), null, new ViewModelDefinition(), d_2.Factory, p_2.i());
        Wb.a_2 factoryInstance = new Wb.a_2(beanDefinition);
        // The instance is added to the module before it is passed to e_2.
        module.f(factoryInstance);
        Zb.a_2.a(new e_2(module, factoryInstance), null);
        return s_2.a;
    }
}
