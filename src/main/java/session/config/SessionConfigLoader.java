package session.config;

import java.util.Map;

import lb.p_2;

/**
 * Loading takes an options map, a success callback, a failure callback and a continuation.
 */
public interface SessionConfigLoader {
   Object load(Map options, p_2 onSuccess, p_2 onFailure, cb.e_2 continuation);
}
