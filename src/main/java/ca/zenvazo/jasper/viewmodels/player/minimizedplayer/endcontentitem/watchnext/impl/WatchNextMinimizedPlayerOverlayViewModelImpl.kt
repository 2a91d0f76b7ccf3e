/*
 * Builds the view model for the watch-next overlay shown over a minimized player, extending the
 * base overlay view model with a type label, next and previous recommendation buttons, and
 * reconfigured play and upsell buttons. The contentItem publisher feeds the base class (mapped to
 * its item) and a private stream of accessibility subtitles, which the play and upsell buttons
 * merge with translated strings. The carousel buttons only call the index lambdas supplied by the
 * caller, so the caller owns the recommendation index and whatever item it selects next. Play and
 * upsell buttons and their Android TV hints are lazy, and reading a hint first configures its
 * button.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayContext
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayContentItem
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayHelper
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.impl.BaseMinimizedPlayerOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.JasperWatchNextMinimizedPlayerOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * incrementIndex and decrementIndex are run on each tap of the carousel buttons, and onPlayAction
 * receives the current content id tagged WATCH_NEXT as its source.
 */
@Instrumented
class WatchNextMinimizedPlayerOverlayViewModelImpl(
    i18N: I18N,
    context: MinimizedPlayerOverlayContext,
    actionDelegate: MinimizedPlayerOverlayActionDelegate,
    contentItem: Publisher<MinimizedPlayerOverlayContentItem.WatchNext>,
    isRecommendedListEnabled: Publisher<Boolean>,
    isOverlayVisible: Publisher<Boolean>,
    incrementIndex: () -> Unit,
    decrementIndex: () -> Unit,
    onExitAction: () -> Unit,
    onPlayAction: (id: String, source: JasperPlaybackSessionContextComingFrom) -> Unit,
    override val minimizedPlayer: JasperMinimizedPlayerViewModel
) : BaseMinimizedPlayerOverlayViewModelImpl(
    i18N,
    context,
    actionDelegate,
    isOverlayVisible,
    contentItem.map { it.item },
    onExitAction
), JasperWatchNextMinimizedPlayerOverlayViewModel {

    // Emits one season-and-episode accessibility subtitle per content item, and is shared by the
    // play and upsell button labels so both announce the same title.
    private val titleAccessibilityLabel =
        contentItem.map { buildAccessibilitySubtitle(i18N, it) }

    // Static translated text, which configureTypeLabel marks as not an accessibility element.
    override val typeLabel = label {
        configureTypeLabel(i18N, this)
    }

    // The button builder passes the new mutable button as this, which
    // configureNextRecommendationButton fills in place.
    override val nextRecommendationButton = button {
        configureNextRecommendationButton(i18N, isOverlayVisible, isRecommendedListEnabled, incrementIndex, this)
    }
    override val nextRecommendationButtonToolTip = label {
        configureNextRecommendationToolTip(i18N, this)
    }
    // Wraps each hint from the next button in a JasperAndroidTvViewModelAccessibilityHint with an
    // empty string and true, like the other three hint mappings here.
    override val nextRecommendationButtonAndroidTvAccessibilityHint =
        nextRecommendationButton.accessibilityHint.map {
            it.toNextRecommendationAndroidTvHint()
        }


    override val previousRecommendationButton = button {
        configurePreviousRecommendationButton(
            i18N,
            isOverlayVisible,
            isRecommendedListEnabled,
            decrementIndex,
            this
        )
    }
    override val previousRecommendationButtonToolTip = label {
        configurePreviousRecommendationToolTip(i18N, this)
    }
    override val previousRecommendationButtonAndroidTvAccessibilityHint =
        previousRecommendationButton.accessibilityHint.map {
            it.toPreviousRecommendationAndroidTvHint()
        }

    // Lazy, so the base button is reconfigured on first read rather than while this object is
    // being constructed.
    override val upsellButton by lazy {
        configureUpsellButton(context, i18N)
    }

    // Reading this first forces upsellButton, and so its configuration, before its
    // accessibilityHint is mapped.
    override val upsellButtonAndroidTvAccessibilityHint by lazy {
        mapUpsellButtonAccessibilityHint()
    }

    override val playButton by lazy {
        configurePlayButton(i18N, onPlayAction)
    }

    override val playButtonAndroidTvAccessibilityHint by lazy {
        mapPlayButtonAccessibilityHint()
    }

    private fun mapUpsellButtonAccessibilityHint() = upsellButton.accessibilityHint.map {
        it.toUpsellAndroidTvHint()
    }

    private fun ViewModelAccessibilityHint.toUpsellAndroidTvHint() =
        JasperAndroidTvViewModelAccessibilityHint(this, "", true)

    // apply mutates and returns the base class's own upsellButton instance instead of making a new
    // one.
    private fun configureUpsellButton(
        context: MinimizedPlayerOverlayContext,
        i18N: I18N
    ) = super.upsellButton.apply {
        // Pairs the title with context.isAuthenticated; an authenticated user hears the
        // announcement then the subscribe text, otherwise the announcement then the sign-in text,
        // joined by ", ".
        accessibilityLabel = titleAccessibilityLabel.safeCombine(
            context.isAuthenticated
        ).map { (title, isAuthenticated) ->
            listOf(
                i18N.t(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_WATCH_NEXT_ANNOUNCEMENT, "title" to title),
                if (isAuthenticated)
                    i18N.get(JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_UP_NEXT_UPSELL_SUBSCRIBE_BUTTON)
                else
                    i18N.get(JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_UP_NEXT_UPSELL_SIGN_IN_BUTTON),
            ).joinToString(separator = ", ")
        }
    }

    // Label, hint, image and action are fixed single values, while enabled and hidden follow the
    // caller's publishers.
    private fun configureNextRecommendationButton(
        i18N: I18N,
        isOverlayVisible: Publisher<Boolean>,
        isRecommendedListEnabled: Publisher<Boolean>,
        incrementIndex: () -> Unit,
        it: MutableButtonViewModel
    ) {
        it.accessibilityLabel =
            i18N.get(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_NEXT_RECOMMENDATION_BUTTON)
                .just()
        it.accessibilityHint =
            ViewModelAccessibilityHint(
                i18N.get(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_NEXT_RECOMMENDATION_BUTTON_HINT)
            ).just()
        it.imageResource = StateSelector(JasperImageResource.CAROUSEL_RIGHT_BUTTON).just()
        // Each tap calls incrementIndex once; the button holds no index of its own.
        it.action = ViewModelAction { incrementIndex() }.just()
        it.enabled = isOverlayVisible
        // reverse inverts the flag, so a recommended list enabled as false gives hidden true and
        // the button disappears.
        it.hidden = isRecommendedListEnabled.reverse()
    }

    private fun ViewModelAccessibilityHint.toNextRecommendationAndroidTvHint() =
        JasperAndroidTvViewModelAccessibilityHint(this, "", true)

    // Single fixed tooltip text; it does not change with the content item.
    private fun configureNextRecommendationToolTip(
        i18N: I18N,
        it: MutableLabelViewModel
    ) {
        it.text =
            i18N.get(JasperKWordTranslation.TOOLTIP_MINIMIZED_PLAYER_OVERLAY_NEXT_RECOMMENDATION_BUTTON)
                .just()
    }

    // Reading playButton here triggers configurePlayButton first if it has not run yet.
    private fun mapPlayButtonAccessibilityHint() = playButton.accessibilityHint.map {
        it.toPlayAndroidTvHint()
    }

    private fun ViewModelAccessibilityHint.toPlayAndroidTvHint() =
        JasperAndroidTvViewModelAccessibilityHint(this, "", true)

    @Suppress("DuplicatedCode")
    private fun configurePlayButton(
        i18N: I18N,
        onPlayAction: (String, JasperPlaybackSessionContextComingFrom) -> Unit
    ): MutableButtonViewModel {
        val playButton = super.playButton
        playButton.apply {
            // For each subtitle, builds the watch-next announcement with the title followed by the
            // play-button text, separated by ", ".
            accessibilityLabel = titleAccessibilityLabel.map { titleAccessibilityLabel ->
                listOf(
                    i18N.t(
                        JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_WATCH_NEXT_ANNOUNCEMENT,
                        "title" to titleAccessibilityLabel
                    ),
                    i18N.get(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_PLAY_BUTTON)
                ).joinToString(separator = ", ")
            }
            // A new action is emitted for each content id, so a tap always plays the id current at
            // that moment.
            action = contentId.map { contentId ->
                ViewModelAction {
                    // An empty id makes the action do nothing, so onPlayAction is never called
                    // with "".
                    if (contentId.isNotEmpty()) {
                        onPlayAction(
                            contentId,
                            JasperPlaybackSessionContextComingFrom.WATCH_NEXT
                        )
                    }
                }
            }
        }
        return playButton
    }

    // Mirrors configureNextRecommendationButton with decrementIndex, previous-button texts and the
    // left carousel image; enabled and hidden follow the same two publishers.
    private fun configurePreviousRecommendationButton(
        i18N: I18N,
        isOverlayVisible: Publisher<Boolean>,
        isRecommendedListEnabled: Publisher<Boolean>,
        decrementIndex: () -> Unit,
        it: MutableButtonViewModel
    ) {
        it.accessibilityLabel =
            i18N.get(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_PREVIOUS_RECOMMENDATION_BUTTON)
                .just()
        it.accessibilityHint =
            ViewModelAccessibilityHint(
                i18N.get(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_PREVIOUS_RECOMMENDATION_BUTTON_HINT)
            ).just()
        it.imageResource = StateSelector(JasperImageResource.CAROUSEL_LEFT_BUTTON).just()
        it.action = ViewModelAction { decrementIndex() }.just()
        it.enabled = isOverlayVisible
        it.hidden = isRecommendedListEnabled.reverse()
    }

    private fun ViewModelAccessibilityHint.toPreviousRecommendationAndroidTvHint() =
        JasperAndroidTvViewModelAccessibilityHint(this, "", true)

    // Fixed tooltip text, the counterpart of the next-button tooltip.
    private fun configurePreviousRecommendationToolTip(i18N: I18N, it: MutableLabelViewModel) {
        it.text =
            i18N.get(JasperKWordTranslation.TOOLTIP_MINIMIZED_PLAYER_OVERLAY_PREVIOUS_RECOMMENDATION_BUTTON)
                .just()
    }

    // Holds helpers that use no instance state, so field initializers can call them during
    // construction.
    private companion object {
        /**
         * Uses only the item's metadata; the subtitle text itself comes from
         * MinimizedPlayerOverlayHelper.
         */
        fun buildAccessibilitySubtitle(i18N: I18N, it: MinimizedPlayerOverlayContentItem.WatchNext) =
            MinimizedPlayerOverlayHelper.subtitleWithSeasonAndEpisodeForAccessibility(
                watchNextMetadata = it.metadata,
                i18n = i18N
            )

        fun configureTypeLabel(i18N: I18N, it: MutableLabelViewModel) {
            // false.just() keeps the type label out of accessibility focus, so the play and upsell
            // labels carry the spoken title instead.
            it.accessibilityElement = false.just()
            it.text = i18N.get(JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_WATCH_NEXT_TYPE)
                .just()
        }
    }
}
