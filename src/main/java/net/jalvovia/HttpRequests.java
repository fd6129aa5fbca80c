/*
 * Entry point that creates a request builder for a URL through the factory.
 */
package net.jalvovia;

import net.jalvovia.impl.HttpRequestFactory;

public abstract class HttpRequests {
    public static HttpRequestBuilder create(String url) {
        return HttpRequestFactory.create(url);
    }
}
