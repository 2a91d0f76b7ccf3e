/*
 * Turns a stream of content items into the view models of a minimized player overlay. Each text
 * label maps the current item to a string, hides itself when that string is blank, and is kept out
 * of accessibility as a separate element. Buttons, tooltips and Android TV accessibility hints are
 * built on first read through the delegated factory, which by default receives the same
 * translations, context, delegate and streams. Remote keys go either to the exit callback or to
 * the action delegate. Some labels read the hidden stream of cast, so property declaration order
 * matters.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.utils.secondsToFormattedTimeNoSeconds
import ca.zenvazo.jasper.utils.toAccessibilityTime
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayContext
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.JasperBaseMinimizedPlayerOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.JasperMinimizedPlayerOverlayContentItem
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayViewModelFactory

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * The create methods used below come from the delegated factory. A subclass can pass its own
 * factory to change how buttons, tooltips and hints are made without touching the label logic.
 */
@Instrumented
public abstract class BaseMinimizedPlayerOverlayViewModelImpl(
    private val i18N: I18N,
    private val context: MinimizedPlayerOverlayContext,
    private val actionDelegate: MinimizedPlayerOverlayActionDelegate,
    private val isOverlayVisible: Publisher<Boolean>,
    contentItem: Publisher<JasperMinimizedPlayerOverlayContentItem>,
    onExitAction: () -> Unit,
    private val minimizedPlayerOverlayViewModelFactory: MinimizedPlayerOverlayViewModelFactoryImpl = MinimizedPlayerOverlayViewModelFactoryImpl(
        i18N,
        context,
        actionDelegate,
        isOverlayVisible,
        contentItem,
        onExitAction,
    ),
) : MutableViewModel(), JasperBaseMinimizedPlayerOverlayViewModel, MinimizedPlayerOverlayViewModelFactory by minimizedPlayerOverlayViewModelFactory {

    /**
     * With lazy, the factory call runs on first read rather than during construction. Each button,
     * tooltip and hint is therefore created at most once per instance.
     */
    override val playButton: MutableButtonViewModel by lazy { createPlayButton() }

    override val playButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> by lazy { createPlayButtonAndroidTvAccessibilityHint() }

    override val upsellButton: MutableButtonViewModel by lazy { createUpsellButton() }

    override val upsellButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> by lazy { createUpsellButtonAndroidTvAccessibilityHint() }

    override val fullscreenButton: MutableButtonViewModel by lazy { createFullscreenButton() }

    override val fullscreenButtonTooltip: LabelViewModel by lazy { createFullscreenButtonTooltip() }

    override val backButton: MutableButtonViewModel by lazy { createBackButton() }

    override val backButtonTooltip: MutableLabelViewModel by lazy { createBackButtonTooltip() }

    override val backButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> by lazy { createBackButtonAndroidTvAccessibilityHint() }

    /**
     * The image provider ignores both lambda parameters. It maps each content item to an image
     * flow that carries only the item's background image.
     */
    override val backgroundImage: ImageViewModel = MutableImageViewModel { _, _ ->
        contentItem.map {
            SimpleImageFlow(null, null, null, null, it.backgroundImage)
        }
    }.also {
        // The image stays hidden while it is loading or after it fails. It becomes visible only
        // once its state is SUCCESS.
        it.hidden = it.imageState.map { state -> state != ImageState.SUCCESS }
    }

    override val contentDuration: LabelViewModel = label {
        accessibilityElement = false.just()
        text = contentItem.map {
            // The duration is in seconds. A null duration, or one of zero or less, yields null
            // here and then an empty string, so the label hides. For example, 0 gives "" and 3600
            // gives the formatted time.
            it.contentDuration?.toFloat()?.let { duration ->
                duration.secondsToFormattedTimeNoSeconds(i18N).takeIf { duration > 0 }
            }.orEmpty()
        }

        accessibilityLabel = contentItem.map {
            // The accessibility label uses a separate path with no greater-than-zero check. A
            // duration of 0 is therefore still passed to toAccessibilityTime, even though the
            // visible text is empty.
            it.contentDuration?.toDouble()?.toDuration(DurationUnit.SECONDS)?.toAccessibilityTime(i18N).orEmpty()
        }

        hidden = text.map { it.isBlank() }
    }

    override val broadcastYear: MutableLabelViewModel = label {
        accessibilityElement = false.just()

        text = contentItem.map { it.broadcastYear.orEmpty() }

        hidden = text.map { it.isBlank() }
    }

    override val title: MutableLabelViewModel = label {
        accessibilityElement = false.just()

        text = contentItem.map { it.title.orEmpty() }

        hidden = text.map { it.isBlank() }
    }

    override val subtitle: LabelViewModel = label {
        accessibilityElement = false.just()

        text = contentItem
            .map { it.subtitle.orEmpty() }

        // The subtitle shows only for episodic items. Its emptiness test uses isEmpty rather than
        // isBlank, so a whitespace-only subtitle on an episodic item stays visible.
        hidden = safeCombine(text, contentItem)
            .map { (subtitle, content) -> subtitle.isEmpty() || !content.isEpisodic }
    }

    override val description: MutableLabelViewModel = label {
        accessibilityElement = false.just()

        text = contentItem.map { it.description.orEmpty() }

        hidden = text.map { it.isBlank() }
    }

    /**
     * A null described-video flag counts as false, so subscribers always get a plain Boolean.
     */
    override val isDescribedVideo: Publisher<Boolean> = contentItem.map {
        it.isDescribedVideo ?: false
    }

    override val contentId: Publisher<String> = contentItem.map {
        it.contentId.orEmpty()
    }

    override val cast: MutableLabelViewModel = label {
        accessibilityElement = false.just()

        text = contentItem.map { it.cast.orEmpty() }

        hidden = text.map { it.isBlank() }
    }

    override val genres: MutableLabelViewModel = label {
        accessibilityElement = false.just()

        text = contentItem.map { it.genres.orEmpty() }

        // Genres hide whenever cast is hidden, even if genres has text. Cast is declared above
        // this property because initializers run top to bottom, and its hidden stream must already
        // exist here.
        hidden = safeCombine(text, cast.hidden).map { (genres, castHidden) -> genres.isBlank() || castHidden }
    }

    override val castTitle: MutableLabelViewModel = label {
        accessibilityElement = false.just()

        // The title text is translated once during construction and emitted as a constant stream.
        text = i18N.get(JasperKWordTranslation.WATCH_NEXT_CAST_TITLE).just()

        // The cast heading follows the visibility of the cast label, so the heading never appears
        // without a cast list.
        hidden = safeCombine(text, cast.hidden)
            .map { (text, hidden) -> text.isBlank() || hidden }
    }

    override val agvotCode: LabelViewModel = label {
        accessibilityElement = false.just()

        // The helper is called twice, which gives text and accessibility label two separate mapped
        // streams with the same content.
        accessibilityLabel = contentItem.agvotAndRatingWarnings()

        text = contentItem.agvotAndRatingWarnings()

        hidden = text.map { it.isBlank() }
    }

    override val qfrCode: LabelViewModel = label {
        accessibilityElement = false.just()
        // The visible text uses the display prefix, while the accessibility label below uses the
        // spoken prefix. With a code of "13+" and a prefix P, the text becomes "P 13+". Both are
        // empty when the item has no QFR code.
        val qfrAndRatings: Publisher<String> = contentItem.prefixQfrCode(i18N.get(JasperKWordTranslation.MATURITY_FR_PREFIX))

        text = qfrAndRatings

        accessibilityLabel = contentItem.prefixQfrCode(i18N.get(JasperKWordTranslation.ACCESSIBILITY_MATURITY_FR_PREFIX))

        hidden = text.map {
            it.isBlank()
        }
    }

    /**
     * The role string is translated once at construction and emitted as a constant stream.
     */
    override val accessibilityButtonRole: Publisher<String> = i18N.get(JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON).just()

    override val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction> by lazy {
        // Returning true marks the key as handled. Keys not listed return false so the caller can
        // handle them elsewhere.
        JasperViewModelTvAction { remoteAction: JasperTvGenericRemoteAction ->
            when (remoteAction) {
                JasperTvGenericRemoteAction.BACK -> {
                    onExitAction()
                    true
                }
                JasperTvGenericRemoteAction.PLAY -> {
                    actionDelegate.onPlay()
                    true
                }
                JasperTvGenericRemoteAction.PAUSE -> {
                    actionDelegate.onPause()
                    true
                }
                JasperTvGenericRemoteAction.PLAY_PAUSE -> {
                    actionDelegate.onPlayPause()
                    true
                }
                else -> false
            }
        }
    }

    // "<prefix> <qfrCode>", or empty when there is no QFR code
    private fun Publisher<JasperMinimizedPlayerOverlayContentItem>.prefixQfrCode(prefix: String) = this.map { data ->
        data.qfrCode.takeIf {
            // A null or empty code becomes null here. The string with the prefix is then skipped
            // and orEmpty yields "", so no lone prefix is ever shown.
            !it.isNullOrEmpty()
        }?.let {
            "$prefix $it"
        }.orEmpty()
    }

    // AGVOT code and rating warnings joined by a space, skipping whichever is missing
    private fun Publisher<JasperMinimizedPlayerOverlayContentItem>.agvotAndRatingWarnings(): Publisher<String> = this.map { data ->
        val ratingWarnings = data.ratingWarnings
        val agvotCode = data.agvotCode
        when {
            // Code "14+" with warnings "V" gives "14+ V". Only warnings "V" gives "V", and neither
            // present gives "", which hides the label.
            !agvotCode.isNullOrEmpty() && !ratingWarnings.isNullOrEmpty() -> "$agvotCode $ratingWarnings"
            !agvotCode.isNullOrEmpty() -> agvotCode
            !ratingWarnings.isNullOrEmpty() -> ratingWarnings
            else -> ""
        }
    }
}
