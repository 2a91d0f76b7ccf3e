/*
 * Builds the list item for one live program in the content switcher. It adds a channel logo, a
 * channel name, schedule text and a spoken accessibility label to the behaviour inherited from
 * ContentSwitcherListItemViewModelImpl. Most values are computed once from the JasperContent given
 * at construction and exposed through just, but the logo's visibility follows its image load
 * state. The channel label's visibility is chained to the logo's hidden stream, so the name acts
 * as a fallback. haveTheSameContent extends the parent comparison so list diffing notices schedule
 * or channel changes.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperLiveContentSwitcherListItemViewModel
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.ImageFlow
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import kotlin.time.Instant
import org.reactivestreams.Publisher

internal class LiveContentSwitcherListItemViewModelImpl(
    i18N: I18N,
    private val content: JasperContent,
    isCurrentlyPlaying: Boolean,
    platform: JasperPlatform,
    private val translationLanguage: JasperUILanguage,
    upsellingEnabled: Publisher<Boolean>,
    isAuthenticated: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider,
    onContentSelection: (String) -> Unit,
    handleNavigationToSubscription: (String) -> Unit
) : ContentSwitcherListItemViewModelImpl(
    i18N,
    content,
    isCurrentlyPlaying,
    upsellingEnabled,
    isAuthenticated,
    brandImageFlowProvider,
    onContentSelection,
    handleNavigationToSubscription,
    platform,
), JasperLiveContentSwitcherListItemViewModel {
    /**
     * Must stay declared above accessibilityLabel, because buildAccessibilityLabel reads it while
     * that property is being initialized.
     */
    private val i18N = i18N
    /**
     * Shared by the accessibility label and the locked hint in init, so both agree on whether the
     * channel is locked.
     */
    private val hasAccessToChannel = !content.isLocked

    override var isAccessibilityElement: Publisher<Boolean> = just(true)

    override var accessibilityLabel: Publisher<String> = just(
        buildAccessibilityLabel(
            contentTitle = content.name,
            channelName = content.channelName,
            scheduleStartTime = content.scheduleStartTime,
            scheduleEndTime = content.scheduleEndTime,
            isCurrentlyPlaying = isCurrentlyPlaying,
            userHasAccessToChannel = hasAccessToChannel
        )
    )

    /**
     * The image flow comes from content.channelLogoUrl. The logo stays hidden for every state
     * other than SUCCESS, so both a logo that is still loading and one that failed count as
     * hidden.
     */
    override val channelLogoImage: ImageViewModel = MutableImageViewModel { _, _ -> createChannelLogoFlow(this) }.apply {
        hidden = imageState.map { state: ImageState -> isImageNotReady(state) }
    }

    /**
     * hidden is true when the logo is visible or the name is blank. Example: while the logo is
     * loading, the reversed value is false and a name like "News 24" is shown; once the image
     * reaches SUCCESS, the reversed value becomes true and the label hides.
     */
    override val channelLabel: LabelViewModel = MutableLabelViewModel().apply {
        accessibilityElement = just(false)
        // A null channel name becomes an empty string, which keeps this label hidden even when
        // there is no logo.
        text = just(content.channelName ?: "")
        // The channel name is only shown when the logo is hidden
        hidden = channelLogoImage.hidden.reverse().safeCombine(text).map { (imageVisible, text) -> imageVisible || text.isBlank() }
    }

    override val scheduleLabel: LabelViewModel = MutableLabelViewModel().apply {
        accessibilityElement = just(false)
        text = just(
            JasperContentMetadataPresenter.getScheduleText(
                content.scheduleStartTime,
                content.scheduleEndTime,
                translationLanguage,
            )
        )
        // The label is hidden whenever the presenter returns blank text, so no empty schedule row
        // is laid out.
        hidden = text.map { it.isBlank() }
    }

    /**
     * Returns false for any other class, including other parent subclasses. Fields are compared
     * with ==, so two null schedules or logo URLs count as equal.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        return other is LiveContentSwitcherListItemViewModelImpl &&
            super<ContentSwitcherListItemViewModelImpl>.haveTheSameContent(other) &&
            this.content.scheduleStartTime == other.content.scheduleStartTime &&
            this.content.scheduleEndTime == other.content.scheduleEndTime &&
            this.content.channelName == other.content.channelName &&
            this.content.channelLogoUrl == other.content.channelLogoUrl
    }

    init {
        // The locked hint is set only off Android TV and only for locked content; in other cases
        // accessibilityHint is left as inherited.
        if (platform != JasperPlatform.ANDROID_TV && !hasAccessToChannel) {
            accessibilityHint = just(
                ViewModelAccessibilityHint(
                    i18N.get(JasperKWordTranslation.LIVE_CONTENT_SWITCHER_LOCKED_CONTENT)
                )
            )
        }
    }

    /**
     * The parts are joined in this order: locked prefix, now-playing prefix, title, broadcast
     * word, channel phrase, schedule. Example: unlocked, not playing, no channel and no times
     * gives "Title, " plus the broadcast word plus two trailing spaces.
     */
    private fun buildAccessibilityLabel(
        contentTitle: String,
        channelName: String?,
        scheduleStartTime: Instant?,
        scheduleEndTime: Instant?,
        isCurrentlyPlaying: Boolean,
        userHasAccessToChannel: Boolean
    ) : String {
        val isPlayingLabel = if (isCurrentlyPlaying) {
            i18N.get(JasperKWordTranslation.LIVE_CONTENT_SWITCHER_NOW_PLAYING) + ", "
        } else {
            ""
        }

        val userAccessLabel = if (!userHasAccessToChannel) {
            i18N.get(JasperKWordTranslation.LIVE_CONTENT_SWITCHER_LOCKED_CONTENT_ACCESSIBILITY_LABEL) + ", "
        } else {
            ""
        }

        // A time-of-day phrase is produced only when both the start and end times are present; one
        // missing bound drops the schedule entirely.
        val scheduleLabel = if (scheduleStartTime != null && scheduleEndTime != null) {
            JasperContentMetadataPresenter.getTimeOfDayAccessibilityString(
                scheduleStartTime,
                scheduleEndTime,
                translationLanguage,
                i18N
            )
        } else {
            ""
        }

        val channelLabel = if (channelName != null) {
            // If t returns null, the result falls back to an empty string rather than inserting
            // the text "null".
            i18N.t(
                JasperKWordTranslation.ACCESSIBILITY_BROADCAST_CHANNEL_NAME,
                "channelName" to channelName
            ) ?: ""
        } else {
            ""
        }
        return "${userAccessLabel}$isPlayingLabel$contentTitle, ${i18N.get(JasperKWordTranslation.ACCESSIBILITY_BROADCAST)} $channelLabel $scheduleLabel"
    }

    companion object {
        /**
         * Lives in the companion and takes the instance explicitly. It passes the logo URL, with a
         * blank value turned into null, as the last argument and leaves the other four null.
         */
        private fun createChannelLogoFlow(
            listItemViewModel: LiveContentSwitcherListItemViewModelImpl
        ): Publisher<ImageFlow> {
            return just(
                SimpleImageFlow(
                    null,
                    null,
                    null,
                    null,
                    listItemViewModel.content.channelLogoUrl?.ifBlank { null }
                )
            )
        }

        private fun isImageNotReady(state: ImageState): Boolean {
            return state != ImageState.SUCCESS
        }
    }
}
