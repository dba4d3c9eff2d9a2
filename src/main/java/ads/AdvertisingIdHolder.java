package ads;

/**
 * Holds the advertising id sent with each request; empty until one is known.
 */
public class AdvertisingIdHolder {

    private static final AdvertisingIdHolder INSTANCE = new AdvertisingIdHolder();

    public String adId = "";

    public static AdvertisingIdHolder getInstance() {
        return INSTANCE;
    }
}
