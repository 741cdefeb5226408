package io;

import java.io.Closeable;

/**
 * Stand-in for the I/O library's buffered source (not served under this name): a Closeable
 * source of bytes, which app.net's ResponseBody closes.
 */
public interface BufferedSource extends Closeable {
}
