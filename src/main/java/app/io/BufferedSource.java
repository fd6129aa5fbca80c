/*
 * Buffered byte source contract over okio Buffer, ByteString and Options, also usable as an NIO
 * ReadableByteChannel. Callers can check for data with exhausted or request, or demand it with
 * require, before the fixed-size reads. Those reads declare EOFException for input that ends too
 * early.
 */
package app.io;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface  BufferedSource extends Source  ,ReadableByteChannel{
     Buffer buffer();

     Buffer getBuffer();

     boolean exhausted();

     /**
      * require declares EOFException and returns nothing, while request returns a boolean, so
      * request suits probing and require suits lengths that must be present.
      */
     void require(long j) throws EOFException;
     boolean request(long j);
     byte readByte() throws EOFException;
     short readShort() throws EOFException;
     int readInt() throws EOFException;
     long readLong() throws EOFException;
     String readUtf8() throws EOFException;
     String readUtf8Line() throws EOFException;
     byte[] readByteArray(long j) throws EOFException;
     ByteString readByteString(long j) throws EOFException;
     String readString(Charset charset);

     long readAll(Sink sink);

     String readUtf8(long j) throws EOFException;

     void skip(long j);

     long indexOf(ByteString byteString);

     long indexOfElement(ByteString byteString);

    InputStream inputStream();

     int select(Options options);

     BufferedSource peek();
}
