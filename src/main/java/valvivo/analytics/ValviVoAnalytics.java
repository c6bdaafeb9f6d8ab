package valvivo.analytics;

import valvivo.ValviVoEvent;

/**
 * The buy-slots dialog's analytics: which offer was chosen. app.repository.SessionRepository
 * implements it over the dialog's tracker.
 */
public interface ValviVoAnalytics {
    void logEvent(ValviVoEvent event);
}
