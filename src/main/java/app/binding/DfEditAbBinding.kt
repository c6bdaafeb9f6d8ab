package app.binding

/** The audiobook editor's binding (layout df_edit_ab); EditAbFragment reads its views by its own names. */
typealias DfEditAbBinding = app.ui.binding.ScreenBinding
