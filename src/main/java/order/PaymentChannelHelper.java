/*
 * Turns a channel configuration bean into a list of payment channel entries ordered by priority.
 * buildPayChannels adds one Third for each channel whose show flag equals 1 and copies that
 * channel's priority and ratio into it. It then sorts the list ascending with compareByPriority
 * and keeps the bean it was given in the bean field. A single shared instance is reached through
 * getInstance, which defers to the nested SingletonHolder.
 */
package order;

import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.BikiniBottomBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 支付渠道工具：根据配置构造并按优先级排序支付渠道列表
 */
public class PaymentChannelHelper {


    public final String successUrl = "reader.example/#/success";
    public final String cancelUrl = "reader.example/#/cancel";
    public final String refreshAction = "refreshUserBalances";
    public final String CHANNEL_PATRICK = "Patrick";
    public final String CHANNEL_OFFICIAL = "Official";
    public final String CHANNEL_PRIMEVAL = "Primeval";
    public final String CHANNEL_SPONGE_BOB = "SpongeBob";
    public final String CHANNEL_BESTDEAL = "BestDeal";
    public final String CHANNEL_PLANKTON = "Plankton";
    public final String primevalChannelName = "Primeval";

    public PaymentChannelHelper() {
    }

    /**
     * The marker argument is never read, so null is accepted, as SingletonHolder passes; it only
     * runs the no-arg constructor.
     */
    public PaymentChannelHelper(ConstructorMarker marker) {
        this();
    }

    /**
     * The JVM initializes SingletonHolder on first access, so INSTANCE is built once, when
     * getInstance is first called.
     */
    public static class SingletonHolder {
        public static final PaymentChannelHelper INSTANCE = new PaymentChannelHelper(null);

        public static PaymentChannelHelper getInstance() {
            return INSTANCE;
        }
    }

    public static PaymentChannelHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 根据配置构造支付渠道列表
     */
    public List<BikiniBottomBean.Third> buildPayChannels(BikiniBottomBean bean) {
        new StringBuilder().append("checkBikiniBottomShow: ").append(GsonUtils.toJson(bean));
        

        // Overwrites the bean kept from any earlier call, so the last configuration built is the
        // one held.
        this.bean = bean;

        List<BikiniBottomBean.Third> channels = new ArrayList<>();

        // Only a flag of exactly 1 enables a channel; 0 or any other value leaves it out, and when
        // no flag is 1 the result is an empty list.
        if (bean.getShowOfficial() == 1) {
            BikiniBottomBean.Third third1 = new BikiniBottomBean.Third();
            third1.setPayName(CHANNEL_OFFICIAL);
            third1.setPriority(bean.getShowOfficialPriority());
            third1.setRatio(bean.getShowOfficialRatio());
            channels.add(third1);
        }

        if (bean.getShowPrimeval() == 1) {
            BikiniBottomBean.Third third2 = new BikiniBottomBean.Third();
            third2.setPayName(CHANNEL_PRIMEVAL);
            third2.setPriority(bean.getShowPrimevalPriority());
            third2.setRatio(bean.getShowPrimevalRatio());
            channels.add(third2);
        }

        if (bean.getPatrick() == 1) {
            BikiniBottomBean.Third third3 = new BikiniBottomBean.Third();
            third3.setPayName(CHANNEL_PATRICK);
            third3.setPriority(bean.getPatrickPriority());
            third3.setRatio(bean.getPatrickRatio());
            channels.add(third3);
        }

        if (bean.getSpongeBob() == 1) {
            BikiniBottomBean.Third third4 = new BikiniBottomBean.Third();
            third4.setPayName(CHANNEL_SPONGE_BOB);
            third4.setPriority(bean.getSpongeBobPriority());
            third4.setRatio(bean.getSpongeBobRatio());
            channels.add(third4);
        }

        if (bean.getPlankton() == 1) {
            BikiniBottomBean.Third third5 = new BikiniBottomBean.Third();
            third5.setPayName(CHANNEL_PLANKTON);
            third5.setPriority(bean.getPlanktonPriority());
            third5.setRatio(bean.getPlanktonRatio());
            channels.add(third5);
        }

        if (bean.getBestDeal() == 1) {
            BikiniBottomBean.Third third6 = new BikiniBottomBean.Third();
            third6.setPayName(CHANNEL_BESTDEAL);
            third6.setPriority(bean.getBestDealPriority());
            third6.setRatio(bean.getBestDealRatio());
            channels.add(third6);
        }

        // Collections.sort is stable, so channels with equal priority keep the order they were
        // added: Official, Primeval, Patrick, SpongeBob, Plankton, BestDeal. Example: Official at
        // 3 and Patrick at 1 give [Patrick, Official].
        Collections.sort(channels, (thirdA, thirdB) -> compareByPriority(thirdA, thirdB));

        new StringBuilder().append("checkBikiniBottomShow: show ").append(GsonUtils.toJson(channels));

        return channels;
    }

    /**
     * Negative when a has the smaller priority, so lower numbers sort first; for example, 1
     * against 3 gives -2.
     */
    public static int compareByPriority(BikiniBottomBean.Third a, BikiniBottomBean.Third b) {
        return a.getPriority() - b.getPriority();
    }

    public BikiniBottomBean bean;

}
