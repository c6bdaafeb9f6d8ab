/*
 * Builds a Koin module holding three root-scope singletons: MetadataResolver from
 * RepositoryFactory, ChapterNamer from ServiceFactory and PlayerFactory from CompositeFactory.
 * createModule hands registerDefinitions to the module DSL, which runs it against a new module.
 * Each registration repeats the same steps: bean definition, single-instance factory, index by
 * primary type, then eager preparation if the module asks for it. The order of registration does
 * not fix the order of creation, because each factory resolves its dependencies only when it first
 * runs.
 */
package app.di13;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.ModuleDSLKt;

import app.chapters.ChapterNamer;
import metadata.resolve.MetadataResolver;
import app.playback5.PlayerFactory;

public abstract class DiModule {

	public static final Module createModule() {
		// The false argument turns off createdAtStart. The checks in registerDefinitions then skip
		// eager preparation, and each singleton is built on its first lookup.
		return ModuleDSLKt.module(false, module -> registerDefinitions(module));
	}

	// Registers the metadata resolver, the chapter namer and the player factory as root-scope singletons.
	private static final Unit registerDefinitions(Module module) {
		Intrinsics.checkNotNullParameter(module, "$this$module");
		RepositoryFactory repositoryFactory = new RepositoryFactory();
		ScopeRegistry.Companion registry = ScopeRegistry.Companion;
		StringQualifier rootQualifier = registry.getRootScopeQualifier();
		Kind singleton = Kind.Singleton;
		List secondaryTypes = CollectionsKt.emptyList();
		// The null qualifier and the empty secondary-type list mean this singleton is found only
		// by its exact MetadataResolver class. Its ChapterNamer dependency is resolved when
		// RepositoryFactory runs, so that definition can be registered after this one.
		BeanDefinition definition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(MetadataResolver.class), null, repositoryFactory, singleton, secondaryTypes);
		SingleInstanceFactory factory = new SingleInstanceFactory(definition);
		// Indexing by primary type is what lets get find this factory. Without it, the definition
		// would exist but would never resolve.
		module.indexPrimaryType(factory);
		if (module.get_createdAtStart()) {
			module.prepareForCreationAtStart(factory);
		}

		// The KoinDefinition wrapper is discarded: after indexing, the module already holds the
		// factory, and nothing further is configured on it.
		new KoinDefinition(module, factory);
		ServiceFactory serviceFactory = new ServiceFactory();
		rootQualifier = registry.getRootScopeQualifier();
		secondaryTypes = CollectionsKt.emptyList();
		definition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ChapterNamer.class), null, serviceFactory, singleton, secondaryTypes);
		factory = new SingleInstanceFactory(definition);
		module.indexPrimaryType(factory);
		if (module.get_createdAtStart()) {
			module.prepareForCreationAtStart(factory);
		}

		new KoinDefinition(module, factory);
		CompositeFactory compositeFactory = new CompositeFactory();
		rootQualifier = registry.getRootScopeQualifier();
		secondaryTypes = CollectionsKt.emptyList();
		// CompositeFactory in turn resolves MetadataResolver and ChapterNamer from the two
		// definitions above, plus a TagReader and a FileInfoReader that this module does not
		// define.
		definition = new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(PlayerFactory.class), null, compositeFactory, singleton, secondaryTypes);
		factory = new SingleInstanceFactory(definition);
		module.indexPrimaryType(factory);
		if (module.get_createdAtStart()) {
			module.prepareForCreationAtStart(factory);
		}

		new KoinDefinition(module, factory);
		return Unit.INSTANCE;
	}
}
