package pager;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * A FragmentStateAdapter whose pages each have a fixed fragment tag, so a page's fragment can also
 * be found by tag (MainPagerAdapter reuses a PlayerFragment by the tag it gets when it is shown
 * outside the pager).
 */
public abstract class TaggedFragmentStateAdapter extends FragmentStateAdapter {

    public TaggedFragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /** The tag of the page with this item id. */
    public abstract String getTagForItemId(long itemId);
}
