/*
 * Opens a file as a read-only JarFile without signature verification, and closes it when the
 * archive is closed.
 */
package util.io;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.jar.JarFile;
import java.util.zip.ZipFile;

public final class JarArchive implements Closeable {

  public final JarFile jar;

  public JarArchive(final File file) throws IOException {
    this.jar = new JarFile(file, false, ZipFile.OPEN_READ);
  }

  @Override
  public final void close() throws IOException {
    this.jar.close();
  }
}
