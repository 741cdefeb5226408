/*
 * Holds, in final fields, an address, a proxy and the socket address to connect to. equals and
 * hashCode both use all three fields, so routes that are equal also hash alike.
 */
package app.net;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Objects;

import javax.annotation.Nullable;

public final class Route {
  public final Address address;
  public final Proxy proxy;
  public final InetSocketAddress socketAddress;

  public Route(Address address, Proxy proxy, InetSocketAddress socketAddress) {
    // The address and socket address must not be null, while the proxy is stored as given.
    Objects.requireNonNull(address, "address == null");
    Objects.requireNonNull(socketAddress, "inetSocketAddress == null");
    this.address = address;
    this.proxy = proxy;
    this.socketAddress = socketAddress;
  }

  /**
   * Returns true if the address has an SSL socket factory and the proxy is an HTTP proxy.
   */
  public boolean usesHttpProxy() {
    return address.sslSocketFactory != null && proxy.type() == Proxy.Type.HTTP;
  }


  @Override public boolean equals(@Nullable Object obj) {
    if (obj instanceof Route) {
      Route other = (Route) obj;
      return (other.address.equals(address)
          && other.proxy.equals(proxy)
          && other.socketAddress.equals(socketAddress));
    }

    return false;
  }

  @Override public int hashCode() {
    int result = 17;
    result = 31 * result + address.hashCode();
    result = 31 * result + proxy.hashCode();
    result = 31 * result + socketAddress.hashCode();
    return result;
  }

  @Override public String toString() {
    // Only the socket address is printed, so routes that differ only in address or proxy print the
    // same.
    return "Route{" + socketAddress + "}";
  }
}
