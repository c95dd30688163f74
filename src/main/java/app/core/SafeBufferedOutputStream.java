package app.core;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

/**
 * A {@link BufferedOutputStream} that can be reset to write to another stream after it has been
 * closed. Errors thrown while closing are rethrown.
 */
public final class SafeBufferedOutputStream extends BufferedOutputStream {

  public boolean closed;

  public SafeBufferedOutputStream(OutputStream out) {
    super(out);
  }

  public SafeBufferedOutputStream(OutputStream out, int size) {
    super(out, size);
  }

  /**
   * Resets the output stream to write to the specified {@code out} after a call to {@link
   * #close()}.
   */
  public void reset(OutputStream out) {
    // Only valid after close. count is zeroed so bytes left from the previous stream are not
    // written to the new one.
    Assertions.checkState(closed);
    this.out = out;
    count = 0;
    closed = false;
  }

  @Override
  public void close() {
    // Set before anything can throw, so reset is allowed even when close fails. The underlying
    // stream is closed even if flush fails, and the first error is rethrown.
    closed = true;
    Throwable closeError = null;
    try {
      flush();
    } catch (Throwable e) {
      closeError = e;
    }
    try {
      out.close();
    } catch (Throwable e) {
      if (closeError == null) {
        closeError = e;
      }
    }
    if (closeError != null) {
      MathUtils.rethrow(closeError);
    }
  }
}
