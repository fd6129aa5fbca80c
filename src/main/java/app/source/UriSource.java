package app.source;

import android.content.Context;
import android.net.Uri;

/**
 * Clients can call {@link #fromUri(Context, Uri)} to get a {@link UriSource} from a uri.
 */
public abstract class UriSource {
    private final UriSource parent;

    /**
     * Package-private, so only classes in app.source can subclass.
     */
    UriSource(UriSource parent) {
        this.parent = parent;
    }

    /**
     * Get a {@link UriSource} from the given {@code uri}.
     */
    public static UriSource fromUri(Context context, Uri uri) {
        // Always a root source: parent is null.
        return new ContextUriSource(null, context, uri);
    }

    public abstract boolean hasContent();
}
