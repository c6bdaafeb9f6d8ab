/*
 * Binds the main_screen layout to typed fields so callers reach its views without id lookups.
 * inflate creates the tree under a CoordinatorLayout root and hands it to bind, which resolves
 * seven required children, from the content layout to the app bar, and throws on the first one
 * absent. The built object exposes those children as final fields and the root through getRoot,
 * and none of them changes after construction.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import itemlist.R;

public final class MainScreenBinding implements ViewBinding {
    
    /**
     * Private and typed as CoordinatorLayout because bind casts the layout root to that type;
     * callers reach it through getRoot.
     */
    private final CoordinatorLayout root;
    
    /**
     * Public final view references, each non-null once bind succeeds.
     */
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final Button actionButton;
    public final RecyclerView itemList;
    public final MaterialToolbar toolbar;
    public final AppBarLayout appBar;

    /**
     * Private, so only bind creates instances, and only after every lookup has succeeded.
     */
    private MainScreenBinding(
            CoordinatorLayout root,
            ConstraintLayout contentLayout,
            TextView titleText,
            TextView subtitleText,
            Button actionButton,
            RecyclerView itemList,
            MaterialToolbar toolbar,
            AppBarLayout appBar) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.itemList = itemList;
        this.toolbar = toolbar;
        this.appBar = appBar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static MainScreenBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only for layout params. The view is attached below only when
        // attachToParent is true, and a null parent with true fails at addView.
        View root = inflater.inflate(R.layout.main_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the seven children in a fixed order within rootView. If two are absent, the
     * exception names the earlier one in that order, so content_layout is reported before toolbar.
     * Each message is built from getResourceName on the missing id.
     */
    public static MainScreenBinding bind(View rootView) {
        int id;
        
        id = R.id.content_layout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.action_button;
        Button actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.item_list;
        RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
        if (itemList == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.app_bar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // The root is cast last, so a layout whose top view is not a CoordinatorLayout passes
        // every lookup and then throws ClassCastException.
        return new MainScreenBinding(
                (CoordinatorLayout) rootView,
                contentLayout,
                titleText,
                subtitleText,
                actionButton,
                itemList,
                toolbar,
                appBar
        );
    }
}
