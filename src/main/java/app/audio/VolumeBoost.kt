/*
 * Makes app.volume.VolumeBoost reachable from the app.audio package under the same name.
 */
package app.audio

typealias VolumeBoost = app.volume.VolumeBoost
