/*
 * Binds the views of one category card layout to typed public fields in the same way as the
 * bookmark card binding: inflate builds LayoutIds.categoryCard, optionally attaches it and passes
 * it to bind. bind resolves 12 children by BookmarkMenuIds ids in a fixed order and throws with
 * the resource name of the first one missing. Six of the children are also exposed under a second
 * field name; each such pair holds the same view object, so either name reaches the same widget.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import eu.eltator.ab.player.ui_categories.ui.button.CategoryButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.BookmarkMenuIds;
import resources.LayoutIds;

/**
 * 卡片列表项视图绑定实现。
 */
public final class CategoryCardBinding implements ViewBinding {
    /**
     * The card given to bind, cast to MaterialCardView there and returned by getRoot.
     */
    private final MaterialCardView rootView;

    public final CategoryButton categoryButton;

    /**
     * A ConstraintLayout Barrier, required by bind although it draws nothing.
     */
    public final Barrier barrier;

    public final ImageView imageView;

    public final TextView titleText;

    public final TextView detailText;

    public final TextView countText;

    public final ImageView iconImage;

    public final TextView timeText;

    public final TextView labelText;

    /**
     * A nested ConstraintLayout found by id inside the card and required like the other children.
     */
    public final ConstraintLayout contentLayout;

    public final TextView durationText;

    public final ImageView thumbnailImage;

    /** The names LibraryEntryAdapter binds the row's views by. */
    public final CategoryButton abCategory;

    /**
     * The same object as imageView. Likewise, bmGarviBexCountTw is titleText, bmNoteCountTw is
     * detailText, bmTrackingIntervalNoteCount is countText and playerAbArtwork is thumbnailImage.
     */
    public final ImageView abSearchIv;

    public final TextView bmGarviBexCountTw;

    public final TextView bmNoteCountTw;

    public final TextView bmTrackingIntervalNoteCount;

    public final ImageView playerAbArtwork;

    /**
     * Takes the root and the 12 found views. The six second-name fields are not parameters; they
     * are copied from these views at the end.
     */
    private CategoryCardBinding(
            MaterialCardView rootView,
            CategoryButton categoryButton,
            Barrier barrier,
            ImageView imageView,
            TextView titleText,
            TextView detailText,
            TextView countText,
            ImageView iconImage,
            TextView timeText,
            TextView labelText,
            ConstraintLayout contentLayout,
            TextView durationText,
            ImageView thumbnailImage
    ) {
        this.rootView = rootView;
        this.categoryButton = categoryButton;
        this.barrier = barrier;
        this.imageView = imageView;
        this.titleText = titleText;
        this.detailText = detailText;
        this.countText = countText;
        this.iconImage = iconImage;
        this.timeText = timeText;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.durationText = durationText;
        this.thumbnailImage = thumbnailImage;
        // Each second-name field gets the same reference as its first-name field, so both read the
        // same view; setting text through bmGarviBexCountTw changes the view behind titleText too.
        // iconImage, timeText, labelText, contentLayout, durationText and barrier have no second
        // name.
        this.abCategory = categoryButton;
        this.abSearchIv = imageView;
        this.bmGarviBexCountTw = titleText;
        this.bmNoteCountTw = detailText;
        this.bmTrackingIntervalNoteCount = countText;
        this.playerAbArtwork = thumbnailImage;
    }

    /**
     * 查找所需的子视图并创建绑定；缺少视图时抛出异常。
     */
    public static CategoryCardBinding bind(View view) {
        // Holds the id of the latest lookup, so after a failed lookup falls out of the chain it
        // names the missing view in the exception.
        int id;
        // Lookups run in this order and stop at the first absent view. With categoryButton present
        // but both barrier and thumbnailImage missing, only barrier is reported.
        id = BookmarkMenuIds.categoryButton;
        CategoryButton categoryButton = (CategoryButton) ViewBindings.findChildViewById(view, id);
        if (categoryButton != null) {
            id = BookmarkMenuIds.barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
            if (barrier != null) {
                id = BookmarkMenuIds.imageView;
                // A view found under an id but of a type other than the cast raises
                // ClassCastException rather than the missing-view error.
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = BookmarkMenuIds.titleText;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = BookmarkMenuIds.detailText;
                        TextView detailText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (detailText != null) {
                            id = BookmarkMenuIds.countText;
                            TextView countText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (countText != null) {
                                id = BookmarkMenuIds.iconImage;
                                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (iconImage != null) {
                                    id = BookmarkMenuIds.timeText;
                                    TextView timeText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (timeText != null) {
                                        id = BookmarkMenuIds.labelText;
                                        TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (labelText != null) {
                                            id = BookmarkMenuIds.contentLayout;
                                            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                            if (contentLayout != null) {
                                                id = BookmarkMenuIds.durationText;
                                                TextView durationText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (durationText != null) {
                                                    id = BookmarkMenuIds.thumbnailImage;
                                                    ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (thumbnailImage != null) {
                                                        // Reached only after all 12 lookups succeeded. The
                                                        // root is cast to MaterialCardView only at this
                                                        // point.
                                                        return new CategoryCardBinding(
                                                                (MaterialCardView) view,
                                                                categoryButton,
                                                                barrier,
                                                                imageView,
                                                                titleText,
                                                                detailText,
                                                                countText,
                                                                iconImage,
                                                                timeText,
                                                                labelText,
                                                                contentLayout,
                                                                durationText,
                                                                thumbnailImage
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
        // Reached only when some ViewBindings.findChildViewById lookup returned null. getResourceName turns the saved id
        // into its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        // The message carries the name in package:type/entry form. An id the resources cannot name
        // raises Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent may be null only when attachToParent is false, since parent.addView is called
     * otherwise.
     */
    public static CategoryCardBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false, so the returned view is the card itself, the root that bind
        // expects, while parent can still provide its layout parameters.
        View view = inflater.inflate(LayoutIds.categoryCard, parent, false);
        if (attachToParent) {
            // The card is attached before bind, so a missing child throws after the card is
            // already in parent.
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
