package app.storage.saf;

import kotlin.collections.CollectionsKt;
import app.uri.UriResolver;

import android.content.ContentResolver;
import android.content.Context;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.ArrayList;
import java.util.List;

import kotlin.io.CloseableKt;
import app.logging.AppLogger;
import kotlin.text.StringsKt;

public final class ContentUriResolver implements UriResolver {

    private final Context context;

    public ContentUriResolver(Context appContext) {
        this.context = appContext;
    }

    private final int getColumnIndexOrThrow(Cursor cursor, String name) {
        // getColumnIndex reports a missing column as a negative index, which becomes an exception
        // naming the column.
        Integer column = cursor.getColumnIndex(name);
        int idx;
        idx = column.intValue();
        if (idx < 0) {
            column = null;
        }

        if (column == null) {
            throw new IllegalStateException("Column " + name + " missing!");
        } else {
            return column.intValue();
        }
    }

    private static boolean hasDocumentRow(ContentUriResolver resolver, Uri uri, String columnId) {
        ContentResolver contentResolver = resolver.context.getContentResolver();
        String[] projection = new String[]{columnId};
        // Only whether a first row exists matters; the column value is never read, and a null
        // cursor counts as no row.
        Cursor cursorQuery = contentResolver.query(uri, projection, null, null, null);

        boolean hasRow;
        if (cursorQuery != null) {
            boolean moveToFirst;
            try {
                moveToFirst = cursorQuery.moveToFirst();
            } catch (Throwable e) {
                // The cursor is closed with the failure attached before that failure is rethrown.
                CloseableKt.closeFinally(cursorQuery, e);
                throw e;
            }
            CloseableKt.closeFinally(cursorQuery, null);
            hasRow = moveToFirst;
        } else {
            hasRow = false;
        }
        return hasRow;
    }

    @Override // app.uri.UriResolver
    public boolean isAllowed(String uriStr) {
        Uri uri = Uri.parse(uriStr);
        try {
            // Never runs; lets the checked IllegalAccessException be caught below
            if (false) {
                throw (IllegalAccessException) null;
            }
            boolean isDocumentUri = DocumentsContract.isDocumentUri(this.context, uri);
            if (!isDocumentUri) {
                return hasDocumentRow(this, uri, "_id");
            }

            if (hasDocumentRow(this, uri, "document_id")) {
                // The URI must equal one persisted grant's URI exactly; a row alone is not enough
                // for document URIs.
                List<UriPermission> persistedUriPermissions = this.context.getContentResolver().getPersistedUriPermissions();
                ArrayList<Uri> permittedUris = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(persistedUriPermissions, 10));
                for (UriPermission permission : persistedUriPermissions) {
                    permittedUris.add(permission.getUri());
                }
                if (permittedUris.contains(uri)) {
                    return true;
                }
            }
            return false;
        } catch (SecurityException e) {
            AppLogger.Companion.logError(e);
            return false;
        } catch (IllegalAccessException e) {
            AppLogger.Companion.logError(e);
            return false;
        } catch (IllegalArgumentException e) {
            AppLogger.Companion.logInfo(e);
            return false;
        }
    }

    @Override // app.uri.UriResolver
    public Long resolveId(Uri uri) {
        String uriString = uri.toString();
        Uri contentUri;
        if (StringsKt.startsWith(uriString, "content://", false)) {
            contentUri = uri;
        } else {
            contentUri = null;
        }
        if (contentUri == null) {
            return null;
        }

        ContentResolver contentResolver = this.context.getContentResolver();
        Cursor cursor = contentResolver.query(contentUri, null, null, null, null);
        if (cursor == null) {
            return null;
        }

        Long size;
        try {
            // An empty result gives null; a row lacking _size throws IllegalStateException after
            // the cursor is closed.
            if (!cursor.moveToFirst()) {
                size = null;
            } else {
                int columnIndex = getColumnIndexOrThrow(cursor, "_size");
                size = cursor.getLong(columnIndex);
            }
        } catch (Throwable e) {
            CloseableKt.closeFinally(cursor, e);
            throw e;
        }

        CloseableKt.closeFinally(cursor, null);
        if (size == null) {
            return null;
        } else {
            // The _size is read as a long and returned as a Long.
            return size;
        }
    }

}
