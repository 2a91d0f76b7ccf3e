/*
 * Declares a single hook that is handed a Throwable to handle.
 */
package com.evtara.media.sdk.usecase

interface SubscriptionInfoRefreshUseCase {
  fun handleError(error: Throwable)
}
