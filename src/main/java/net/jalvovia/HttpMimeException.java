/*
 * I/O exception that records a mime type and a URL alongside its message.
 */
package net.jalvovia;

import java.io.IOException;

public class HttpMimeException extends IOException {
    private final String mimeType;
    private final String url;

    public HttpMimeException(String message, String mimeType, String url) {
        super(message);
        this.mimeType = mimeType;
        this.url = url;
    }

    @Override
    public String toString() {
        // Both fields are appended after the base text; a null mime type prints as Mimetype=null.
        return super.toString() + ". Mimetype=" + this.mimeType + ", URL=" + this.url;
    }
}
