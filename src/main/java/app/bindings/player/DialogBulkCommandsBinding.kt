package app.bindings.player

/** The bulk commands dialog's binding (layout player_controls) under the name the dialog uses. */
typealias DialogBulkCommandsBinding = PlayerControlsBinding
