package app.net;

import java.util.Objects;

import javax.annotation.Nullable;
import javax.net.ssl.SSLSocketFactory;

/**
 * The origin a route leads to: its host and port and, for HTTPS, the SSL socket factory. Equal
 * when all three are.
 */
public final class Address {
  public final String host;
  public final int port;
  public final @Nullable SSLSocketFactory sslSocketFactory;

  public Address(String host, int port, @Nullable SSLSocketFactory sslSocketFactory) {
    this.host = host;
    this.port = port;
    this.sslSocketFactory = sslSocketFactory;
  }

  @Override public boolean equals(@Nullable Object obj) {
    if (obj instanceof Address) {
      Address other = (Address) obj;
      return other.host.equals(host)
          && other.port == port
          && Objects.equals(other.sslSocketFactory, sslSocketFactory);
    }
    return false;
  }

  @Override public int hashCode() {
    return Objects.hash(host, port, sslSocketFactory);
  }
}
