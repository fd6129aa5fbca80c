/*
 * UriSource that stores a Context and a Uri and answers hasContent through UriCheck.hasContent;
 * UriSource.fromUri creates it with a null parent.
 */
package app.source;

import android.content.Context;
import android.net.Uri;

class ContextUriSource extends UriSource {
    private Context context;
    private Uri uri;

    ContextUriSource(UriSource parent, Context context, Uri uri) {
        super(parent);

        this.context = context;
        this.uri = uri;
    }

    @Override
    public boolean hasContent() {
        return UriCheck.hasContent(context, uri);
    }
}
