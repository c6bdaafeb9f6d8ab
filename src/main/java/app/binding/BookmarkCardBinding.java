/*
 * Binds the views of one bookmark card layout to typed public fields, so callers reach each child
 * without repeated lookups. inflate builds the card from LayoutIds.bookmarkCard, optionally adds
 * it to a parent and hands it to bind; bind can also be called directly on a card inflated
 * elsewhere. bind looks up 21 children by their BookmarkMenuIds ids in a fixed order and stops at
 * the first one that is absent, throwing with that id's resource name. Only a fully resolved card
 * produces a binding, and the private constructor sets its final fields once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.card.MaterialCardView;

import eu.eltator.ab.player.ui_categories.ui.button.CategoryButton;
import eu.eltator.ab.player.ui_main.ui.features.bookmarks.buttons.PlayBookmarkButton;
import eu.eltator.ab.player.ui_main.ui.features.bookmarks.buttons.ToggleIconButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.BookmarkMenuIds;
import resources.LayoutIds;

/**
 * 卡片列表项视图绑定实现。
 */
public final class BookmarkCardBinding implements ViewBinding {
    /**
     * The card passed to bind, returned by getRoot. bind casts it to MaterialCardView, so a root
     * of any other type fails with ClassCastException before a binding exists.
     */
    private final MaterialCardView rootView;

    /**
     * Each public field is final and holds the child found under a BookmarkMenuIds id of the same
     * or a similar name, for example titleText from bookmarkTitleText.
     */
    public final ImageButton playImageButton;

    public final CategoryButton categoryButton;

    public final TextView titleText;

    /**
     * A ConstraintLayout Group, a helper that applies its visibility to the views it references;
     * bind requires it like any drawn child.
     */
    public final Group bookmarkGroup;

    /**
     * Bound from the playBookmarkButton id. playBookmarkButtonSecondary is a separate view of the
     * same type found under its own id, and both must exist.
     */
    public final PlayBookmarkButton playBookmarkButton;

    public final ToggleIconButton toggleIconButton;

    /**
     * Two SeekBar fields are bound, this one from the progressBar id and seekBar from the seekBar
     * id, so they are distinct views.
     */
    public final SeekBar progressBar;

    public final TextView timeText;

    public final ImageButton skipImageButton;

    public final TextView subtitleText;

    /**
     * A second Group, distinct from bookmarkGroup, found under controlsGroup and equally required.
     */
    public final Group controlsGroup;

    public final ToggleIconButton toggleIconButtonSecondary;

    public final SeekBar seekBar;

    /**
     * elapsedText and totalText are separate from timeText, each required under its own id.
     */
    public final TextView elapsedText;

    public final TextView totalText;

    public final PlayBookmarkButton playBookmarkButtonSecondary;

    public final TextView statusText;

    public final TextView infoText;

    /**
     * Barriers are ConstraintLayout layout helpers; topBarrier and bottomBarrier are looked up and
     * required even though they draw nothing.
     */
    public final Barrier topBarrier;

    /**
     * Typed only as View because bind stores the lookup result without a cast, so any view type
     * under dividerView is accepted.
     */
    public final View dividerView;

    public final Barrier bottomBarrier;

    /**
     * Private, so bind is the only way to create a binding. It stores the references without
     * checks because bind passes it only non-null views.
     */
    private BookmarkCardBinding(
            MaterialCardView rootView,
            ImageButton playImageButton,
            CategoryButton categoryButton,
            TextView titleText,
            Group bookmarkGroup,
            PlayBookmarkButton playBookmarkButton,
            ToggleIconButton toggleIconButton,
            SeekBar progressBar,
            TextView timeText,
            ImageButton skipImageButton,
            TextView subtitleText,
            Group controlsGroup,
            ToggleIconButton toggleIconButtonSecondary,
            SeekBar seekBar,
            TextView elapsedText,
            TextView totalText,
            PlayBookmarkButton playBookmarkButtonSecondary,
            TextView statusText,
            TextView infoText,
            Barrier topBarrier,
            View dividerView,
            Barrier bottomBarrier
    ) {
        // The class has no setters, so a binding keeps these references once they are assigned,
        // while the views themselves stay mutable.
        this.rootView = rootView;
        this.playImageButton = playImageButton;
        this.categoryButton = categoryButton;
        this.titleText = titleText;
        this.bookmarkGroup = bookmarkGroup;
        this.playBookmarkButton = playBookmarkButton;
        this.toggleIconButton = toggleIconButton;
        this.progressBar = progressBar;
        this.timeText = timeText;
        this.skipImageButton = skipImageButton;
        this.subtitleText = subtitleText;
        this.controlsGroup = controlsGroup;
        this.toggleIconButtonSecondary = toggleIconButtonSecondary;
        this.seekBar = seekBar;
        this.elapsedText = elapsedText;
        this.totalText = totalText;
        this.playBookmarkButtonSecondary = playBookmarkButtonSecondary;
        this.statusText = statusText;
        this.infoText = infoText;
        this.topBarrier = topBarrier;
        this.dividerView = dividerView;
        this.bottomBarrier = bottomBarrier;
    }

    /**
     * 查找所需的子视图并创建绑定；缺少视图时抛出异常。
     */
    public static BookmarkCardBinding bind(View view) {
        // Declared before the chain and reassigned before each lookup. When a lookup fails and
        // control falls through, it still holds the id of that failed lookup.
        int id;
        // The lookup order decides which id is reported when several views are absent. If both the
        // category button and the title text are missing, the chain stops at
        // bookmarkCategoryButton and never looks up bookmarkTitleText.
        id = BookmarkMenuIds.playImageButton;
        // Each cast applies only to a found view. A view that exists under this id but is not an
        // ImageButton raises ClassCastException instead of the missing-view error.
        ImageButton playImageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (playImageButton != null) {
            id = BookmarkMenuIds.bookmarkCategoryButton;
            CategoryButton categoryButton = (CategoryButton) ViewBindings.findChildViewById(view, id);
            if (categoryButton != null) {
                id = BookmarkMenuIds.bookmarkTitleText;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = BookmarkMenuIds.bookmarkGroup;
                    // Group and Barrier lookups go through the same null check, so a layout
                    // without these helpers cannot be bound.
                    Group bookmarkGroup = (Group) ViewBindings.findChildViewById(view, id);
                    if (bookmarkGroup != null) {
                        id = BookmarkMenuIds.playBookmarkButton;
                        PlayBookmarkButton playBookmarkButton = (PlayBookmarkButton) ViewBindings.findChildViewById(view, id);
                        if (playBookmarkButton != null) {
                            id = BookmarkMenuIds.toggleIconButton;
                            ToggleIconButton toggleIconButton = (ToggleIconButton) ViewBindings.findChildViewById(view, id);
                            if (toggleIconButton != null) {
                                id = BookmarkMenuIds.progressBar;
                                SeekBar progressBar = (SeekBar) ViewBindings.findChildViewById(view, id);
                                if (progressBar != null) {
                                    id = BookmarkMenuIds.bookmarkTimeText;
                                    TextView timeText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (timeText != null) {
                                        id = BookmarkMenuIds.skipImageButton;
                                        ImageButton skipImageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                                        if (skipImageButton != null) {
                                            id = BookmarkMenuIds.subtitleText;
                                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (subtitleText != null) {
                                                id = BookmarkMenuIds.controlsGroup;
                                                Group controlsGroup = (Group) ViewBindings.findChildViewById(view, id);
                                                if (controlsGroup != null) {
                                                    id = BookmarkMenuIds.toggleIconButtonSecondary;
                                                    ToggleIconButton toggleIconButtonSecondary = (ToggleIconButton) ViewBindings.findChildViewById(view, id);
                                                    if (toggleIconButtonSecondary != null) {
                                                        id = BookmarkMenuIds.seekBar;
                                                        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, id);
                                                        if (seekBar != null) {
                                                            id = BookmarkMenuIds.elapsedText;
                                                            TextView elapsedText = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (elapsedText != null) {
                                                                id = BookmarkMenuIds.totalText;
                                                                TextView totalText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (totalText != null) {
                                                                    id = BookmarkMenuIds.playBookmarkButtonSecondary;
                                                                    PlayBookmarkButton playBookmarkButtonSecondary = (PlayBookmarkButton) ViewBindings.findChildViewById(view, id);
                                                                    if (playBookmarkButtonSecondary != null) {
                                                                        id = BookmarkMenuIds.statusText;
                                                                        TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (statusText != null) {
                                                                            id = BookmarkMenuIds.infoText;
                                                                            TextView infoText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (infoText != null) {
                                                                                id = BookmarkMenuIds.topBarrier;
                                                                                Barrier topBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
                                                                                if (topBarrier != null) {
                                                                                    id = BookmarkMenuIds.dividerView;
                                                                                    View dividerView = ViewBindings.findChildViewById(view, id);
                                                                                    if (dividerView != null) {
                                                                                        id = BookmarkMenuIds.bottomBarrier;
                                                                                        Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
                                                                                        if (bottomBarrier != null) {
                                                                                            // Reached only after all 21 lookups returned
                                                                                            // non-null, so every public field of the new binding
                                                                                            // is non-null. The root itself is cast here, after
                                                                                            // the children were found.
                                                                                            return new BookmarkCardBinding(
                                                                                                    (MaterialCardView) view,
                                                                                                    playImageButton,
                                                                                                    categoryButton,
                                                                                                    titleText,
                                                                                                    bookmarkGroup,
                                                                                                    playBookmarkButton,
                                                                                                    toggleIconButton,
                                                                                                    progressBar,
                                                                                                    timeText,
                                                                                                    skipImageButton,
                                                                                                    subtitleText,
                                                                                                    controlsGroup,
                                                                                                    toggleIconButtonSecondary,
                                                                                                    seekBar,
                                                                                                    elapsedText,
                                                                                                    totalText,
                                                                                                    playBookmarkButtonSecondary,
                                                                                                    statusText,
                                                                                                    infoText,
                                                                                                    topBarrier,
                                                                                                    dividerView,
                                                                                                    bottomBarrier
                                                                                            );
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some ViewBindings.findChildViewById lookup returned null. getResourceName turns the saved id
        // into its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        // getResourceName gives the id in package:type/entry form. An id the resources cannot name
        // raises Resources.NotFoundException here instead of this NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Creates a card from LayoutIds.bookmarkCard and binds it. parent may be null only when
     * attachToParent is false, because otherwise parent.addView is called on it.
     */
    public static BookmarkCardBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false, so inflate returns the card itself rather than the parent, and
        // bind needs the card as its root. When parent is given, it still supplies the layout
        // parameters for the card.
        View view = inflater.inflate(LayoutIds.bookmarkCard, parent, false);
        if (attachToParent) {
            // The card is added before bind runs, so if a required child is missing, the exception
            // is thrown with the card already attached to parent.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Exposes the root card through ViewBinding.getRoot. It is the same view that bind received.
     */
    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }
}
