package proxy;

/**
 * Tells whether the device sends its traffic through an HTTP proxy, from the system's proxy
 * settings (the same properties Android's global proxy sets).
 */
public class ProxyManager {

    public static final ProxyManager INSTANCE = new ProxyManager();

    public boolean isProxyEnabled() {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        return host != null && !host.isEmpty() && port != null && !port.isEmpty() && !"-1".equals(port);
    }
}
