package util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The double-click guard that the base screens keep as antiShakeUtils. */
public class MethodFlagStoreTest {

    @Test
    public void secondClickOnTheSameKeyWithinASecondIsRejected() {
        MethodFlagStore store = new MethodFlagStore();
        assertFalse(store.isRapidClick("btn_login"));
        assertTrue(store.isRapidClick("btn_login"));
        assertFalse(store.isRapidClick("btn_register"));
    }
}
