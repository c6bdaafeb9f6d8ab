/*
 * Koin factory function that builds the ExportController singleton as a BookmarkExporter from four
 * dependencies resolved in the calling scope.
 */
package app.di10;

import app.analytics3.EventSink;
import app.export.BookmarkExporter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import app.settings3.GarviBexRepository;
import app.sync.SyncService;

import export.Exporter;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

public final class ExportServiceFactory implements Function2 {
   /**
    * Each dependency is looked up by class with no qualifier and no parameters, and the
    * ParametersHolder is ignored; if any lookup has no definition, it fails and no exporter is
    * built.
    */
   public final Object create(Scope $this$single, ParametersHolder it) {
      return new BookmarkExporter((GarviBexRepository)$this$single.get(Reflection.getOrCreateKotlinClass(GarviBexRepository.class), null, null), (SyncService)$this$single.get(Reflection.getOrCreateKotlinClass(SyncService.class), null, null), (Exporter)$this$single.get(Reflection.getOrCreateKotlinClass(Exporter.class), null, null), (EventSink)$this$single.get(Reflection.getOrCreateKotlinClass(EventSink.class), null, null));
   }

   @Override
   public Object invoke(Object scope, Object parameters) {
      return this.create((Scope)scope, (ParametersHolder)parameters);
   }
}
