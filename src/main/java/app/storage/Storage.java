/*
 * Contract for string-keyed operations taking long arguments, where load returns a coroutine
 * Deferred while read returns a String directly.
 */
package app.storage;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface Storage {
   void store(@NotNull String key, long value);

   Deferred load(@NotNull String key, long first, long second);

   void delete(@NotNull String key, long value);

   String read(@NotNull String key, long first, long second);
}
