package com.teltavik.comics.kotlin_topStories.deeplink

/**
 * Preference keys of the web-to-app attribution.
 */
object AppConstants {
    object Key {
        /** The account's user id as requestUserId last read it. */
        const val UserId = "web2app_user_id"
    }
}
