/*
 * Checks three small networking types using plain JDK and Okio objects. It covers Route's
 * equality, hash, text form and when it goes through an HTTP proxy, and SizedResponseBody handing
 * back its constructor values and closing its source. Each test builds fresh objects from the
 * shared fields, so nothing carries over between tests.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import javax.net.ssl.SSLSocketFactory;

import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import org.junit.Test;

public class NetTest {
  /**
   * The platform's default TLS factory marks an address as TLS; passing null instead, as the
   * port-80 addresses do, makes a plain address.
   */
  private final SSLSocketFactory ssl = (SSLSocketFactory) SSLSocketFactory.getDefault();
  /**
   * createUnresolved does no DNS lookup, so the made-up host "proxy" is never resolved.
   */
  private final Proxy httpProxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy", 8080));
  private final InetSocketAddress socket = InetSocketAddress.createUnresolved("example.org", 443);

  /**
   * Each assertNotEquals changes exactly one of the three parts (address, proxy or socket), so
   * each part is shown to take part in equals.
   */
  @Test public void routesAreEqualOnlyWithEqualAddressProxyAndSocket() {
    Route route = new Route(new Address("example.org", 443, ssl), httpProxy, socket);
    Route same = new Route(new Address("example.org", 443, ssl), httpProxy, socket);
    assertEquals(route, same);
    assertEquals(route.hashCode(), same.hashCode());
    assertNotEquals(route, new Route(new Address("example.org", 80, null), httpProxy, socket));
    assertNotEquals(route, new Route(new Address("example.org", 443, ssl), Proxy.NO_PROXY, socket));
    assertNotEquals(route, new Route(new Address("example.org", 443, ssl), httpProxy,
        InetSocketAddress.createUnresolved("example.org", 8443)));
    // The text form shows only the socket address, not the address or the proxy.
    assertEquals("Route{" + socket + "}", route.toString());
  }

  /**
   * Of the three cases, only TLS through an HTTP proxy gives true; a plain address behind the
   * proxy and TLS with no proxy both give false.
   */
  @Test public void usesHttpProxyOnlyForTlsBehindAnHttpProxy() {
    assertTrue(new Route(new Address("example.org", 443, ssl), httpProxy, socket).usesHttpProxy());
    assertFalse(new Route(new Address("example.org", 80, null), httpProxy, socket).usesHttpProxy());
    assertFalse(new Route(new Address("example.org", 443, ssl), Proxy.NO_PROXY, socket).usesHttpProxy());
  }

  @Test public void sizedBodyHandsBackWhatItWasGivenAndClosesItsSourceQuietly() {
    boolean[] closed = {false};
    // The wrapped source records that close ran and then throws. body.close() must therefore
    // return normally for the last assertion to be reached.
    BufferedSource source = Okio.buffer(new ForwardingSource(Okio.source(new ByteArrayInputStream(new byte[0]))) {
      @Override public void close() throws IOException {
        closed[0] = true;
        throw new IOException("already closed");
      }
    });
    MediaType plain = MediaType.get("text/plain");
    // The stated length of 42 is returned as given, even though the source holds no bytes.
    ResponseBody body = new SizedResponseBody(plain, 42L, source);
    assertSame(plain, body.contentType());
    assertEquals(42L, body.contentLength());
    assertSame(source, body.source());
    body.close();
    assertTrue(closed[0]);
  }
}
