package callback;

import app.coroutines.e_2;

public interface Handler2 {
    Object awaitResult(e_2 continuation);

    /**
     * Reports readiness without blocking.
     */
    boolean isReady();

    /**
     * No rule is set here on null or empty tokens.
     */
    void setToken(String token);
}
