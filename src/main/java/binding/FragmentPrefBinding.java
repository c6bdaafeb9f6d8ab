/*
 * Adapts the list_screen binding to the FragmentPrefBinding type. inflate builds a
 * ListScreenBinding first, then the private constructor copies its list and toolbar into public
 * fields, and getRoot forwards to the wrapped binding's root. Both binding objects point at the
 * same view objects, so there is one view tree with two bindings over it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The settings screens' binding (app/settings5/BasePreferenceFragment) under the name they use: the
 * views of {@link ListScreenBinding} (layout list_screen), which has exactly its fields.
 */
public final class FragmentPrefBinding implements ViewBinding {
    @NonNull
    private final ListScreenBinding screen;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only inflate in this class calls this constructor, so every instance wraps a freshly
     * inflated screen.
     */
    private FragmentPrefBinding(@NonNull ListScreenBinding screen) {
        this.screen = screen;
        this.recyclerView = screen.recyclerView;
        this.toolbar = screen.toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return screen.getRoot();
    }

    @NonNull
    public static FragmentPrefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return new FragmentPrefBinding(ListScreenBinding.inflate(inflater, parent, attachToParent));
    }
}
