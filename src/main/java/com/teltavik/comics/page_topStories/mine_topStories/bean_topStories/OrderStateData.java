package com.teltavik.comics.page_topStories.mine_topStories.bean_topStories;

import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;

/**
 * The state of an order (AppApi.fetchOrderState): the whole answer, whose data is the status
 * ("1" pending, "2" paid).
 */
public class OrderStateData extends HttpResponse<String> {
}
