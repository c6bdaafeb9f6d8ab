/*
 * Builds a Koin module with one singleton binding, in which requests for RecorderApi are answered
 * by a VoiceRecorder. createModule wraps the registration in the module DSL. The nested
 * StorageProviderDefinition is the factory body Koin runs the first time the binding is resolved,
 * and it pulls the recorder's three collaborators from the requesting scope. Later requests for
 * RecorderApi get that same cached instance.
 */
package app.di5;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import org.koin.core.instance.SingleInstanceFactory;

import kotlin.Unit;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

import kotlin.jvm.internal.Reflection;

import recording.RecorderApi;
import app.recorder.VoiceRecorder;
import app.ui.actions.ActionHandler;
import app.cliptrack.ClipTrackPrefs;

import android.content.Context;

import org.koin.core.scope.Scope;
import org.koin.dsl.ModuleDSLKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class DataModuleKt {
	public static final Module createModule() {
		// The false argument builds the module without eager creation, so the createdAtStart
		// branch below is skipped and the recorder is built on first request.
		return ModuleDSLKt.module(false, new Function1<Module, Unit>() {
			@Override
			public Unit invoke(Module $this$module) {
				StorageProviderDefinition definition = new StorageProviderDefinition();
				StringQualifier scopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
				Kind kind = Kind.Singleton;
				List secondaryTypes = CollectionsKt.emptyList();
				// The binding sits in the root scope with no qualifier and no secondary types, so
				// it is reached only by asking for RecorderApi, not VoiceRecorder.
				BeanDefinition beanDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(RecorderApi.class), (Qualifier)null, definition, kind, secondaryTypes);
				SingleInstanceFactory factory = new SingleInstanceFactory(beanDefinition);
				// Indexing makes the definition resolvable. Without it the factory would exist but
				// never be found.
				$this$module.indexPrimaryType(factory);
				if ($this$module.get_createdAtStart()) {
					$this$module.prepareForCreationAtStart(factory);
				}

				new KoinDefinition($this$module, factory);
				return Unit.INSTANCE;
			}
		});
	}

	public static final class StorageProviderDefinition implements Function2<Scope, ParametersHolder, Object> {
		@Override
		public final Object invoke(Scope $this$single, ParametersHolder it) {
			// Each collaborator is resolved with no qualifier and no parameters, so all three must
			// be registered in a loaded module, or resolution fails when the recorder is first
			// requested.
			return new VoiceRecorder((Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), (Qualifier)null, (Function0)null),
				(ActionHandler)$this$single.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), (Qualifier)null, (Function0)null),
				(ClipTrackPrefs)$this$single.get(Reflection.getOrCreateKotlinClass(ClipTrackPrefs.class), (Qualifier)null, (Function0)null));
		}
	}
}
