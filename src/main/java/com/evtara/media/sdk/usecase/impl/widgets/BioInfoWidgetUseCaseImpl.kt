/*
 * Builds the label rows of a bio info widget from a flat key-to-value response. The league is
 * looked up by its id, its sport's bio configuration is fetched, and each configured entry becomes
 * one "title: value" rich text. Regular entries show one value, template entries fill a string
 * template, and color entries pick a positive or negative appearance. Every value passes through
 * one resolver that formats date keys and falls back to the configured empty label, and only the
 * value part of each label gets a text appearance.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.helper.string.StringTemplate
import com.evtara.media.sdk.model.configuration.navigation.page.widget.StatsTableWidget
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.widgets.BioInfoConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.bio.BioInfoTypeConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.bio.ColorBioInfoTypeConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.bio.RegularBioInfoTypeConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.bio.TemplateBioInfoTypeConfiguration
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource.WIDGET_BIO_NEGATIVE
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource.WIDGET_BIO_POSITIVE
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource.WIDGET_BIO_VALUE
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.components.mutable.MutableRawLabelLisItemViewModel
import com.evtara.media.sdk.viewmodel.widgets.BioInfoWidgetUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTime
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class BioInfoWidgetUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val dateFormatterFactory: DateFormatterFactory
) : BioInfoWidgetUseCase() {

    /**
     * Returns an empty list when the league is unknown, its sport has no bio configuration, or the
     * data is null. Entries of any other configuration subtype are dropped by mapNotNull, so the
     * rows keep the configured order minus those skipped.
     */
    override fun createDataItems(
        data: Map<String, String>?,
        leagueDatacrunchId: String,
        widget: StatsTableWidget,
        listener: WidgetsListener,
        eventId: String,
        logoType: LogoType
    ): List<ListItemViewModel> {
        return findLeague(leagueDatacrunchId)?.let { league ->
            configurationUseCase.getBioInfoConfiguration(league.sportType, league.useNextGenSportsApi)
                ?.let { bioInfoConfiguration ->
                    data?.let { response ->
                        bioInfoConfiguration.info.mapNotNull { typeConfiguration ->
                            (
                                when (typeConfiguration) {
                                    is RegularBioInfoTypeConfiguration -> createRegularRichText(
                                        response,
                                        typeConfiguration,
                                        bioInfoConfiguration
                                    )
                                    is TemplateBioInfoTypeConfiguration -> createTemplateRichText(
                                        response,
                                        typeConfiguration,
                                        bioInfoConfiguration
                                    )
                                    is ColorBioInfoTypeConfiguration -> createColorRichText(
                                        response,
                                        typeConfiguration,
                                        bioInfoConfiguration
                                    )
                                    else -> null
                                }
                                )?.let {
                                // The full label text doubles as the comparable id, so two entries
                                // producing identical text share an id.
                                MutableRawLabelLisItemViewModel(comparableId = it.text, rawText = it.text, rawRichText = it)
                            }
                        }
                    }
                }
        } ?: emptyList()
    }

    private fun createRegularRichText(
        response: Map<String, String>,
        info: RegularBioInfoTypeConfiguration,
        configuration: BioInfoConfiguration.SportConfiguration
    ): RichText =
        createRichText(
            info.title,
            resolveValue(response, info.valueKey, configuration),
            WIDGET_BIO_VALUE
        )

    /**
     * Each placeholder key that the template hands to the lambda is resolved like a regular value,
     * so a missing key is filled with the empty label instead of staying unresolved.
     */
    private fun createTemplateRichText(
        response: Map<String, String>,
        info: TemplateBioInfoTypeConfiguration,
        configuration: BioInfoConfiguration.SportConfiguration
    ): RichText =
        createRichText(
            info.title,
            StringTemplate(info.template).replaceAll { key -> resolveValue(response, key, configuration) },
            WIDGET_BIO_VALUE
        )

    private fun createColorRichText(
        response: Map<String, String>,
        info: ColorBioInfoTypeConfiguration,
        configuration: BioInfoConfiguration.SportConfiguration
    ): RichText {
        // The resolved value is reused for both the shown text and the comparison, so the empty
        // label or a formatted date is what gets compared with valueForPositive.
        val value = resolveValue(response, info.valueKey, configuration)
        // The match ignores case on both sides, so a configured "Yes" also matches a response
        // value of "yes".
        return createRichText(
            info.title,
            value,
            if (info.valueForPositive.lowercase() == value.lowercase()) {
                WIDGET_BIO_POSITIVE
            } else {
                WIDGET_BIO_NEGATIVE
            }
        )
    }

    /**
     * The raw response value is date-formatted first, and a null from a missing key or a failed
     * format becomes the sport's emptyLabel.
     */
    private fun resolveValue(
        response: Map<String, String>,
        key: String,
        configuration: BioInfoConfiguration.SportConfiguration
    ) = formatDateValue(response[key], key, configuration.dateKeys)
        .orDefault(configuration.emptyLabel)

    /**
     * The range starts at the length of the "title: " prefix and runs to the end of the raw text,
     * so only the value takes the appearance. For "Height" and "180", the prefix "Height: " has
     * length 8 and the text has length 11, giving the range 8..11.
     */
    private fun createRichText(
        title: String,
        value: String,
        appearanceResource: ZenvaZoTextAppearanceResource
    ) =
        "$title: ".let {
            (it + value).let { rawText ->
                RichText(
                    rawText,
                    listOf(
                        RichTextRange(
                            range = IntRange(it.length, rawText.length),
                            transform = TextAppearanceResourceTransform(appearanceResource)
                        )
                    )
                )
            }
        }

    // Values whose key is listed as a date key are parsed and shown as a regular date
    private fun formatDateValue(value: String?, keyValue: String, dateKeys: List<String>): String? =
        value?.let {
            // Only keys listed in dateKeys are treated as dates; any other value passes through
            // unchanged.
            if (dateKeys.contains(keyValue)) {
                // The parsed value is rendered with the localized regular date format from a
                // formatter created on each call.
                dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.RegularDate)
                    .formatNullableDate(DateTime.parse(it))
            } else {
                it
            }
        }

    /**
     * Returns null when there is no current configuration or no league matches the id, which makes
     * createDataItems return an empty list.
     */
    private fun findLeague(leagueDatacrunchId: String): TeamEntity.League? =
        configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(leagueDatacrunchId)

    companion object
}
