package di;

import Ub.b_2;

import Ub.d_2;

import Ub.e_2;

import Ya.s_2;

import Yb.a_2;

import Za.p_2;

import cc.c_2;

import app.filepicker.PlaylistViewModel;

import app.files.FileBrowser;

import app.lang.m_2;
import app.lang.z_2;

public abstract class AppModule {
    public static final a_2 module() {
        return fc.b_2.b(false, given -> defineModule((a_2) given), 1, null);
    }

    /**
     * Registers FileBrowser first, then PlaylistViewModel, whose factory looks FileBrowser up.
     * Both use kind Factory with a qualifier from c_2.e, and each registration is passed to
     * module.f and then wrapped in e_2.
     */
    private static final s_2 defineModule(a_2 module) {
        m_2.e(module, "$this$module");
        ServiceFactory serviceFactory = new ServiceFactory();
        c_2.a_2 qualifier = c_2.e;
        bc.c_2 value = qualifier.a();
        d_2 kind = d_2.Factory;
        Wb.a_2 factoryInstance = new Wb.a_2(new b_2
                (value, z_2.b(FileBrowser.class), null, serviceFactory, kind, p_2.i()));
        module.f(factoryInstance);
        Zb.a_2.a(new e_2(module, factoryInstance), null);
        ViewModelFactory viewModelFactory = new ViewModelFactory();
        bc.c_2 value2 = qualifier.a();
        kind = d_2.Factory;
        Wb.a_2 factoryInstance2 = new Wb.a_2(new b_2
                (value2, z_2.b(PlaylistViewModel.class), null, viewModelFactory, kind, p_2.i()));
        module.f(factoryInstance2);
        Zb.a_2.a(new e_2(module, factoryInstance2), null);

        return s_2.a;
    }
}
