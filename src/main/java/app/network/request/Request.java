/*
 * An immutable HTTP request description, a URL plus headers, is assembled through the nested
 * builder. The builder rejects a null URL both when it is set and at build time.
 */
package app.network.request;

import okhttp3.Headers;
import okhttp3.HttpUrl;

public final class Request {
  private final Headers headers;
  private final HttpUrl url;

  private Request(RequestBuilder builder) {
    this.url = builder.url;
    // Headers are built once here, so headers added to the builder afterwards do not reach this
    // request.
    this.headers = builder.headersBuilder.build();
  }

  public Headers headers() {
    return this.headers;
  }

  public HttpUrl url() {
    return this.url;
  }

  @Override
  public String toString() {
    // Headers are left out of the text form.
    return "Request{url=" + this.url + '}';
  }

  public static class RequestBuilder {
    private Headers.Builder headersBuilder = new Headers.Builder();
    private HttpUrl url;

    /**
     * The URL is the only required field; a request with no headers at all is allowed.
     */
    public Request build() {
      if (this.url != null) {
        return new Request(this);
      }
      throw new IllegalStateException("url == null");
    }

    public RequestBuilder addHeader(String str, String str2) {
      this.headersBuilder.add(str, str2);
      return this;
    }

    public RequestBuilder url(HttpUrl url2) {
      if (url2 != null) {
        this.url = url2;
        return this;
      }
      throw new IllegalArgumentException("url == null");
    }
  }
}
