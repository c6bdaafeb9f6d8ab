package folderpicker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.V_2;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.Z_2;

import extras.CreationExtras;

import app.lang.Intrinsics;
import app.lang.Reflection;

import lookup.ScopeLookup;

import app.value.Value;

import viewmodel.ViewModelResolver;

import functions.AcknowledgeCallback;

/**
 * Resolves ImportViewModel in the store of whatever storeOwner returns. FolderPickerFragment
 * passes itself, so the view model lives as long as that fragment's store.
 */
public final class ViewModelCreator implements AcknowledgeCallback {
    final Fragment fragment;
    final AcknowledgeCallback extrasProducer;
    final AcknowledgeCallback scopeOwner;
    final Value value;
    final AcknowledgeCallback storeOwner;

    public ViewModelCreator(Fragment fragment, Value value, AcknowledgeCallback storeOwner, AcknowledgeCallback extrasProducer, AcknowledgeCallback scopeOwner) {
        this.fragment = fragment;
        this.value = value;
        this.storeOwner = storeOwner;
        this.extrasProducer = extrasProducer;
        this.scopeOwner = scopeOwner;
    }

    @Override
    public final V_2 invoke() {
        Fragment fragment = this.fragment;
        Value value = this.value;
        AcknowledgeCallback storeOwner = this.storeOwner;
        AcknowledgeCallback extrasProducer = this.extrasProducer;
        AcknowledgeCallback scopeOwner = this.scopeOwner;
        // storeOwner must return a Z_2; any other result fails this cast.
        Y_2 store = ((Z_2) storeOwner.invoke()).n();
        // With no extras producer, or one that returns null, the fragment's k() extras are used.
        CreationExtras extras = extrasProducer != null ? (CreationExtras) extrasProducer.invoke() : null;
        if (extras == null) {
            extras = fragment.k();
            Intrinsics.checkNotNullValue(extras, "<get-defaultViewModelCreationExtras>(...)");
        }
        // scopeOwner is passed through unchanged. FolderPickerFragment supplies its parameters
        // producer in this position.
        return ViewModelResolver.resolveViewModel(Reflection.getKotlinClass(ImportViewModel.class), store, (String) null, extras, value, ScopeLookup.getScope(fragment), scopeOwner, 4, (Object) null);
    }
}
