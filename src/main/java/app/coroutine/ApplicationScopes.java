package app.coroutine;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * Holds one scope per dispatcher for the whole process; nothing here ever cancels them.
 */
public final class ApplicationScopes {
   public static final ApplicationScopes instance = new ApplicationScopes();
   private static final Lazy ioScope$delegate = LazyKt.lazy(ApplicationScopes::createIoScope);
   private static final Lazy mainScope$delegate = LazyKt.lazy(ApplicationScopes::createMainScope);
   private static final Lazy defaultScope$delegate = LazyKt.lazy(ApplicationScopes::createDefaultScope);
   /** The IO scope for Kotlin callers, which write ApplicationScopes.ioScope. */
   public static final CoroutineScope ioScope = instance.getIoScope();
   /** The main scope for Kotlin callers, which write ApplicationScopes.mainScope. */
   public static final CoroutineScope mainScope = instance.getMainScope();

   private ApplicationScopes() {
   }

   public final CoroutineScope getIoScope() {
      return (CoroutineScope)ioScope$delegate.getValue();
   }

   public final CoroutineScope getMainScope() {
      return (CoroutineScope)mainScope$delegate.getValue();
   }

   public final CoroutineScope getDefaultScope() {
      return (CoroutineScope)defaultScope$delegate.getValue();
   }

   private static final CoroutineScope createIoScope() {
      // Each scope gets its own SupervisorJob(...) element, so the three share none; the three create
      // functions differ only in dispatcher.
      return CoroutineScopeKt.CoroutineScope(AppDispatchers.instance.getIoDispatcher().plus(SupervisorKt.SupervisorJob(null)));
   }

   private static final CoroutineScope createMainScope() {
      return CoroutineScopeKt.CoroutineScope(AppDispatchers.instance.getMainDispatcher().plus(SupervisorKt.SupervisorJob(null)));
   }

   private static final CoroutineScope createDefaultScope() {
      return CoroutineScopeKt.CoroutineScope(AppDispatchers.instance.getDefaultDispatcher().plus(SupervisorKt.SupervisorJob(null)));
   }
}
