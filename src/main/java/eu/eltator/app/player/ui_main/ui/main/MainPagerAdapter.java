/*
 * Supplies the main screen's pager with its tabs: Player, Library and Bookmarks in that order, or
 * only Library and Bookmarks in split view. tabForPosition maps a pager position to a Tab, and
 * getItemId and createFragment both go through it, so they and getItemCount must agree on the
 * range of valid positions. Each Tab keeps a fixed id (0, 1, 2) in both layouts. containsItem and
 * getTagForItemId work on these ids, and Tab.toPosition turns an id back into a position for the
 * current layout.
 */
package eu.eltator.app.player.ui_main.ui.main;

import kotlin.collections.CollectionsKt;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.bookmarks.action.BookmarkFragment;

import eu.eltator.audiobook.player.ui_main.ui.features.player.PlayerFragment;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import app.library.LibraryFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import pager.TaggedFragmentStateAdapter;

public final class MainPagerAdapter extends TaggedFragmentStateAdapter {

    public MainPagerAdapter(FragmentManager fragmentManager, Lifecycle fragmentLifecycle, boolean isSplitView) {
        super(fragmentManager, fragmentLifecycle);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(fragmentLifecycle, "fragmentLifecycle");
        this.fragmentManager = fragmentManager;
        this.isSplitView = isSplitView;
    }

    @Override
    public boolean containsItem(long itemId) {
        List supportedTabs;
        if (this.isSplitView) {
            supportedTabs = CollectionsKt.listOf(new Long[]{Tab.Library.INSTANCE.getId(), Tab.Bookmarks.INSTANCE.getId()});
        } else {
            supportedTabs = CollectionsKt.listOf(new Long[]{Tab.Player.INSTANCE.getId(), Tab.Library.INSTANCE.getId(), Tab.Bookmarks.INSTANCE.getId()});
        }
        return supportedTabs.contains(itemId);
    }

    @Override
    public Fragment createFragment(int position) {
        // The Player tab looks for an existing fragment under the same tag that getTagForItemId
        // gives id 0, and reuses it if found, so a player fragment already held by the fragment
        // manager is not created twice; Library and Bookmarks are always built fresh.
        Tab tab = tabForPosition(position);
        Fragment fragment;
        if (Intrinsics.areEqual(tab, Tab.Player.INSTANCE)) {
            Fragment f = this.fragmentManager.findFragmentByTag("uiMain.PlayerFragment");
            if (f == null) {
                f = new PlayerFragment();
            }
            fragment = f;
        } else if (Intrinsics.areEqual(tab, Tab.Library.INSTANCE)) {
            fragment = new LibraryFragment();
        } else {
            // Reached only if tabForPosition returned a Tab other than the three singletons.
            if (!Intrinsics.areEqual(tab, Tab.Bookmarks.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            fragment = new BookmarkFragment();
        }
        return fragment;
    }

    @Override
    public String getTagForItemId(long itemId) {
        if (itemId == Tab.Player.INSTANCE.getId()) {
            return "uiMain.PlayerFragment";
        }
        if (itemId == Tab.Library.INSTANCE.getId()) {
            return "uiMain.LibraryFragment";
        }
        if (itemId == Tab.Bookmarks.INSTANCE.getId()) {
            return "uiMain.BookmarkFragment";
        }
        // Any id other than 0, 1 or 2 fails here instead of getting a tag.
        throw new IllegalStateException("Item with id " + itemId + " does not exist");
    }

    @Override
    public int getItemCount() {
        // Must match the positions tabForPosition accepts: 0 and 1 in split view, 0 to 2
        // otherwise.
        return this.isSplitView ? 2 : 3;
    }

    @Override
    public long getItemId(int position) {
        return tabForPosition(position).getId();
    }

    public final Tab tabForPosition(int position) {
        Tab tab;
        if (this.isSplitView) {
            // In split view position 0 is Library and 1 is Bookmarks; any other position,
            // negatives included, throws.
            if (position != 0) {
                if (position != 1) {
                    throw new IllegalStateException("Tab at " + position + " not supported in splitView");
                }
                tab = Tab.Bookmarks.INSTANCE;
            } else {
                tab = Tab.Library.INSTANCE;
            }
        } else if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    throw new IllegalStateException("Tab at " + position + " not supported");
                }
                tab = Tab.Bookmarks.INSTANCE;
            } else {
                tab = Tab.Library.INSTANCE;
            }
        } else {
            tab = Tab.Player.INSTANCE;
        }
        return tab;
    }

    private final FragmentManager fragmentManager;
    private final boolean isSplitView;

    /**
     * Tab identities with stable ids; each subclass has one shared INSTANCE and equality is by
     * subclass, so the Intrinsics.areEqual checks in createFragment match on type.
     */
    public static abstract class Tab {
        private final long id;

        private Tab(long id) {
            this.id = id;
        }

        /**
         * Lets the nested subclasses reach the private constructor; the marker argument is
         * ignored.
         */
        public Tab(long id, DefaultConstructorMarker marker) {
            this(id);
        }

        public final long getId() {
            return this.id;
        }

        /**
         * Inverse of tabForPosition. Outside split view the id is the position. In split view the
         * id is shifted down by one, so Bookmarks with id 2 becomes position 1, while Player with
         * id 0 gives -1, which is turned into null because that tab has no position there.
         */
        public final Integer toPosition(boolean isSplitView) {
            Integer position;
            if (isSplitView) {
                // Split view has no player tab, so every position shifts down by one
                Long index = Long.valueOf(this.id - 1);
                position = null;
                if (index.longValue() < 0) {
                    index = null;
                }
                if (index != null) {
                    position = (int) index.longValue();
                }
            } else {
                position = (int) this.id;
            }
            return position;
        }

        public static final class Player extends Tab {
            public static final Player INSTANCE = new Player();

            private Player() {
                super(0L, null);
            }

            /**
             * Equal to any Player instance, matching its use as a singleton.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof Player)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                return 197396224;
            }

            @Override
            public String toString() {
                return "Player";
            }
        }

        public static final class Library extends Tab {
            public static final Library INSTANCE = new Library();

            private Library() {
                super(1L, null);
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof Library)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                return -1810875268;
            }

            @Override
            public String toString() {
                return "Library";
            }
        }

        public static final class Bookmarks extends Tab {
            public static final Bookmarks INSTANCE = new Bookmarks();

            private Bookmarks() {
                super(2L, null);
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof Bookmarks)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                return 435039614;
            }

            @Override
            public String toString() {
                return "Bookmarks";
            }
        }

    }
}
