package app.source;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * Whether a content or file URI can be opened and holds at least one byte.
 */
final class UriCheck {
    private UriCheck() {}

    static boolean hasContent(Context context, Uri uri) {
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            return input != null && input.read() != -1;
        } catch (Exception e) {
            return false;
        }
    }
}
