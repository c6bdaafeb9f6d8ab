/*
 * Builds a Koin module with two root-scope singleton bindings: the ExportController type, served
 * by a BookmarkExporter from ExportServiceFactory, and the ExportJob type, served by a
 * BookmarkClipExtractor from FeatureFactory. provideModule passes defineModule to the module DSL,
 * and defineModule wraps each factory in a BeanDefinition and a SingleInstanceFactory before
 * indexing it under its class. The clip extractor's factory asks the scope for an
 * ExportController, which the first binding here can supply.
 */
package app.di10;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import app.export.ExportController;
import app.export.ExportJob;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import org.koin.dsl.ModuleDSLKt;

import org.koin.core.instance.SingleInstanceFactory;

import java.util.List;

import org.koin.core.module.Module;

import org.koin.core.registry.ScopeRegistry;

public abstract class AppModuleKt {
   public static final Module provideModule() {
      // The false is the module-wide createdAtStart flag, so the get_createdAtStart checks below
      // stay false and neither instance is built until first requested.
      return ModuleDSLKt.module(false, module -> defineModule((Module) module));
   }

   // Registers both export components as root-scoped singletons.
   private static final Unit defineModule(Module $this$module) {
      ExportServiceFactory exportServiceFactory = new ExportServiceFactory();
      Kind kind = Kind.Singleton;
      // With no secondary types, lookups match only the ExportController class, not
      // BookmarkExporter itself.
      List secondaryTypes = CollectionsKt.emptyList();
      BeanDefinition exportDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ExportController.class), null, exportServiceFactory, kind, secondaryTypes);
      SingleInstanceFactory exportFactory = new SingleInstanceFactory(exportDefinition);
      $this$module.indexPrimaryType(exportFactory);
      if ($this$module.get_createdAtStart()) {
         $this$module.prepareForCreationAtStart(exportFactory);
      }
      new KoinDefinition($this$module, exportFactory);

      FeatureFactory featureFactory = new FeatureFactory();
      List featureSecondaryTypes = CollectionsKt.emptyList();
      BeanDefinition featureDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ExportJob.class), null, featureFactory, kind, featureSecondaryTypes);
      SingleInstanceFactory featureInstanceFactory = new SingleInstanceFactory(featureDefinition);
      $this$module.indexPrimaryType(featureInstanceFactory);
      if ($this$module.get_createdAtStart()) {
         $this$module.prepareForCreationAtStart(featureInstanceFactory);
      }
      new KoinDefinition($this$module, featureInstanceFactory);
      return Unit.INSTANCE;
   }
}
