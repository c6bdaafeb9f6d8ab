package app.coroutine;

import Ya.f_2;
import Ya.g_2;

import yb.K_2;
import yb.L_2;
import yb.O0_2;

/**
 * Holds one scope per dispatcher for the whole process; nothing here ever cancels them.
 */
public final class ApplicationScopes {
   public static final ApplicationScopes instance = new ApplicationScopes();
   private static final f_2 ioScope$delegate = g_2.b(ApplicationScopes::createIoScope);
   private static final f_2 mainScope$delegate = g_2.b(ApplicationScopes::createMainScope);
   private static final f_2 defaultScope$delegate = g_2.b(ApplicationScopes::createDefaultScope);

   private ApplicationScopes() {
   }

   public final K_2 getIoScope() {
      return (K_2)ioScope$delegate.getValue();
   }

   public final K_2 getMainScope() {
      return (K_2)mainScope$delegate.getValue();
   }

   public final K_2 getDefaultScope() {
      return (K_2)defaultScope$delegate.getValue();
   }

   private static final K_2 createIoScope() {
      // Each scope gets its own O0_2.b(...) element, so the three share none; the three create
      // functions differ only in dispatcher.
      return L_2.a(AppDispatchers.instance.getIoDispatcher().t0(O0_2.b(null, 1, null)));
   }

   private static final K_2 createMainScope() {
      return L_2.a(AppDispatchers.instance.getMainDispatcher().t0(O0_2.b(null, 1, null)));
   }

   private static final K_2 createDefaultScope() {
      return L_2.a(AppDispatchers.instance.getDefaultDispatcher().t0(O0_2.b(null, 1, null)));
   }
}
