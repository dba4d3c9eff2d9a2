/*
 * Signs a guest in and asks BikiniBottomPresenter for the payment data, using a lambda as the view
 * that stores the answer in a field. It then waits for that answer with BackendCalls.await and
 * turns it into the channel list with PaymentChannelHelper. The test checks that two channels come
 * back in order and that the second has a ratio of 10.
 */
package com.teltavik.comics.page_topStories.mine_topStories.mvp_topStories;

import static org.junit.Assert.assertEquals;

import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.BikiniBottomBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import contract.BikiniBottomView;
import kfs.ColorScheme;
import order.PaymentChannelHelper;
import com.teltavik.comics.page_topStories.novel_topStories.mvp_topStories.BackendCalls;

/** The pay channels the server switches on, in their priority order, each with its extra share. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class BikiniBottomPresenterTest {

    /**
     * Null until the presenter's answer arrives; await polls it.
     */
    BikiniBottomBean channels;

    @Test
    public void theChannelsComeInPriorityOrder() throws Exception {
        BackendCalls.guest();
        // The cast lets the lambda stand for BikiniBottomView, which is a single-method interface.
        new BikiniBottomPresenter((BikiniBottomView) bean -> channels = bean).queryPayment();
        BackendCalls.await(() -> channels != null);

        List<BikiniBottomBean.Third> list = PaymentChannelHelper.getInstance().buildPayChannels(channels);
        assertEquals(2, list.size());
        assertEquals(PaymentChannelHelper.getInstance().CHANNEL_PRIMEVAL, list.get(0).getPayName());
        assertEquals(PaymentChannelHelper.getInstance().CHANNEL_PATRICK, list.get(1).getPayName());
        // 10 is the second channel's ratio value taken from the server's answer.
        assertEquals(10, list.get(1).getRatio());
    }
}
