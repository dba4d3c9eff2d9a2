/*
 * Declares an empty final class with no members or behavior.
 */
package com.teltavik.comics.base_topStories.billing_topStories;

public final class BillingConstants {
}
