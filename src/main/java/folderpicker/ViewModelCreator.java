/*
 * Resolves ImportViewModel through Koin when invoked. It takes the ViewModelStore from the
 * store-owner function and picks creation extras. It then passes these, with the qualifier, the
 * fragment's Koin scope and the last function, to resolveViewModel. The store owner decides how
 * long the view model lives.
 */
package folderpicker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import org.koin.core.qualifier.Qualifier;

import org.koin.androidx.viewmodel.GetViewModelKt;

import kotlin.jvm.functions.Function0;

public final class ViewModelCreator implements Function0 {
    final Fragment fragment;
    final Function0 extrasProducer;
    final Function0 scopeOwner;
    /**
     * Koin qualifier passed through unchanged; null means no qualifier.
     */
    final Qualifier value;
    final Function0 storeOwner;

    public ViewModelCreator(Fragment fragment, Qualifier value, Function0 storeOwner, Function0 extrasProducer, Function0 scopeOwner) {
        this.fragment = fragment;
        this.value = value;
        this.storeOwner = storeOwner;
        this.extrasProducer = extrasProducer;
        this.scopeOwner = scopeOwner;
    }

    @Override
    public final ViewModel invoke() {
        Fragment fragment = this.fragment;
        Qualifier value = this.value;
        Function0 storeOwner = this.storeOwner;
        Function0 extrasProducer = this.extrasProducer;
        Function0 scopeOwner = this.scopeOwner;
        // storeOwner must return a ViewModelStoreOwner; any other result fails this cast.
        ViewModelStore store = ((ViewModelStoreOwner) storeOwner.invoke()).getViewModelStore();
        // With no extras producer, or one that returns null, the fragment's getDefaultViewModelCreationExtras() extras are used.
        CreationExtras extras = extrasProducer != null ? (CreationExtras) extrasProducer.invoke() : null;
        if (extras == null) {
            extras = fragment.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "<get-defaultViewModelCreationExtras>(...)");
        }
        // The class is fixed to ImportViewModel whatever the fields hold. The null key leaves the
        // store key to resolveViewModel, and scopeOwner goes in as the parameters producer.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ImportViewModel.class), store, (String) null, extras, value, AndroidKoinScopeExtKt.getKoinScope(fragment), scopeOwner);
    }
}
