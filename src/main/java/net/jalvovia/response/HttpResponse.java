package net.jalvovia.response;

/**
 * The response HttpRequestBuilder.get and HttpSubmitRequest.send return.
 */
public interface HttpResponse {
}
