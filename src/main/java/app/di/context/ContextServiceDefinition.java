package app.di.context;

import android.content.Context;

import app.prefs3.PrefsProvider;
import app.sound.SoundEffects;

import ac.ParametersHolder;

import dc.Scope;

import lb.Function2;

import app.lang.Intrinsics;
import app.lang.Reflection;

public final class ContextServiceDefinition implements Function2 {
   /**
    * Builds the SoundEffects bound as ActionHandler. Both dependencies are unqualified scope
    * lookups; the parameters holder is null-checked but not otherwise used.
    */
   public final Object create(Scope $this$single, ParametersHolder it) {
      Intrinsics.e($this$single, "$this$single");
      Intrinsics.e(it, "it");
      Context context = (Context)$this$single.c(Reflection.b(Context.class), null, null);
      PrefsProvider prefsProvider = (PrefsProvider)$this$single.c(Reflection.b(PrefsProvider.class), null, null);
      return new SoundEffects(context, prefsProvider);
   }

   @Override
   public Object t(Object scope, Object parameters) {
      return this.create((Scope)scope, (ParametersHolder)parameters);
   }
}
