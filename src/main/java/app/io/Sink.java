/*
 * Minimal byte sink contract: it writes a byte count taken from an okio Buffer, with timeout,
 * flush and close.
 */
package app.io;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
     Timeout timeout();
     void write(Buffer buffer, long j);
     @Override
     void flush();

     @Override
     void close();
}
