/*
 * A process-wide ProxySelector that connects to one host and port directly, with no proxy, and
 * hands every other URI to the selector that was default before it was installed.
 */
package app.cache;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public class FixedProxySelector extends ProxySelector {

  public static final List<Proxy> NO_PROXY_LIST = Collections.singletonList(Proxy.NO_PROXY);

  /**
   * Read when the instance is built, so install captures the previous default before replacing it,
   * and delegation never loops back to this selector.
   */
  public final ProxySelector defaultSelector = ProxySelector.getDefault();

  public final String host;

  public final int port;

  public FixedProxySelector(String host, int port) {
    this.host = host;
    this.port = port;
  }

  public static void install(String cacheHostname, int port) {
    ProxySelector.setDefault(new FixedProxySelector(cacheHostname, port));
  }

  @Override
  public void connectFailed(URI uri, SocketAddress socketAddress, IOException e) {
    defaultSelector.connectFailed(uri, socketAddress, e);
  }

  @Override
  public List<Proxy> select(URI uri) {
    if (uri == null) {
      throw new IllegalArgumentException("URI can't be null");
    }
    // Host matching ignores case, but the port must be equal; URI.getPort returns -1 when no port
    // is given, so such a URI matches only a selector built with port -1.
    if (!host.equalsIgnoreCase(uri.getHost()) || port != uri.getPort()) {
      return defaultSelector.select(uri);
    }
    return NO_PROXY_LIST;
  }
}
