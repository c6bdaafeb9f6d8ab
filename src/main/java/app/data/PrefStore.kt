package app.data

/**
 * The name the DI module binds the guid store under (PlaybackModule); PrefDataSource is it.
 */
interface PrefStore : DataSource
