/*
 * Builds the playback info overlay from one publisher of content metadata. Every metadata-driven
 * label and image is a mapping of that same stream, so the overlay refreshes whenever a new
 * DataState arrives. Titles, live channel fields, the series subtitle and the schedule come from a
 * factory. Duration, description, air date and ratings are mapped here, and each hides itself when
 * its text is blank. Section headers copy the hidden state of the field they introduce. On Android
 * TV and web TV the overlay carries one combined accessibility label and a no-op action; on other
 * platforms activating it calls closeAction.
 */
package ca.zenvazo.jasper.viewmodels.player.info.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperDateFormatter
import ca.zenvazo.jasper.utils.JasperDateFormatterFormat
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.secondsToFormattedTime
import ca.zenvazo.jasper.utils.toAccessibilityTime
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayViewModel
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import ca.zenvazo.jasper.viewmodels.presenters.impl.ContentMetadataPresenterImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

/**
 * When no contentMetadataPresenter is passed, one is built from the same i18n used for every
 * string below.
 */
@Instrumented
internal class InfoOverlayViewModelImpl(
    private val i18n: I18N,
    platform: JasperPlatform,
    metadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    isInvalidSeasonTrimEnabled: Publisher<Boolean>,
    closeAction: () -> Unit,
    brandImageFlowProvider: JasperImageFlowProvider,
    contentMetadataPresenter: JasperContentMetadataPresenter = ContentMetadataPresenterImpl(i18n),
) : MutableViewModel(), JasperInfoOverlayViewModel {

    /**
     * Declared first because Kotlin runs property initializers in order, and several properties
     * below call this factory while the instance is being built.
     */
    private val viewModelFactory = InfoOverlayViewModelFactoryImpl(
        contentMetadataPresenter = contentMetadataPresenter,
        platform = platform,
        brandImageFlowProvider = brandImageFlowProvider
    )

    /**
     * These three overrides delegate to private vars declared at the end of the class. Their
     * starting values depend on the platform, and a caller can still replace them through the
     * setters.
     */
    override var accessibilityLabel: Publisher<String>
        get() = _accessibilityLabel
        set(value) { _accessibilityLabel = value }

    override var accessibilityHint: Publisher<ViewModelAccessibilityHint>
        get() = _accessibilityHint
        set(value) { _accessibilityHint = value }

    override var action: Publisher<ViewModelAction>
        get() = _action
        set(value) { _action = value }

    override val overlayTitle: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.INFO_PANEL_TITLE))
    }
    override val contentTitle: LabelViewModel = viewModelFactory.createContentTitle(metadata, isInvalidSeasonTrimEnabled)

    override val liveChannelLogo: ImageViewModel = viewModelFactory.createLiveChannelLogo(metadata)
    override val liveChannelName: LabelViewModel = viewModelFactory.createLiveChannelName(metadata).apply {
        // The logo's hidden flag is reversed into "logo visible". The name hides when the logo
        // shows or the name is blank. For example, a logo with hidden false gives true here, so
        // the name hides; a hidden logo with text "News" leaves the name visible.
        hidden = liveChannelLogo.hidden
            .reverse()
            .safeCombine(text)
            .map { (isLogoVisible, text) -> isLogoVisible || text.isBlank() }
    }

    override val contentMainTitle: LabelViewModel = viewModelFactory.createContentMainTitle(metadata)

    override val contentSeriesSubtitle: LabelViewModel =
        viewModelFactory.createContentSeriesSubtitle(metadata, isInvalidSeasonTrimEnabled)

    override val contentDuration: LabelViewModel = label {
        // On Android TV the fields are not separate accessibility elements. The overlay-level
        // label built in buildAccessibilityLabel reads them out as one string there.
        accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        text = metadata.map { state ->
            state.value()
                ?.durationInSeconds
                ?.let { duration -> duration.secondsToFormattedTime(i18n).takeIf { duration > 0f } }
                ?: ""
        }
        // Spoken form of the same duration. It gives "" only when the metadata has no value.
        accessibilityLabel = metadata.map { state ->
            state.value()
                ?.durationInSeconds
                ?.toDouble()
                ?.toDuration(DurationUnit.SECONDS)
                ?.toAccessibilityTime(i18n)
                ?: ""
        }
        hidden = text.map { it.isBlank() }
    }

    override val contentDescription: LabelViewModel = label {
        accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        text = metadata.map { state ->
            state.value()?.contentDescription ?: ""
        }
        hidden = text.map { it.isBlank() }
    }

    override val firstAirDate: LabelViewModel = label {
        accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        text = metadata.map { state -> state.value()?.firstAirDateFormatted ?: "" }
        hidden = text.map { it.isBlank() }
    }

    override val agvotCode: LabelViewModel = label {
        accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        // Ratings are read only from a DataState.Data. Loading and error states produce "", so the
        // label stays hidden until data arrives.
        accessibilityLabel = metadata.map { state ->
            if (state is DataState.Data) {
                resolveAgvotRating(state.value)
            } else {
                ""
            }
        }
        text = metadata.map { state ->
            if (state is DataState.Data) {
                resolveAgvotRating(state.value)
            } else {
                ""
            }
        }
        hidden = text.map { it.isBlank() }
    }

    override val qfrCode: LabelViewModel = label {
        accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        text = metadata.map { state ->
            if (state is DataState.Data) {
                // The visible text uses the short French maturity prefix, while the accessibility
                // label below uses the spoken prefix. resolveQfrRating adds either one only on its
                // fallback path.
                resolveQfrRating(i18n.get(JasperKWordTranslation.MATURITY_FR_PREFIX), state.value)
            } else {
                ""
            }
        }
        accessibilityLabel = metadata.map { state ->
            if (state is DataState.Data) {
                resolveQfrRating(
                    label = i18n.get(JasperKWordTranslation.ACCESSIBILITY_MATURITY_FR_PREFIX),
                    data = state.value
                )
            } else {
                ""
            }
        }
        hidden = text.map { it.isBlank() }
    }

    private val thumbnailUrl = metadata.map { state ->
        val data = state.value()
        // A missing thumbnail URL, or missing metadata, is passed on as an empty JasperOptional
        // rather than a null element.
        JasperOptional(data?.thumbnailUrl)
    }

    override val thumbnailImage: MutableImageViewModel = BrandDefaultImageViewModel(
        imageUrl = thumbnailUrl,
        brandImageFlowProvider = brandImageFlowProvider
    ).apply {
        // The thumbnail is hidden only when image loading reports ERROR.
        hidden = imageState.map { it == ImageState.ERROR }
    }

    override val schedule: LabelViewModel = viewModelFactory.createSchedule(metadata)

    override val closeButton: ButtonViewModel = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_INFO_BUTTON))
        imageResource = just(
            StateSelector(
                default = JasperImageResource.CLOSE_BUTTON,
                highlighted = JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
            )
        )
        action = just(ViewModelAction { closeAction() })
    }

    override val descriptionTitle: LabelViewModel = label {
        accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        text = just(i18n.get(JasperKWordTranslation.INFO_OVERLAY_DESCRIPTION_TITLE))
        // The header shares the description's hidden publisher, so it disappears together with the
        // text it titles.
        hidden = contentDescription.hidden
    }
    override val releaseDateTitle: LabelViewModel = label {
        accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        text = just(i18n.get(JasperKWordTranslation.INFO_OVERLAY_RELEASE_DATE_TITLE))
        hidden = firstAirDate.hidden
    }
    override val ratingsTitle: LabelViewModel = label {
        accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        text = just(i18n.get(JasperKWordTranslation.INFO_OVERLAY_RATINGS_TITLE))
        // Hidden only when both ratings are hidden. If the AGVOT rating shows and the QFR rating
        // is hidden, false && true gives false, and the title stays visible.
        hidden = agvotCode.hidden
            .safeCombine(qfrCode.hidden)
            .map { (agvotHidden, qfrHidden) -> agvotHidden && qfrHidden }
    }

    /**
     * On TV platforms the combined label is rebuilt for each Data state, and other states give "".
     * On every other platform Publishers.never() means no overlay-level label is ever emitted.
     */
    private var _accessibilityLabel: Publisher<String> = if (platform in listOf(JasperPlatform.ANDROID_TV, JasperPlatform.WEB_TV)) {
        metadata.map { contentMetadata ->
            if (contentMetadata is DataState.Data) {
                buildAccessibilityLabel(contentMetadata.value)
            } else {
                ""
            }
        }
    } else {
        Publishers.never()
    }
    private var _accessibilityHint: Publisher<ViewModelAccessibilityHint> = just(ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_INFO_PANEL_HINT)))
    /**
     * On TV platforms the overlay's own action starts as none, held in a property built by
     * PropertyFactory. On other platforms activating the overlay closes it through closeAction.
     */
    private var _action: Publisher<ViewModelAction> = if (platform in listOf(JasperPlatform.ANDROID_TV, JasperPlatform.WEB_TV)) {
        PropertyFactory.create(ViewModelAction.none)
    } else {
        just(ViewModelAction { closeAction() })
    }

    /**
     * Joins the panel label, long-format date in the content's translationLanguage, spoken
     * duration, both ratings and the description with ", ". Empty parts stay in place, so missing
     * values leave runs such as ", , ".
     */
    private fun buildAccessibilityLabel(data: JasperContentMetadata): String {
        val date = data.firstAirDate?.let { JasperDateFormatter().formatDate(it, JasperDateFormatterFormat.LONG, data.translationLanguage) } ?: ""
        val duration = data.durationInSeconds
            .toDouble()
            .toDuration(DurationUnit.SECONDS)
            .toAccessibilityTime(i18n)
            .takeIf { data.durationInSeconds > 0f }.orEmpty()
        val ratings = resolveAgvotRating(data)
        val quebec = resolveQfrRating(i18n.get(JasperKWordTranslation.ACCESSIBILITY_MATURITY_FR_PREFIX), data)
        val description = data.contentDescription ?: ""
        return "${i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_INFO_PANEL_LABEL)}, $date, $duration, $ratings, $quebec, $description"
    }

    private fun resolveAgvotRating(data: JasperContentMetadata): String {
        val resolvedRating = data.customMetadataOverride
            ?.maturityRatings
            ?.agvotClassificationRating
        // A non-blank override from customMetadataOverride wins. Otherwise the AGVOT code and
        // English warnings are joined and trimmed, so "14+" and "V" give "14+ V", and an empty
        // warnings part leaves no trailing space.
        if (!resolvedRating.isNullOrBlank()) return resolvedRating!!

        return "${data.agvotCode} ${data.maturityWarningsEn}".trim()
    }

    private fun resolveQfrRating(label: String, data: JasperContentMetadata): String {
        val resolvedRating = data.customMetadataOverride
            ?.maturityRatings
            ?.qfrClassificationRating
        // Same override rule as resolveAgvotRating, and the override is returned without the label
        // prefix.
        if (!resolvedRating.isNullOrBlank()) return resolvedRating!!

        val value = "${data.qfrCode} ${data.maturityWarningsFr}".trim()
        // The prefix is added only when the code or French warnings give a non-blank value. With
        // prefix "P" and code "13+" the result is "P 13+"; with neither present it is "", which
        // hides the QFR label.
        return if (value.isNotBlank()) "$label $value" else ""
    }
}
