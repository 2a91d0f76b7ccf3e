/*
 * Builds the up-next variant of the minimized-player overlay on top of the base overlay view
 * model, giving the base only the inner item of each UpNext content emission. The play and upsell
 * buttons are the base class's own instances, reconfigured lazily the first time they are read, so
 * their streams are assigned once. Accessibility labels for both buttons start from one shared
 * subtitle stream derived from each item's metadata and add localized button wording. The Android
 * TV hint publishers read the buttons, so the first read of either hint forces that button's
 * configuration. The play button text follows the remaining-time stream, passed through
 * updateOnlyIf with the overlay visibility stream.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.impl

import ca.zenvazo.jasper.extension.updateOnlyIf
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayContext
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayContentItem
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayHelper
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.impl.BaseMinimizedPlayerOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.JasperUpNextMinimizedPlayerOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * Takes play and exit callbacks as plain functions, so the view model holds no navigation logic
 * itself; the full UpNext stream stays here for metadata while the base receives only its item.
 */
@Instrumented
class UpNextMinimizedPlayerOverlayViewModelImpl(
    i18N: I18N,
    context: MinimizedPlayerOverlayContext,
    actionDelegate: MinimizedPlayerOverlayActionDelegate,
    contentItem: Publisher<MinimizedPlayerOverlayContentItem.UpNext>,
    isOverlayVisible: Publisher<Boolean>,
    remainingTimeInSeconds: Publisher<Long>,
    onExitAction: () -> Unit,
    onPlayAction: (String, JasperPlaybackSessionContextComingFrom) -> Unit,
    override val minimizedPlayer: JasperMinimizedPlayerViewModel
) : BaseMinimizedPlayerOverlayViewModelImpl(
    i18N = i18N,
    onExitAction = onExitAction,
    actionDelegate = actionDelegate,
    context = context,
    isOverlayVisible = isOverlayVisible,
    contentItem = contentItem.map { it.item }
), JasperUpNextMinimizedPlayerOverlayViewModel {

    // Recomputed on every content emission and read by both button labels, so play and upsell
    // announce the same title text.
    private val accessibilitySubtitle = contentItem.map {
        buildSubtitleForAccessibility(i18N, it)
    }

    override val typeLabel = label {
        configureTypeLabel(i18N, this)
    }

    // The lazy block runs configureUpsellButton once, on the first read of upsellButton; apply
    // returns the same base instance, so later reads see the configured button.
    private val lazyUpsellButton = lazy {
        configureUpsellButton(context, i18N)
    }

    // Building this reads upsellButton, which configures that button first if it has not been read
    // yet.
    private val upsellAccessibilityHintPublisher: Lazy<Publisher<JasperAndroidTvViewModelAccessibilityHint>> = lazy {
        createUpsellAccessibilityHintPublisher()
    }

    private val lazyPlayButton = lazy {
        configurePlayButton(remainingTimeInSeconds, isOverlayVisible, i18N, onPlayAction)
    }

    // Same pattern as the upsell hint: creating it reads playButton and so triggers
    // configurePlayButton before mapping its hint stream.
    private val playAccessibilityHintPublisher: Lazy<Publisher<JasperAndroidTvViewModelAccessibilityHint>> = lazy {
        createPlayAccessibilityHintPublisher()
    }

    override val playButton: MutableButtonViewModel
        get() = lazyPlayButton.value

    override val upsellButton: MutableButtonViewModel
        get() = lazyUpsellButton.value

    override val playButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
        get() = playAccessibilityHintPublisher.value

    override val upsellButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
        get() = upsellAccessibilityHintPublisher.value

    private fun createPlayAccessibilityHintPublisher(): Publisher<JasperAndroidTvViewModelAccessibilityHint> =
        playButton.accessibilityHint.map { it.toPlayAndroidTvAccessibilityHint() }

    private fun configurePlayButton(
        remainingTimeInSeconds: Publisher<Long>,
        isOverlayVisible: Publisher<Boolean>,
        i18n: I18N,
        onPlayAction: (String, JasperPlaybackSessionContextComingFrom) -> Unit
    ) = super.playButton.apply {
        // Always pairs the title with the plain next-episode wording, even while the visible text
        // shows a countdown.
        accessibilityLabel = accessibilitySubtitle.map { titleAccessibilityLabel ->
            buildPlayAccessibilityLabel(i18n, titleAccessibilityLabel)
        }

        // Each emitted content id yields a new action that captures that id, so a click plays
        // whichever item was current when it was emitted.
        action = contentId.map {
            createPlayAction(onPlayAction, it)
        }

        // The countdown passes through updateOnlyIf with the visibility stream before it becomes
        // text.
        text = remainingTimeInSeconds
            .updateOnlyIf(isOverlayVisible)
            .map { time ->
                buildPlayButtonText(i18n, time)
            }
    }

    private fun createUpsellAccessibilityHintPublisher() =
        upsellButton.accessibilityHint.map { it.toUpsellAndroidTvAccessibilityHint() }

    private fun configureUpsellButton(context: MinimizedPlayerOverlayContext, i18n: I18N) =
        super.upsellButton.apply {
            // safeCombine pairs the latest subtitle with the latest authentication flag, and the
            // pair is destructured so the label changes when either one changes.
            accessibilityLabel = accessibilitySubtitle.safeCombine(context.isAuthenticated)
                .map { (titleAccessibilityLabel, isAuthenticated) ->
                    buildUpsellAccessibilityLabel(i18n, titleAccessibilityLabel, isAuthenticated)
                }
        }

    companion object {
        private fun buildUpsellAccessibilityLabel(
            i18n: I18N,
            titleAccessibilityLabel: String,
            isAuthenticated: Boolean
        ): String {
            // Authenticated viewers hear the subscribe wording; everyone else hears the sign-in
            // wording.
            val actionButtonLabelKey = if (isAuthenticated) {
                JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_UP_NEXT_UPSELL_SUBSCRIBE_BUTTON
            } else {
                JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_UP_NEXT_UPSELL_SIGN_IN_BUTTON
            }
            // Produces "announcement, button" joined by a comma and a space, the same shape as the
            // play label.
            return listOf(
                i18n.t(
                    key = JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_UP_NEXT_ANNOUNCEMENT,
                    "title" to titleAccessibilityLabel
                ),
                i18n.get(actionButtonLabelKey)
            ).joinToString(", ")
        }

        private fun configureTypeLabel(i18n: I18N, label: MutableLabelViewModel) {
            // The type label is kept out of the accessibility tree and shows one constant
            // translated string.
            label.accessibilityElement = false.just()
            label.text = i18n.get(JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_UP_NEXT_TYPE).just()
        }

        private fun buildSubtitleForAccessibility(
            i18n: I18N,
            data: MinimizedPlayerOverlayContentItem.UpNext
        ) = MinimizedPlayerOverlayHelper.subtitleWithSeasonAndEpisodeForAccessibility(
            upNextMetadata = data.metadata,
            i18n = i18n
        )

        /**
         * Any value below 1, including 0 or a negative count, shows the plain next-episode text;
         * for example 7 fills the seconds placeholder with "7".
         */
        private fun buildPlayButtonText(i18n: I18N, time: Long): String = when {
            time < 1L -> i18n.get(JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_NEXT_EPISODE_BUTTON)
            else -> i18n.t(
                JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_NEXT_EPISODE_IN_BUTTON,
                "seconds" to time.toString()
            )
        }

        /**
         * An empty content id gives an action that does nothing, so onPlayAction only ever
         * receives a non-empty id, tagged as coming from up next.
         */
        private fun createPlayAction(
            onPlayAction: (String, JasperPlaybackSessionContextComingFrom) -> Unit,
            it: String
        ): ViewModelAction = ViewModelAction { _ ->
            if (it.isNotEmpty()) {
                onPlayAction(
                    it,
                    JasperPlaybackSessionContextComingFrom.UP_NEXT
                )
            }
        }

        private fun buildPlayAccessibilityLabel(i18n: I18N, titleAccessibilityLabel: String): String {
            return listOf(
                i18n.t(
                    key = JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_UP_NEXT_ANNOUNCEMENT,
                    "title" to titleAccessibilityLabel
                ),
                i18n.get(JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_NEXT_EPISODE_BUTTON)
            ).joinToString(", ")
        }

        /**
         * The play and upsell conversions are identical, each wrapping the hint with an empty
         * string and true.
         */
        private fun ViewModelAccessibilityHint.toPlayAndroidTvAccessibilityHint() =
            JasperAndroidTvViewModelAccessibilityHint(this, "", true)

        private fun ViewModelAccessibilityHint.toUpsellAndroidTvAccessibilityHint() =
            JasperAndroidTvViewModelAccessibilityHint(this, "", true)
    }
}
