/*
 * Buffered byte sink contract over okio Buffer and ByteString. Its write methods return a
 * BufferedSink so calls can chain, and it is also an NIO WritableByteChannel through its
 * supertypes.
 */
package app.io;

import okio.Buffer;
import okio.ByteString;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink ,WritableByteChannel{
     BufferedSink write(ByteString byteString);

     Buffer buffer();

     BufferedSink writeUtf8(String string);

     BufferedSink writeString(String charset, int i, int i2);

     BufferedSink writeByte(int i);

     BufferedSink writeShort(int i);

     BufferedSink writeInt(int i);

     BufferedSink writeDecimalLong(long j);

     BufferedSink writeHexadecimalUnsignedLong(long j);

     BufferedSink write(byte[] bArr);

      @Override
      void flush();

     BufferedSink write(byte[] bArr, int i, int i2);


}
