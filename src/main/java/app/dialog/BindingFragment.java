/*
 * Dialog fragment base that inflates a ViewBinding lazily from a supplied inflater function and
 * gives it to subclasses through getBinding. The first access runs inflateBinding, which passes
 * the fragment's own LayoutInflater to the stored function. Later calls return the same cached
 * binding.
 */
package app.dialog;

import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;

import android.view.LayoutInflater;

import dialogs.BaseDialogFragment;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public abstract class BindingFragment<T extends ViewBinding> extends BaseDialogFragment {
    private final Function3 bindingInflater;
    /**
     * The lambda runs only on the first getValue, which comes after the constructor has stored
     * bindingInflater, so reading that field there is not too early. Kotlin's default lazy is
     * synchronized.
     */
    private final Lazy binding = kotlin.LazyKt.lazy(() -> inflateBinding(this));

    /**
     * bindingInflater receives the fragment's layout inflater, a null parent and FALSE. It must
     * return a ViewBinding or the cast fails.
     */
    public BindingFragment(Function3 bindingInflater) {
        Intrinsics.checkNotNullParameter(bindingInflater, "bindingInflater");
        this.bindingInflater = bindingInflater;
    }

    private static final ViewBinding inflateBinding(BindingFragment fragment) {
        Function3 bindingInflater = fragment.bindingInflater;
        LayoutInflater layoutInflater = fragment.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        return (ViewBinding) bindingInflater.invoke(layoutInflater, null, Boolean.FALSE);
    }

    @SuppressWarnings("unchecked")
    protected final T getBinding() {
        return (T) this.binding.getValue();
    }
}
