package app.home;

import Ub.b_2;
import Ub.d_2;
import Ub.e_2;
import Wb.f_2;
import Ya.s_2;
import Yb.a_2;
import Za.p_2;
import app.chapterdata.ChapterDataSource;
import app.chapterlist.ChapterListViewModel;
import cc.c_2;
import java.util.List;
import app.lang.m_2;
import app.lang.z_2;

public abstract class HomeModule {

    public static final a_2 createModule() {
        return fc.b_2.b(false, scope -> {
            HomeModule.defineModule((a_2) scope);
            return s_2.a;
        }, 1, null);
    }

    // Registers a shared ChapterDataSource and a factory for ChapterListViewModel.
    private static final s_2 defineModule(a_2 module) {
        m_2.e(module, "$this$module");
        HomeDefinition core = new HomeDefinition();
        c_2.a_2 companion = c_2.e;
        bc.c_2 qualifier = companion.a();
        // ChapterDataSource gets the Singleton kind, while ChapterListViewModel below uses
        // Factory.
        d_2 kind = d_2.Singleton;
        List emptyList = p_2.i();
        b_2 beanDefinition = new b_2(qualifier, z_2.b(ChapterDataSource.class), null, core, kind, emptyList);
        f_2 instanceFactory = new f_2(beanDefinition);
        module.f(instanceFactory);
        // Only this singleton factory can reach h. The Factory-kind definition below is only ever
        // given to f.
        if (module.e()) {
            module.h(instanceFactory);
        }
        Zb.a_2.a(new e_2(module, instanceFactory), null);

        HomeViewModelDefinition viewModelDefinition = new HomeViewModelDefinition();
        bc.c_2 qualifier2 = companion.a();
        d_2 kind2 = d_2.Factory;
        List emptyList2 = p_2.i();
        b_2 beanDefinition2 = new b_2(qualifier2, z_2.b(ChapterListViewModel.class), null, viewModelDefinition, kind2, emptyList2);
        // The Factory kind is wrapped in Wb.a_2 rather than f_2.
        Wb.a_2 factoryInstance = new Wb.a_2(beanDefinition2);
        module.f(factoryInstance);
        Zb.a_2.a(new e_2(module, factoryInstance), null);

        return s_2.a;
    }
}
