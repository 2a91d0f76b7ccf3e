/*
 * Serializable navigation arguments for the notification dialog, in two variants: one team's local
 * notifications, or all push topics for articles or videos. Each variant states which permissions
 * to request, whether to send the user to settings instead, and what action follows a granted
 * permission. An extension derives the analytics popup name from the variant, its context and the
 * settings flag.
 */
package com.evtara.media.sdk.viewmodel.dialog.notifications

import com.evtara.media.sdk.permission.PermissionType
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both when blocks are exhaustive over the sealed interface and the enum, so a new variant or
 * context will not compile until it gets a name. For example, AllPushTopics(VIDEO,
 * navigateToSettings = true) yields "videos_check_settings".
 */
fun NotificationDialogNavigationData.analyticsPopupName(): String =
    when (this) {
        is NotificationDialogNavigationData.AllPushTopics ->
            when (context) {
                NotificationDialogNavigationData.AllPushTopics.Context.ARTICLE ->
                    if (navigateToSettings) {
                        "articles_check_settings"
                    } else {
                        "articles_enable_push"
                    }
                NotificationDialogNavigationData.AllPushTopics.Context.VIDEO ->
                    if (navigateToSettings) {
                        "videos_check_settings"
                    } else {
                        "videos_enable_push"
                    }
            }
        is NotificationDialogNavigationData.TeamLocalNotification ->
            if (navigateToSettings) "team_check_settings" else "teams_enable_push"
    }

/**
 * The SerialName values below act as polymorphic class discriminators, so renaming one stops
 * previously encoded data from decoding.
 */
@Serializable
@Instrumented
sealed interface NotificationDialogNavigationData {

    val permissionsType: List<PermissionType>
    val navigateToSettings: Boolean
    val postPermissionActionType: PostPermissionActionType?

    @Serializable
    @SerialName("TeamLocalNotification")
    @Instrumented
    data class TeamLocalNotification(
        val teamId: String,
        val leagueId: String,
        override val permissionsType: List<PermissionType> = listOf(PermissionType.NOTIFICATIONS),
        override val navigateToSettings: Boolean = false,
        override val postPermissionActionType: PostPermissionActionType? = null,
    ) : NotificationDialogNavigationData

    /**
     * Unlike TeamLocalNotification, which defaults to no action, this variant defaults to enabling
     * all push notifications once the permission is granted.
     */
    @Serializable
    @SerialName("AllPushTopics")
    @Instrumented
    data class AllPushTopics(
        val context: Context = Context.ARTICLE,
        override val navigateToSettings: Boolean = false,
        override val permissionsType: List<PermissionType> = listOf(PermissionType.NOTIFICATIONS),
        override val postPermissionActionType: PostPermissionActionType? = PostPermissionActionType.ENABLE_ALL_PUSH_NOTIFICATIONS

    ) : NotificationDialogNavigationData {

        enum class Context {
            ARTICLE, VIDEO
        }
    }

    @Instrumented
    companion object {


    }


}
