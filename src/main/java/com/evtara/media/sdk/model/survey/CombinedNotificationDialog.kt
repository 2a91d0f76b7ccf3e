/*
 * Bundles notification dialog prompt info with app usage statistics in one serializable value.
 */
package com.evtara.media.sdk.model.survey

import kotlinx.serialization.Serializable

/**
 * appUsageStats has a default, so input may leave it out when decoding.
 */
@Serializable
data class CombinedNotificationDialog(
    val notificationDialog: NotificationDialog,
    val appUsageStats: AppUsageStatistics = AppUsageStatistics(),
)
