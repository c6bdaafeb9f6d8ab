/*
 * Looks up string resources by name within one package. The constructor uses the given package
 * name unless it is null or empty; otherwise it takes the package that owns resource F2.j_2.a, or
 * the context's own package when that resource is not found. getStringByName returns null when the
 * name does not resolve.
 */
package app.metadata;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

public final class StringResources {
    private final Resources resources;
    private final String packageName;

    public StringResources(Context context, String packageName) {
        // Rejects a null context before any resource access.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
        resources = context.getResources();
        if (!TextUtils.isEmpty(packageName)) {
            this.packageName = packageName;
            return;
        }
        this.packageName = resolvePackageName(context);
    }

    public static String resolvePackageName(Context context) {
        String resourcePackageName;
        try {
            resourcePackageName = context.getResources().getResourcePackageName(F2.j_2.a);
        } catch (Resources.NotFoundException e) {
            resourcePackageName = context.getPackageName();
        }
        return resourcePackageName;
    }

    public final String getStringByName(String name) {
        int identifier = resources.getIdentifier(name, "string", packageName);
        // getIdentifier returns 0 when no string of that name exists in the package; both that
        // case and a failed lookup return null, so callers cannot tell them apart.
        if (identifier == 0) {
            return null;
        }
        try {
            return resources.getString(identifier);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
