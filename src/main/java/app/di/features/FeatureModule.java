/*
 * Creates a Koin module that registers three view models, each built by its own factory class.
 * CoreViewModelFactory builds BookmarkEditViewModel, StatsViewModelFactory builds EditBmViewModel,
 * and ListViewModelFactory builds ResumeViewModel. Every registration follows the same four steps:
 * a BeanDefinition, a FactoryInstanceFactory wrapping it, indexing under the primary type, and an
 * options pass.
 */
package app.di.features;

import app.audiobook.state.BookmarkEditViewModel;

import ui.editbm.EditBmViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.module.dsl.OptionDSLKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.ModuleDSLKt;

import bookmark.resume.ResumeViewModel;

public abstract class FeatureModule {

    public static final Module createModule() {
        // The false argument leaves definitions lazy, so nothing is built when the module loads.
        // The lambda runs buildModule on the new module.
        return ModuleDSLKt.module(false, module -> buildModule((Module) module));
    }

    // Registers each view model as a factory definition in the root scope.
    private static final Unit buildModule(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        ScopeRegistry.Companion registryCompanion = ScopeRegistry.Companion;
        CoreViewModelFactory coreViewModelFactory = new CoreViewModelFactory();
        StringQualifier bookmarkEditQualifier = registryCompanion.getRootScopeQualifier();
        // A single Factory kind is shared by all three definitions, so each request creates a
        // fresh view model instead of reusing one.
        Kind kind = Kind.Factory;
        // An empty secondary-type list means the definition can be looked up only by its own
        // class, not by a supertype such as ViewModel.
        List bookmarkEditTypes = CollectionsKt.emptyList();
        BeanDefinition bookmarkEditDefinition = new BeanDefinition(bookmarkEditQualifier, Reflection.getOrCreateKotlinClass(BookmarkEditViewModel.class), null, coreViewModelFactory, kind, bookmarkEditTypes);
        FactoryInstanceFactory bookmarkEditInstance = new FactoryInstanceFactory(bookmarkEditDefinition);
        // Registers the instance factory under BookmarkEditViewModel's class. Lookups by that type
        // depend on this entry.
        module.indexPrimaryType(bookmarkEditInstance);
        // A null options block applies no extra options to the definition.
        OptionDSLKt.onOptions(new KoinDefinition(module, bookmarkEditInstance), null);
        // The factory named for stats produces EditBmViewModel.
        StatsViewModelFactory statsViewModelFactory = new StatsViewModelFactory();
        StringQualifier editBmQualifier = registryCompanion.getRootScopeQualifier();
        List editBmTypes = CollectionsKt.emptyList();
        BeanDefinition editBmDefinition = new BeanDefinition(editBmQualifier, Reflection.getOrCreateKotlinClass(EditBmViewModel.class), null, statsViewModelFactory, kind, editBmTypes);
        FactoryInstanceFactory editBmInstance = new FactoryInstanceFactory(editBmDefinition);
        module.indexPrimaryType(editBmInstance);
        OptionDSLKt.onOptions(new KoinDefinition(module, editBmInstance), null);
        // The factory named for lists produces ResumeViewModel.
        ListViewModelFactory listViewModelFactory = new ListViewModelFactory();
        StringQualifier resumeQualifier = registryCompanion.getRootScopeQualifier();
        List resumeTypes = CollectionsKt.emptyList();
        BeanDefinition resumeDefinition = new BeanDefinition(resumeQualifier, Reflection.getOrCreateKotlinClass(ResumeViewModel.class), null, listViewModelFactory, kind, resumeTypes);
        FactoryInstanceFactory resumeInstance = new FactoryInstanceFactory(resumeDefinition);
        module.indexPrimaryType(resumeInstance);
        OptionDSLKt.onOptions(new KoinDefinition(module, resumeInstance), null);
        // Unit is returned to satisfy the lambda's Kotlin function type.
        return Unit.INSTANCE;
    }
}
