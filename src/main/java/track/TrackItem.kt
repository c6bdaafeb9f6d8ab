package track

/** One file of an audiobook: its URI and its length in ms, in playlist order (db's; local copy until it lands). */
data class TrackItem(val uri: String, val playtime: Long)
