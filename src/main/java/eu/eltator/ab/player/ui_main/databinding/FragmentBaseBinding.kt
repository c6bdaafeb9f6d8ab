package eu.eltator.ab.player.ui_main.databinding

import app.binding.HomeScreenBinding

/** The main screen's binding (layout home_screen) under the name MainFragment uses. */
typealias FragmentBaseBinding = HomeScreenBinding
