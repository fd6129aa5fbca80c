/*
 * Contract for building HTTP requests. A builder appends path segments and performs a GET. Nested
 * interfaces describe requests configured with headers and a URL, requests that can be sent, and
 * requests that carry a body, a parameter collection and a mime type.
 */
package net.jalvovia;

import net.jalvovia.response.HttpResponse;

import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.Map;

public interface HttpRequestBuilder {

    /**
     * Each method records whether it may carry a request body; POST, PUT and PATCH allow one, and
     * the other five do not.
     */
    public enum HttpMethod {
        GET(false),
        POST(true),
        PUT(true),
        DELETE(false),
        PATCH(true),
        HEAD(false),
        OPTIONS(false),
        TRACE(false);

        private final boolean bodyAllowed;

        public final boolean getBodyAllowed() {
            return this.bodyAllowed;
        }

        HttpMethod(boolean bodyAllowed) {
            this.bodyAllowed = bodyAllowed;
        }
    }

    HttpRequestBuilder appendPath(String str);

    HttpResponse get() throws IOException;

    public interface HttpRequestConfig {
        /**
         * Returning the config type lets header and URL calls be chained.
         */
        HttpRequestConfig addHeader(String str, String str2);

        String getHeader(String str);

        Map getHeaders();

        URL getUrl();

        HttpRequestConfig withUrl(URL url);
    }

    public interface HttpSubmitRequest extends HttpRequestConfig {
        HttpResponse send() throws IOException;
    }

    public interface HttpRequestBody extends HttpRequestConfig {
        String getBodyText();

        Collection getParameters();

        String getMimeType();
    }
}
