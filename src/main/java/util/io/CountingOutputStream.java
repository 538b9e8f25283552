package util.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CountingOutputStream extends FilterOutputStream {

  public int count;

  public CountingOutputStream(final OutputStream out) {
    super(out);
    this.count = 0;
  }

  @Override
  public final void write(final int value) throws IOException {
    // The count changes only after super.write returns, so a write that throws adds nothing.
    super.write(value);
    this.count += 1;
  }

  @Override
  public final void write(final byte[] bytes, final int offset, final int length) throws IOException {
    // Written to the wrapped stream directly: FilterOutputStream's array write would pass each byte
    // through write(int), which counts it as well.
    out.write(bytes, offset, length);
    this.count += length;
  }
}
