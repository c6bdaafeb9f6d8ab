package app.di.services;

import Ub.b_2;
import Ub.d_2;
import Ub.e_2;

import Wb.f_2;

import Ya.s_2;

import Yb.a_2;

import Za.p_2;

import app.library.MediaLibraryApi;

import app.state.PlaybackStateApi;

import app.storage.Storage;

import app.lang.m_2;
import app.lang.z_2;

public abstract class ServiceModules {
    public static final a_2 createModule() {
        return fc.b_2.b(false, module -> registerDefinitions((a_2) module), 1, null);
    }

    private static final s_2 registerDefinitions(a_2 module) {
        m_2.e(module, "$this$module");

        // Three singletons are registered the same way. Storage comes from ServiceDefinition,
        // PlaybackStateApi from ClientDefinition, and MediaLibraryApi from RepositoryDefinition.
        // Keep module.f before the conditional module.h for each.
        f_2 storageFactory = new f_2(new b_2(cc.c_2.e.a(), z_2.b(Storage.class), null, new ServiceDefinition(), d_2.Singleton, p_2.i()));
        module.f(storageFactory);
        if (module.e()) {
            module.h(storageFactory);
        }
        new e_2(module, storageFactory);

        f_2 stateFactory = new f_2(new b_2(cc.c_2.e.a(), z_2.b(PlaybackStateApi.class), null, new ClientDefinition(), d_2.Singleton, p_2.i()));
        module.f(stateFactory);
        if (module.e()) {
            module.h(stateFactory);
        }
        new e_2(module, stateFactory);

        f_2 libraryFactory = new f_2(new b_2(cc.c_2.e.a(), z_2.b(MediaLibraryApi.class), null, new RepositoryDefinition(), d_2.Singleton, p_2.i()));
        module.f(libraryFactory);
        if (module.e()) {
            module.h(libraryFactory);
        }
        new e_2(module, libraryFactory);
        return s_2.a;
    }
}
