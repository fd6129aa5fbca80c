/*
 * Static facade where each method delegates to RealStreams or PlatformStreams. The buffer
 * overloads wrap a raw Sink or Source in its buffered form. The socket and InputStream overloads
 * adapt java.net and java.io endpoints to this package's Sink and Source types.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public abstract class  Streams  {
    public static final BufferedSink buffer(Sink sink) {
        return RealStreams.buffer(sink);
    }

    public static final BufferedSource buffer(Source source) {
        return RealStreams.buffer(source);
    }

    public static final boolean isAndroidAssertionError(AssertionError assertionError) {
        return PlatformStreams.isAndroidAssertionError(assertionError);
    }

    public static final Sink sink(Socket socket) throws IOException {
        return PlatformStreams.sink(socket);
    }

    public static final Source source(InputStream inputStream) {
        return PlatformStreams.source(inputStream);
    }

    public static final Source source(Socket socket) throws IOException {
        return PlatformStreams.source(socket);
    }}
