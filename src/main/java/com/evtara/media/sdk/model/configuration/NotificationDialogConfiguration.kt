package com.evtara.media.sdk.model.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

/**
 * The dialog inviting the user to turn notifications on: when it may be offered (preconditions on
 * app usage) and the texts of its article, event and video prompts.
 */
@OverrideSerializer
@Serializable
data class NotificationDialogConfiguration(
    val dialogs: DialogConfigurations? = null,
    val preconditions: Preconditions? = null,
) : java.io.Serializable {

    @OverrideSerializer
    @Serializable
    data class DialogConfigurations(
        val articlePrompt: ArticleDialogConfiguration? = null,
        val eventPrompt: GenericDialogConfiguration? = null,
        val videoPrompt: VideoDialogConfiguration? = null,
    ) : java.io.Serializable

    /** The texts a prompt shows before asking for the permission, or when sending to settings. */
    sealed interface PromptConfiguration {
        val allowInSettings: Content?
        val permissionPrePrompt: Content?
    }

    @OverrideSerializer
    @Serializable
    data class ArticleDialogConfiguration(
        val preconditions: ArticlePreconditions? = null,
        override val allowInSettings: Content? = null,
        override val permissionPrePrompt: Content? = null,
    ) : PromptConfiguration, java.io.Serializable

    @OverrideSerializer
    @Serializable
    data class GenericDialogConfiguration(
        override val allowInSettings: Content? = null,
        override val permissionPrePrompt: Content? = null,
    ) : PromptConfiguration, java.io.Serializable

    @OverrideSerializer
    @Serializable
    data class VideoDialogConfiguration(
        val preconditions: VideoPreconditions? = null,
        override val allowInSettings: Content? = null,
        override val permissionPrePrompt: Content? = null,
    ) : PromptConfiguration, java.io.Serializable

    @OverrideSerializer
    @Serializable
    data class Content(
        val logoUrl: String? = null,
        val logoUrlDark: String? = null,
        val description: String? = null,
        val subDescription: String? = null,
        val allowButtonText: String? = null,
        val remindMeButtonText: String? = null,
    ) : java.io.Serializable

    @OverrideSerializer
    @Serializable
    data class Preconditions(
        val daysAfterRetry: Int = 30,
        val daysSinceInstall: Int = 30,
        val numberOfAppLaunches: Int = 5,
    ) : java.io.Serializable

    @OverrideSerializer
    @Serializable
    data class ArticlePreconditions(
        val numberOfArticlesRead: Int = 5,
    ) : java.io.Serializable

    @OverrideSerializer
    @Serializable
    data class VideoPreconditions(
        val numberOfPlayback: Int = 10,
    ) : java.io.Serializable

    @OverrideSerializer
    @Serializable
    data class VideoPlaybackConfiguration(
        val percentageOfVODPlayback: Float = 0f,
        val minutesOfLivePlayback: Int = 0,
        val secondsAllowedInBuffer: Int = 0,
    ) : java.io.Serializable
}
