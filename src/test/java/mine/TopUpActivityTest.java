package mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.content.Intent;
import android.widget.TextView;

import com.android.vending.billing.PlayStore;
import com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories.MineBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import host.AppHost;
import io.reactivex.plugins.RxJavaPlugins;
import stubs.backend.Account;

/** Top up from a signed-in start: the stand-in's coin packs, bought on Google Play once the test lets it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TopUpActivityTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theFirstPackBoughtOnGooglePlayIsCredited() throws Exception {
        AppHost.startBackend();
        RuntimeEnvironment.getApplication();
        Account account = MineBackend.guest();
        RxJavaPlugins.reset();
        AppHost host = AppHost.launch();
        host.activity().startActivity(new Intent(host.activity(), TopUpActivity.class));
        host.settle();
        assertEquals(2, ((TopUpActivity) host.activity()).mRvRecyclerView.getChildCount());

        PlayStore.setPurchase("coins_100");
        host.step("click:btn_purchase_now");
        assertEquals(100, account.coin);
        assertEquals("Payment successful", ((TextView) host.view("tv_title")).getText().toString());
    }
}
