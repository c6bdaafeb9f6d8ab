package app.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.media3.exoplayer.v0_2;

import java.util.concurrent.ExecutionException;

import l0.G_2;
import l0.z_2;

import kotlin.jvm.internal.Intrinsics;

import z0.y_2;

public final class ThumbnailLoader {
    public static final ThumbnailLoader INSTANCE = new ThumbnailLoader();

    private ThumbnailLoader() {
    }

    /**
     * Returns null when there is no metadata or retrieval fails. Only U0.a_2 and S0.a_2 entries
     * are considered.
     */
    public final Bitmap loadThumbnail(Context context, Uri fileUri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileUri, "fileUri");
        z_2 source = z_2.c(fileUri);
        Intrinsics.checkNotNullExpressionValue(source, "fromUri(...)");
        try {
            // Blocks until metadata retrieval finishes. A failure surfaces as ExecutionException.
            y_2 result = (y_2) v0_2.a(context, source).get();
            // Only the metadata at index 0 of index 0 is searched.
            G_2 metadata = result.b(0).c(0).l;
            if (metadata == null) {
                return null;
            }
            // -1 means no picture has been taken yet.
            int bestPriority = -1;
            Bitmap bitmap = null;
            int count = metadata.e();
            for (int i = 0; i < count; i++) {
                G_2.b_2 entry = metadata.d(i);

                Intrinsics.checkNotNullExpressionValue(entry, "get(...)");
                byte[] data;
                int priority;
                if (entry instanceof U0.a_2) {
                    U0.a_2 tag = (U0.a_2) entry;
                    data = tag.r;
                    priority = tag.q;
                } else if (entry instanceof S0.a_2) {
                    S0.a_2 tag = (S0.a_2) entry;
                    data = tag.u;
                    priority = tag.n;
                } else {
                    continue;
                }
                // a picture of type 3 is taken at once; otherwise the first picture is kept
                if (bestPriority == -1 || priority == 3) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (priority == 3) {
                        return bitmap;
                    }
                    // This is recorded even if decoding returned null, so a later picture not of
                    // type 3 is not tried.
                    bestPriority = priority;
                }
            }
            return bitmap;
        } catch (ExecutionException cause) {
            return null;
        } catch (InterruptedException interrupted) {
            // Rethrown unchecked so callers still see the InterruptedException.
            throw sneakyThrow(interrupted);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
