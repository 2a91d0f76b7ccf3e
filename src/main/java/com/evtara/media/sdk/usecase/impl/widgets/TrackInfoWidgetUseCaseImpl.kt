/*
 * Maps a track-info response into the track-info widget's data. The venue falls back to an empty
 * string, and the track image URL is the venue's SEO id plus "-info", requested at size 512. Each
 * optional numeric field stays null when absent; otherwise it becomes rich text whose value and
 * suffix carry separate text appearances. Lengths and distances use the km label, top speed uses
 * km/h plus an optional year, and lap count has no suffix.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.model.datacrunch.response.TrackInfoResponse
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.widgets.TrackInfoWidgetData
import com.evtara.media.sdk.usecase.widgets.TrackInfoWidgetUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class TrackInfoWidgetUseCaseImpl(
    private val imageProviderUseCase: ImageProviderUseCase,
    private val i18N: I18N
) : TrackInfoWidgetUseCase {

    override fun createTrackInfoWidgetData(response: TrackInfoResponse): TrackInfoWidgetData {
        return TrackInfoWidgetData(
            venue = response.venue.orEmpty(),
            trackImageUrl = imageProviderUseCase.getRemoteImageAssetUrl(response.venueSeoId + "-info", 512),
            circuitLength = response.circuitLength?.let { createStyledValueText(it.toString(), i18N[KWordTranslation.TRACK_INFO_KM]) },
            totalLaps = response.totalLaps?.let { createStyledValueText(it.toString(), null) },
            raceDistance = response.raceDistance?.let { createStyledValueText(it.toString(), i18N[KWordTranslation.TRACK_INFO_KM]) },
            topSpeed = response.topSpeed?.let { speed ->
                val year = response.topSpeedYear?.let { "\n(${it.toInt()})" } ?: ""
                // The year is converted to Int and placed on its own line, so a year of 2019 gives
                // "<km/h> \n(2019)". With no year the unit ends in a trailing space.
                val unit = "${i18N[KWordTranslation.TRACK_INFO_KM_H]} $year"
                createStyledValueText(speed.toString(), unit)
            }
        )
    }

    /**
     * Styles a value and an optional unit as one RichText; it is shared by all four numeric
     * fields.
     */
    private fun createStyledValueText(
        valueString: String,
        suffixString: String?
    ): RichText {
        // A null or empty suffix falls back to a single-style text covering only the value, which
        // is how totalLaps is rendered.
        return suffixString?.takeIf { it.isNotEmpty() }?.let { suffix ->
            val spacedSuffix = " $suffix"
            // The suffix keeps its leading space, so the space takes suffix styling. For example,
            // "5.8" and "km" give "5.8 km", with ranges found by searching the combined string.
            val fullString = valueString + spacedSuffix
            RichText(
                fullString,
                listOf(
                    RichTextRange(
                        fullString.rangeOf(valueString),
                        TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.WIDGET_TRACK_INFO_VALUE)
                    ),
                    RichTextRange(
                        fullString.rangeOf(spacedSuffix),
                        TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.WIDGET_TRACK_INFO_SUFFIX)
                    )
                )
            )
        } ?: valueString.richText(TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.WIDGET_TRACK_INFO_VALUE))
    }

    companion object
}
