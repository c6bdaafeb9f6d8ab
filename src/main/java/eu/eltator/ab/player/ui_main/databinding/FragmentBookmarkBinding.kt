package eu.eltator.ab.player.ui_main.databinding

import app.binding.LibraryScreenBinding

/** The Bookmarks tab's binding (layout library_screen) under the name BookmarkFragment uses. */
typealias FragmentBookmarkBinding = LibraryScreenBinding
