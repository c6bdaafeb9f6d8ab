package app.coroutine;

import yb.H_2;
import yb.a0_2;

/**
 * Dispatchers are fetched once during class initialization; getters return the same instances
 * every time.
 */
public final class AppDispatchers {
   public static final AppDispatchers instance = new AppDispatchers();
   private static final H_2 defaultDispatcher = a0_2.a();
   private static final H_2 mainDispatcher = a0_2.c();
   /**
    * Derived by C0() from the same source as the main dispatcher.
    */
   private static final H_2 mainImmediateDispatcher = a0_2.c().C0();
   private static final H_2 ioDispatcher = a0_2.b();

   private AppDispatchers() {
   }

   public final H_2 getDefaultDispatcher() {
      return defaultDispatcher;
   }

   public final H_2 getIoDispatcher() {
      return ioDispatcher;
   }

   public final H_2 getMainDispatcher() {
      return mainDispatcher;
   }

   public final H_2 getMainImmediateDispatcher() {
      return mainImmediateDispatcher;
   }
}
