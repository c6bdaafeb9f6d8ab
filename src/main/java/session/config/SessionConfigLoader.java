/*
 * One suspend-style load call taking an options map plus success and failure callbacks.
 */
package session.config;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface SessionConfigLoader {
   Object load(Map options, Function2 onSuccess, Function2 onFailure, Continuation continuation);
}
