package app.net.util;

import java.io.Closeable;
import java.io.IOException;

import javax.annotation.Nullable;

public final class CloseUtil {

  private CloseUtil() {
  }

  /**
   * Closes closeable, ignoring an IOException from it; a null closeable is left alone.
   */
  public static void closeQuietly(@Nullable Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException ignored) {
      }
    }
  }
}
