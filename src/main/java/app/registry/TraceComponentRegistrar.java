/*
 * Rewrites a registrar's component list so that each named component is created inside a trace
 * section pushed under its name and popped afterwards; components without a name pass through
 * unchanged.
 */
package app.registry;

import androidx.annotation.NonNull;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrarProcessor;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.tracing.FirebaseTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps every named component so that its creation runs inside a trace section.
 */
public class TraceComponentRegistrar implements ComponentRegistrarProcessor {
  @NonNull
  private static Object runTraced(String str, Component component, ComponentContainer componentContainer) {
    try {
      FirebaseTrace.pushTrace(str);
      return component.getFactory().create(componentContainer);
    } finally {
      FirebaseTrace.popTrace();
    }
  }

  @Override
  @NonNull
  public List processRegistrar(@NonNull ComponentRegistrar componentRegistrar) {
    ArrayList arrayList = new ArrayList();
    for (Component component : componentRegistrar.getComponents()) {
      String name = component.getName();
      if (name != null) {
        // Captured before the reassignment so the new factory calls the old component's factory
        // instead of itself.
        Component original = component;
        component = component.withFactory(componentContainer -> {
          return runTraced(name, original, componentContainer);
        });
      }
      arrayList.add(component);
    }
    // The returned list keeps the registrar's component order.
    return arrayList;
  }
}
