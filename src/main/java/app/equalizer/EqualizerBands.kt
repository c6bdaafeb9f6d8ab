package app.equalizer

/**
 * One band of the equalizer: its index, its centre frequency in Hz and its level in dB. The
 * settings sheet and the analytics tracker read the same values under their own names.
 */
data class EqualizerBand(
    val band: Short,
    val centerFrequencyHz: Int,
    val level: Int,
) {
    val index: Int get() = band.toInt()

    val centerFreq: Int get() = centerFrequencyHz

    val frequency: Int get() = centerFrequencyHz
}

/**
 * The bands of the equalizer with the level range they share, in dB.
 */
data class EqualizerBands(
    val lowerBoundLevel: Int,
    val upperBoundLevel: Int,
    val bands: List<EqualizerBand>,
) {
    val minDb: Int get() = lowerBoundLevel

    val maxDb: Int get() = upperBoundLevel
}
