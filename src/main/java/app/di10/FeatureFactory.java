/*
 * Koin factory function that builds the ExportJob singleton as a BookmarkClipExtractor from the
 * scope's ExportController and EventSink.
 */
package app.di10;

import app.analytics3.EventSink;
import app.export.BookmarkClipExtractor;
import app.export.ExportController;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

public final class FeatureFactory implements Function2 {
   public final Object create(Scope $this$single, ParametersHolder it) {
      return new BookmarkClipExtractor((ExportController)$this$single.get(Reflection.getOrCreateKotlinClass(ExportController.class), null, null), (EventSink)$this$single.get(Reflection.getOrCreateKotlinClass(EventSink.class), null, null));
   }

   /**
    * Koin calls this untyped entry point; it casts both arguments and delegates to create, which
    * ignores the parameters.
    */
   @Override
   public Object invoke(Object scope, Object parameters) {
      return this.create((Scope)scope, (ParametersHolder)parameters);
   }
}
