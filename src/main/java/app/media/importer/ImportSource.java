/*
 * Declares the folder scan and file import steps as Kotlin suspend functions, hence the trailing
 * Continuation parameters and Object returns.
 */
package app.media.importer;

import android.net.Uri;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.audio.UriWithName;

public interface ImportSource {

    Object scanFolder(Uri uri, Continuation<? super List<? extends List<UriWithName>>> $completion);

    Object importFiles(List list, kotlin.jvm.functions.Function4 callback, Continuation<? super Integer> $completion);
}
