package app.di8;

import app.pref.store.PrefAccessor;
import app.pref.store.PrefFlowAccessor;
import app.pref.store.PrefListenerRegistry;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import prefs.SharedPrefsStore;

/**
 * Declares the preference singletons of the application.
 */
public abstract class AppModule {

    public static final Yb.a_2 appModule() {
        return fc.b_2.b(false, module -> defineModule((Yb.a_2) module), 1, null);
    }

    /**
     * Declares four singletons, each bound to a factory object rather than a built instance.
     * SharedPrefsStore is declared last, yet the PrefAccessor and PrefListenerRegistry factories
     * look it up.
     */
    private static final Unit defineModule(Yb.a_2 module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");

        // PrefAccessor resolves to the SharedPrefAccessor made by ImportRepositoryFactory.
        Ub.b_2 bean = new Ub.b_2(cc.c_2.e.a(),
                Reflection.getOrCreateKotlinClass(PrefAccessor.class),
                null, new ImportRepositoryFactory(), Ub.d_2.Singleton, CollectionsKt.emptyList());
        Wb.f_2 instance = new Wb.f_2(bean);
        module.f(instance);
        if (module.e()) {
            module.h(instance);
        }

        new Ub.e_2(module, instance);



        // PrefFlowAccessor needs both PrefListenerRegistry and PrefAccessor, which are bound in
        // this module.
        bean = new Ub.b_2(cc.c_2.e.a(),
                Reflection.getOrCreateKotlinClass(PrefFlowAccessor.class),
                null, new ImportServiceFactory(), Ub.d_2.Singleton, CollectionsKt.emptyList());
        Wb.f_2 importService = new Wb.f_2(bean);
        module.f(importService);
        if (module.e()) {
            module.h(importService);
        }

        new Ub.e_2(module, importService);



        bean = new Ub.b_2(cc.c_2.e.a(),
                Reflection.getOrCreateKotlinClass(PrefListenerRegistry.class),
                null, new ImportSourceFactory(), Ub.d_2.Singleton, CollectionsKt.emptyList());
        Wb.f_2 source = new Wb.f_2(bean);
        module.f(source);
        if (module.e()) {
            module.h(source);
        }

        new Ub.e_2(module, source);



        bean = new Ub.b_2(cc.c_2.e.a(),
                Reflection.getOrCreateKotlinClass(SharedPrefsStore.class),
                null, new DatabaseFactory(), Ub.d_2.Singleton, CollectionsKt.emptyList());
        // Reuses the local from the first binding, which was already handed to Ub.e_2 above.
        instance = new Wb.f_2(bean);
        module.f(instance);
        if (module.e()) {
            module.h(instance);
        }

        Zb.a_2.a(new Ub.e_2(module, instance), null);


        return Unit.INSTANCE;
    }
}
