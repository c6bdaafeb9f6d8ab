/*
 * Contract that maps a Uri to a Long id and checks a string.
 */
package app.uri;

import android.net.Uri;

public interface UriResolver {
    Long resolveId(Uri uri);

    boolean isAllowed(String value);
}
