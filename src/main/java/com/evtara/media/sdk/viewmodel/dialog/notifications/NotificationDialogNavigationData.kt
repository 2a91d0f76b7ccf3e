package com.evtara.media.sdk.viewmodel.dialog.notifications

/**
 * This when has no else, so every subtype and Context value needs its own popup name;
 * navigateToSettings picks the check_settings name over enable_push.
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
