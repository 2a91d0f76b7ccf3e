/*
 * Holds the display data for a promotion: its id, enabled and date-span flags, images for phone
 * and tablet orientations, texts and packages; only promotionId is required, the rest default to
 * false, null or empty.
 */
package com.evtara.media.sdk.usecase.promotion

data class PromotionPackagesViewData(
  val promotionId: String,
  val isEnabled: Boolean = false,
  val isWithinDateSpan: Boolean = false,
  val backgroundImage: String? = null,
  val backgroundImageTabletPortrait: String? = null,
  val backgroundImageTabletLandscape: String? = null,
  val title: String? = null,
  val description: String? = null,
  val actionButtonText: String? = null,
  val loggedOutButtonWarningText: String? = null,
  val loggedOutButtonText: String? = null,
  val ignorePromotionButtonText: String? = null,
  val packages: List<PromotionPackageViewData> = emptyList(),
)
