/*
 * Models one landing record as mutable Kotlin data classes in which every property has a default.
 * An instance can be built empty and then filled field by field or by a JSON reader. EventJson
 * nests UserData and CustomData, and CustomData holds a list of ContentsItem.
 */
package com.teltavik.comics.kotlin_topStories.deeplink.model

/**
 * A web-to-app landing record: the link the user came through and the conversion event that is
 * reported back for it (eventJson, in the shape of the ad platform's server events).
 */
data class Web2AppBean(
    var link: String = "",
    var adid: String? = null,
    var sourceType: Int = 0,
    var metaEventType: Int = 0,
    var eventJson: EventJson? = null
) {
    /**
     * eventTime is a Long that defaults to 0; its unit is not fixed here.
     */
    data class EventJson(
        var eventName: String? = null,
        var eventTime: Long = 0,
        var eventId: String? = null,
        var actionSource: String? = null,
        var eventSourceUrl: String? = null,
        var userData: UserData? = null,
        var customData: CustomData? = null
    )

    data class UserData(
        var externalId: String? = null,
        var externalIds: List<String>? = null,
        var em: String? = null,
        var emails: List<String>? = null,
        var fbc: String? = null,
        var fbp: String? = null
    )

    /**
     * value and itemPrice are strings, so amounts keep the formatting they were given.
     */
    data class CustomData(
        var contentName: String? = null,
        var contentCategory: String? = null,
        var contentType: String? = null,
        var contentIds: List<String>? = null,
        var contents: List<ContentsItem>? = null,
        var currency: String? = null,
        var value: String? = null,
        var orderId: String? = null,
        var numItems: Int = 0,
        var status: String? = null
    )

    data class ContentsItem(
        var quantity: Int = 0,
        var category: String? = null,
        var itemPrice: String? = null,
        var id: String? = null
    )

    /**
     * Pairs each numeric event type with the event name that is sent. For example, a book being
     * read has type 2 and is reported as "ViewContent".
     */
    enum class Web2AppEvent(val eventType: Int, val eventName: String) {
        COMPLETE_REGISTRATION(1, "CompleteRegistration"),
        BOOK_READ(2, "ViewContent"),
        CHAPTERS_UNLOCK_SUCCESS(3, "UnlockChapters"),
        PURCHASE(4, "Purchase")
    }
}
