package app.categories;

import android.content.ComponentCallbacks;

import categorymodel.CategoryPickerViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Looks up CategoryPickerViewModel by its Kotlin class, passing qualifier and parameters through
 * unchanged, which includes null.
 */
public final class LazyResolver implements Function0<CategoryPickerViewModel> {
    final ComponentCallbacks callbacks;
    final bc.a_2 qualifier;
    final Function0 parameters;

    public LazyResolver(ComponentCallbacks componentCallbacks, bc.a_2 qualifier, Function0 parameters) {
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final CategoryPickerViewModel invoke() {
        return (CategoryPickerViewModel) Ob.a_2.a(this.callbacks).c(Reflection.getOrCreateKotlinClass(CategoryPickerViewModel.class), this.qualifier, this.parameters);
    }
}
