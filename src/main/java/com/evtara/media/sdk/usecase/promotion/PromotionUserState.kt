/*
 * Names four states a user can be in for a promotion.
 */
package com.evtara.media.sdk.usecase.promotion

enum class PromotionUserState {
  LOGGED_OUT,
  NOT_LINKED_BDU_USER,
  NO_PROMOTED_ENTITLEMENTS,
  HAS_PROMOTED_ENTITLEMENTS,
}
