/*
 * In-memory byte stream that can pad its contents to a four-byte boundary. It hands out its
 * internal buffer, either as the raw array or as a ByteBuffer wrapping the written bytes.
 */
package util.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class AlignedByteStream extends ByteArrayOutputStream {

  public final int mode;

  public AlignedByteStream(final int size) {
    super(size);
    this.mode = 2;
  }

  public AlignedByteStream(final int mode, final byte marker) {
    super();
    this.mode = mode;
  }

  /**
   * Writes zero bytes until the stream length is a multiple of four.
   */
  public static void padToFourBytes(final AlignedByteStream stream) throws IOException {
    int size = stream.size();
    // Rounds up to a multiple of four: size 10 gives 13 / 4 * 4 = 12, so two zeros are written,
    // and size 8 gives none.
    int padding = (stream.size() + 3) / 4 * 4 - size;
    int written = 0;
    while(written < padding) {
      stream.write(0);
      ++written;
    }
  }

  public final byte[] getBuffer() {
    switch (this.mode) {
      case 1:
      default: {
        // The array may be longer than size(); only the first size() bytes hold data.
        byte[] buffer = this.buf;
        Intrinsics.checkNotNullExpressionValue(buffer, "buf");
        return buffer;
      }
    }
  }

  public final ByteBuffer toByteBuffer() {
    return ByteBuffer.wrap(this.buf, 0, this.count);
  }
}
