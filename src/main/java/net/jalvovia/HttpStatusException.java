/*
 * I/O exception holding a status code and a URL.
 */
package net.jalvovia;

import java.io.IOException;

public class HttpStatusException extends IOException {
    private final int statusCode;
    private final String url;

    public HttpStatusException(String message, int statusCode, String url) {
        // The code and URL are also folded into the message, so "Not found" with 404 and "/a"
        // becomes "Not found. Status=404, URL=[/a]".
        super(message + ". Status=" + statusCode + ", URL=[" + url + "]");
        this.statusCode = statusCode;
        this.url = url;
    }
}
