/*
 * Resolves the category picker view model from the Koin scope of a given component, passing along
 * an optional qualifier and parameter supplier; the picker dialog wraps it in a lazy so that
 * resolution runs on first use.
 */
package app.categories;

import android.content.ComponentCallbacks;

import categorymodel.CategoryPickerViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class LazyResolver implements Function0<CategoryPickerViewModel> {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public LazyResolver(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final CategoryPickerViewModel invoke() {
        // With a null qualifier and null parameters, as the dialog supplies them, Koin returns its
        // default definition for the class.
        return (CategoryPickerViewModel) AndroidKoinScopeExtKt.getKoinScope(this.callbacks).get(Reflection.getOrCreateKotlinClass(CategoryPickerViewModel.class), this.qualifier, this.parameters);
    }
}
