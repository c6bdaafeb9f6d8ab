/*
 * Builds a Koin module that holds one singleton definition. The definition binds UriResolver in
 * the root scope with no qualifier and no secondary types, and ContextProvider creates the
 * instance.
 */
package app.di6;

import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import org.koin.core.instance.SingleInstanceFactory;

import kotlin.Unit;

import org.koin.core.module.Module;

import kotlin.collections.CollectionsKt;

import app.uri.UriResolver;

import org.koin.core.qualifier.StringQualifier;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.ModuleDSLKt;

public abstract class CacheModuleKt {
    public static final Module createModule() {
        // Passing false leaves createdAtStart off for the module, so the eager-creation check
        // below normally does nothing.
        return ModuleDSLKt.module(false, scope -> defineModule((Module) scope));
    }
    private static final Unit defineModule(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        ContextProvider provider = new ContextProvider();
        StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        List listEmpty = CollectionsKt.emptyList();
        BeanDefinition beanDefinition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(UriResolver.class), null, provider, kind, listEmpty);
        SingleInstanceFactory singleRef = new SingleInstanceFactory(beanDefinition);
        // Indexing under the primary type is what lets a lookup of UriResolver reach this
        // singleton factory.
        module.indexPrimaryType(singleRef);
        if (module.get_createdAtStart()) module.prepareForCreationAtStart(singleRef);
        new KoinDefinition(module, singleRef);
        return Unit.INSTANCE;
    }
}
