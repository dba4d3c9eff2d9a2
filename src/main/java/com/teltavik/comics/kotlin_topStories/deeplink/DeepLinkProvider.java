package com.teltavik.comics.kotlin_topStories.deeplink;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.text.StringsKt;

/**
 * 记录接收到的deeplink
 */
public final class DeepLinkProvider {

    /**
     * Single shared instance; the link map and event source are static, so every caller shares
     * them.
     */
    public static final DeepLinkProvider instance = new DeepLinkProvider();

    public static final MutableLiveData<Pair<String, Boolean>> linkEvents = new MutableLiveData<>();

    public static final HashMap<String,Long> linkTimes = new HashMap<>();


    public final void setLinkUrl(String link,boolean isDeepLink) {
        // A null link returns before logging or recording, as does any link this check rejects.
        if(link==null || StringsKt.isBlank(link)){
            return;
        }

        LogUtils.d("DeepLinkProvider setLinkUrl:"+link+"======isDeepLink:"+isDeepLink);

        // The first receipt stores its time and always emits. A repeat emits only when more than
        // 10 * 1000 has passed since that stored time, which is then updated to the repeat's time.
        if (!linkTimes.containsKey(link)) {
            linkTimes.put(link, TimeUtils.getNowMills());
            linkEvents.postValue(new Pair<>(link,isDeepLink));
        } else {
            Long newTime = TimeUtils.getNowMills();
            Long lastTime = linkTimes.get(link);
            // A key mapped to null counts as time 0.
            if(lastTime==null){
                lastTime=0L;
            }
            if(newTime - lastTime > 10 * 1000){
                linkTimes.put(link, newTime);
                linkEvents.postValue(new Pair<>(link,isDeepLink));
            }
        }
    }

    // Default-argument bridge: isDeepLink falls back to true when bit 2 of mask is set.
    public static void setLinkUrl$default(DeepLinkProvider provider, String link, boolean isDeepLink, int mask, Object marker) {
        provider.setLinkUrl(link, (mask & 2) != 0 ? true : isDeepLink);
    }

    public final MutableLiveData<Pair<String, Boolean>> getLinkEvents() {
        return linkEvents;
    }


}
