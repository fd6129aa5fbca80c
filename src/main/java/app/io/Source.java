/*
 * Minimal byte source contract: read fills an okio Buffer for a byte count and returns a long.
 */
package app.io;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable  {
     Timeout timeout();
     long read(Buffer sink,long byteCount);
     @Override
     void close() throws IOException;
}
