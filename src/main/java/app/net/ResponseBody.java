/*
 * Abstract response body that gives a media type, which may be null, a length and a byte source;
 * close closes that source through CloseUtil.
 */
package app.net;

import java.io.Closeable;

import javax.annotation.Nullable;

import app.net.util.CloseUtil;
import okio.BufferedSource;

/**
 * A stream of bytes representing a response body.
 */
public abstract class ResponseBody implements Closeable {


  @Nullable
  public abstract MediaType contentType();


  public abstract long contentLength();


  public abstract BufferedSource source();

  @Override
  public void close() {
    CloseUtil.closeQuietly(source());
  }
}
