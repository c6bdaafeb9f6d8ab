package connector

/** The player's position jumped from [previousPositionMs] to [positionMs]. */
data class PositionChange(val previousPositionMs: Long, val positionMs: Long)
