package config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The server addresses come from a setting, with the app's own address as the fallback. */
public class ApiConfigTest {

    @Test
    public void theSettingGivesTheAddressWithTheSlashRetrofitNeeds() {
        System.setProperty("test.api.base", "http://127.0.0.1:8080");
        try {
            assertEquals("http://127.0.0.1:8080/", ApiConfig.address("test.api.base", "https://fallback/"));
        } finally {
            System.clearProperty("test.api.base");
        }
        assertEquals("https://fallback/", ApiConfig.address("test.api.base", "https://fallback/"));
    }
}
