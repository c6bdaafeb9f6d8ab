/*
 * View binding for one file picker row: it finds the name text, the add button and the bulk import
 * button inside the row's root LinearLayout. inflate builds the row from its layout and hands it
 * to bind. bind checks each child in turn and builds the binding only when all three exist.
 * Callers keep the binding and read its public fields instead of looking views up again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eltator.ab.player.R;

/**
 * A row of the file picker's list (layout item_entry): the file or folder name, its add button
 * and, on root folders, the bulk import button.
 */
public final class ItemEntryBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView textView;

    public final View addBtn;

    public final View abBulkImportBtn;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ItemEntryBinding(LinearLayout rootView, TextView textView, View addBtn, View abBulkImportBtn) {
        this.rootView = rootView;
        this.textView = textView;
        this.addBtn = addBtn;
        this.abBulkImportBtn = abBulkImportBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is always inflated unattached and added by hand afterwards. When attachToParent
     * is true, parent must be non-null, or addView throws.
     */
    public static ItemEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id always holds the last lookup tried. If entry_add_button is absent, the failure message
     * therefore names entry_add_button and not the text view found before it.
     */
    public static ItemEntryBinding bind(View rootView) {
        int id = R.id.entry_text;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.entry_add_button;
            View addBtn = ViewBindings.findChildViewById(rootView, id);
            if (addBtn != null) {
                id = R.id.entry_bulk_import_button;
                View abBulkImportBtn = ViewBindings.findChildViewById(rootView, id);
                if (abBulkImportBtn != null) {
                    // The root must be a LinearLayout; any other root type throws
                    // ClassCastException here.
                    return new ItemEntryBinding((LinearLayout) rootView, textView, addBtn, abBulkImportBtn);
                }
            }
        }
        // Reached only when a lookup returned null, so getResourceName resolves the first id that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
