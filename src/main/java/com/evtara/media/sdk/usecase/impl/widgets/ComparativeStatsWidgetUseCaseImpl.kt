/*
 * Builds the rows of a two-team comparison widget from a next-gen stats response and a
 * configuration chosen by sport and stats type. createStatsData turns both competitors into header
 * info, then sends each configured entry, by its subtype, to a builder. Each builder formats
 * per-team display text and computes the top team's share through computeShare, with per-team
 * ratios where the row type has them. Every numeric path parses with parseFloatValue, which
 * accepts a comma as the decimal separator, and a row is dropped whole when any value it needs is
 * missing or unparseable. normalizeData is a separate later step that trims the rows and rescales
 * their ratios.
 */
package com.evtara.media.sdk.usecase.impl.widgets

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.roundTo
import com.evtara.media.sdk.extensions.safeDivide
import com.evtara.media.sdk.helper.formatter.TimeFormatter
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.configuration.sports.widgets.comparative.ComparativeStatsTypeConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.comparative.MultipleValueComparativeStatsTypeConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.comparative.NextGenRatioComparativeStatsTypeConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.comparative.NextGenTimeComparativeStatsTypeConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.comparative.NumberFormatConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.comparative.PercentageComparativeStatsTypeConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.comparative.RatioComparativeStatsTypeConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.comparative.TextComparativeStatsTypeConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.comparative.TimeComparativeStatsTypeConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.comparative.UnknownComparativeStatsTypeConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.comparative.ValueComparativeStatsTypeConfiguration
import com.evtara.media.sdk.model.datacrunch.Competitor
import com.evtara.media.sdk.model.nextgensports.response.NextGenComparativeStatsResponse
import com.evtara.media.sdk.model.nextgensports.response.NextGenCompetitorStats
import com.evtara.media.sdk.model.nextgensports.response.NextGenStatValue
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.ComparativeStatsData
import com.evtara.media.sdk.usecase.widgets.ComparativeStatsWidgetUseCase
import com.evtara.media.sdk.usecase.widgets.ExpectedGoalsData

import kotlin.math.abs

import org.koin.core.annotation.Single

/**
 * Registered as a single Koin instance; its fields are all read-only, so results depend on the
 * arguments and on what the injected use cases return at call time.
 */
@Single
internal class ComparativeStatsWidgetUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val teamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val brand: Brand,
    private val timeFormatter: TimeFormatter
) : ComparativeStatsWidgetUseCase {

    override fun createExpectedGoalsData(comparativeStatsData: ComparativeStatsData): ExpectedGoalsData {
        return ExpectedGoalsData(comparativeStatsData)
    }

    /**
     * Trimming happens before normalizing, so the maximum comes only from the first count rows; a
     * count at or above the size keeps every row, and a negative count makes take throw
     * IllegalArgumentException.
     */
    override fun normalizeData(comparativeStatsData: ComparativeStatsData, count: Int): ComparativeStatsData {
        return comparativeStatsData.copy(stats = comparativeStatsData.stats.take(count).normalize())
    }

    override fun createStatsData(
        data: NextGenComparativeStatsResponse,
        leagueDatacrunchId: String,
        sportType: Sport,
        statsType: String,
        logoType: LogoType
    ): ComparativeStatsData {
        // The order of config.stats decides the order of the rows in the result.
        val config = configurationUseCase.getComparativeStatsWidgetConfiguration(sportType, statsType)
        // Looked up once per call and handed to every builder that takes it.
        val isHomeTeamSecond = teamGameStatusUseCase.isHomeTeamSecond(leagueDatacrunchId)

        // The response's top competitor always fills the first team slot and the bottom one the
        // second; mapNotNull removes Unknown entries and rows whose builder returned null, so
        // there can be fewer rows than config.stats entries.
        return ComparativeStatsData(
            firstTeamInfo = data.stats.top.competitor.toUi(logoType),
            secondTeamInfo = data.stats.bottom.competitor.toUi(logoType),
            stats = config.stats.mapNotNull { item -> item.toUi(data, isHomeTeamSecond) },
            headerStyle = config.headerStyle
        )
    }

    /**
     * The logo is requested at size 150 by seoIdentifier and competitorId, the short name is
     * picked by the injected brand, and configTeam is null whenever no current configuration is
     * loaded.
     */
    private fun Competitor.toUi(logoType: LogoType): ComparativeStatsData.TeamInfoData {
        return ComparativeStatsData.TeamInfoData(
            hexColor = primaryColor,
            logoUrl = imageProviderUseCase.getRemoteImageTeamUrl(
                seoIdentifier = seoIdentifier,
                competitorId = competitorId,
                size = 150,
                logoType = logoType
            ),
            shortName = localizedShortName[brand],
            configTeam = configurationUseCase.currentConfiguration?.getTeamByDatacrunchId(seoIdentifier)
        )
    }

    private fun ComparativeStatsTypeConfiguration.toUi(
        data: NextGenComparativeStatsResponse,
        isHomeTeamSecond: Boolean
    ): ComparativeStatsData.ComparativeStatsItemData? {
        // The when covers each configuration subtype; the two next-gen variants compute from the
        // response alone, and Unknown yields null so the entry vanishes in mapNotNull.
        return when (this) {
            is ValueComparativeStatsTypeConfiguration -> data.createValueData(this, isHomeTeamSecond)
            is RatioComparativeStatsTypeConfiguration -> data.createRatioData(this, isHomeTeamSecond)
            is NextGenRatioComparativeStatsTypeConfiguration -> data.createNextGenRatioData(this)
            is TimeComparativeStatsTypeConfiguration -> data.createTimeData(this, isHomeTeamSecond)
            is NextGenTimeComparativeStatsTypeConfiguration -> data.createNextGenTimeData(this)
            is MultipleValueComparativeStatsTypeConfiguration -> data.createMultipleValueData(this, isHomeTeamSecond)
            is PercentageComparativeStatsTypeConfiguration -> data.createPercentageData(this, isHomeTeamSecond)
            is TextComparativeStatsTypeConfiguration -> createTextData(this)
            is UnknownComparativeStatsTypeConfiguration -> null
        }
    }

    /**
     * Both sides show the same configured text with a fixed 1f and no unit, so a text row is never
     * dropped.
     */
    private fun createTextData(configuration: TextComparativeStatsTypeConfiguration): ComparativeStatsData.ComparativeStatsItemData {
        return ComparativeStatsData.ComparativeStatsItemData(
            configuration.title,
            configuration.text,
            configuration.text,
            1f,
            unit = null
        )
    }

    private fun NextGenComparativeStatsResponse.createMultipleValueData(
        configuration: MultipleValueComparativeStatsTypeConfiguration,
        isHomeTeamSecond: Boolean
    ): ComparativeStatsData.ComparativeStatsItemData? {
        // Each `?: return null` inside the argument list leaves the whole function, so one missing
        // key for either team drops the row; for example top 3 and 1, bottom 2 and 2 give "3/1"
        // and "2/2", sums 4 and 4 give a share of 0.5, and per-team shares are 0.75 and 0.5.
        return ComparativeStatsData.ComparativeStatsItemData(
            configuration.title,
            stats.top.formatMultipleValue(configuration) ?: return null,
            stats.bottom.formatMultipleValue(configuration) ?: return null,
            computeMultipleValueRatio(configuration, isHomeTeamSecond) ?: return null,
            stats.top.computeMultipleValueShare(configuration) ?: return null,
            stats.bottom.computeMultipleValueShare(configuration) ?: return null,
            true,
            configuration.unit
        )
    }

    private fun NextGenComparativeStatsResponse.createRatioData(
        configuration: RatioComparativeStatsTypeConfiguration,
        isHomeTeamSecond: Boolean
    ): ComparativeStatsData.ComparativeStatsItemData? {
        // Example without number formatting: top value 3, total 4 and bottom value 1, total 6 show
        // "3/4" and "1/6", the totals give 4/(4+6) = 0.4, and with no percentage key the per-team
        // ratios are 0.75 and 1/6.
        return ComparativeStatsData.ComparativeStatsItemData(
            configuration.title,
            stats.top.formatRatioValue(configuration) ?: return null,
            stats.bottom.formatRatioValue(configuration) ?: return null,
            computeRatio(configuration, isHomeTeamSecond) ?: return null,
            stats.top.computeRatioValue(configuration) ?: return null,
            stats.bottom.computeRatioValue(configuration) ?: return null,
            true,
            configuration.unit
        )
    }

    private fun NextGenComparativeStatsResponse.createNextGenRatioData(
        configuration: NextGenRatioComparativeStatsTypeConfiguration
    ): ComparativeStatsData.ComparativeStatsItemData? {
        // The "a/b" strings are shown as received, without formatNumber; "3/5" against "2/4" gives
        // 5/(5+4), about 0.556, from the right-hand numbers, and per-team ratios 0.6 and 0.5.
        return ComparativeStatsData.ComparativeStatsItemData(
            configuration.title,
            stats.top.stats[configuration.valueKey]?.value ?: return null,
            stats.bottom.stats[configuration.valueKey]?.value ?: return null,
            computeNextGenRatio(configuration) ?: return null,
            stats.top.computeNextGenRatioValue(configuration) ?: return null,
            stats.bottom.computeNextGenRatioValue(configuration) ?: return null,
            true,
            configuration.unit
        )
    }

    private fun NextGenComparativeStatsResponse.createTimeData(
        configuration: TimeComparativeStatsTypeConfiguration,
        isHomeTeamSecond: Boolean
    ): ComparativeStatsData.ComparativeStatsItemData? {
        // Display text uses the raw strings while the share needs the seconds to parse as an
        // integer, so a non-integer seconds value drops the row even though it could be shown.
        return ComparativeStatsData.ComparativeStatsItemData(
            configuration.title,
            stats.top.stats.formatTime(configuration) ?: return null,
            stats.bottom.stats.formatTime(configuration) ?: return null,
            computeTimeRatio(configuration, isHomeTeamSecond) ?: return null,
            unit = configuration.unit
        )
    }

    private fun NextGenComparativeStatsResponse.createNextGenTimeData(
        configuration: NextGenTimeComparativeStatsTypeConfiguration
    ): ComparativeStatsData.ComparativeStatsItemData? {
        // The raw time strings are displayed; the share compares seconds parsed by timeFormatter,
        // and a null from it drops the row.
        return ComparativeStatsData.ComparativeStatsItemData(
            configuration.title,
            stats.top.stats[configuration.timeKey]?.value ?: return null,
            stats.bottom.stats[configuration.timeKey]?.value ?: return null,
            computeNextGenTimeRatio(configuration) ?: return null,
            unit = configuration.unit
        )
    }

    private fun NextGenComparativeStatsResponse.createValueData(
        configuration: ValueComparativeStatsTypeConfiguration,
        isHomeTeamSecond: Boolean
    ): ComparativeStatsData.ComparativeStatsItemData? {
        // Example: top "12" and bottom "4" give a share of 12/(12+4) = 0.75.
        return ComparativeStatsData.ComparativeStatsItemData(
            configuration.title,
            stats.top.stats.formatValue(configuration) ?: return null,
            stats.bottom.stats.formatValue(configuration) ?: return null,
            computeValueRatio(configuration, isHomeTeamSecond) ?: return null,
            unit = configuration.unit
        )
    }

    @Suppress("MagicNumber")
    private fun NextGenComparativeStatsResponse.createPercentageData(
        configuration: PercentageComparativeStatsTypeConfiguration,
        isHomeTeamSecond: Boolean
    ): ComparativeStatsData.ComparativeStatsItemData? {
        // The unit is appended to the display text, or nothing when it is null, and is also passed
        // on separately; the share is fixed at 0.5 instead of computed, and each team's ratio is
        // its raw percentage over 100, so "62,5" becomes 0.625.
        return ComparativeStatsData.ComparativeStatsItemData(
            configuration.title,
            (stats.top.formatPercentageValue(configuration) ?: return null) + (configuration.unit ?: ""),
            (stats.bottom.formatPercentageValue(configuration) ?: return null) + (configuration.unit ?: ""),
            0.5f,
            (parseFloatValue(stats.top.stats[configuration.percentageKey]?.value) ?: return null) / 100.0f,
            (parseFloatValue(stats.bottom.stats[configuration.percentageKey]?.value) ?: return null) / 100.0f,
            true,
            configuration.unit
        )
    }

    private fun NextGenComparativeStatsResponse.computeMultipleValueRatio(
        configuration: MultipleValueComparativeStatsTypeConfiguration,
        isHomeTeamSecond: Boolean
    ): Float? {
        // Each team's two values are summed and the sums are compared; any of the four missing or
        // unparseable gives null.
        val topFirst = parseFloatValue(stats.top.stats[configuration.firstValueKey]?.value) ?: return null
        val topSecond = parseFloatValue(stats.top.stats[configuration.secondValueKey]?.value) ?: return null
        val bottomFirst = parseFloatValue(stats.bottom.stats[configuration.firstValueKey]?.value) ?: return null
        val bottomSecond = parseFloatValue(stats.bottom.stats[configuration.secondValueKey]?.value) ?: return null
        return computeShare(topFirst + topSecond, bottomFirst + bottomSecond)
    }

    private fun NextGenComparativeStatsResponse.computeRatio(
        configuration: RatioComparativeStatsTypeConfiguration,
        isHomeTeamSecond: Boolean
    ): Float? {
        // Only the totals decide the share; the value key has no effect here.
        val topTotal = parseFloatValue(stats.top.stats[configuration.totalKey]?.value) ?: return null
        val bottomTotal = parseFloatValue(stats.bottom.stats[configuration.totalKey]?.value) ?: return null
        return computeShare(topTotal, bottomTotal)
    }

    private fun NextGenComparativeStatsResponse.computeValueRatio(
        configuration: ValueComparativeStatsTypeConfiguration,
        isHomeTeamSecond: Boolean
    ): Float? {
        val topValue = parseFloatValue(stats.top.stats[configuration.valueKey]?.value) ?: return null
        val bottomValue = parseFloatValue(stats.bottom.stats[configuration.valueKey]?.value) ?: return null
        return computeShare(topValue, bottomValue)
    }

    private fun NextGenComparativeStatsResponse.computeNextGenRatio(
        configuration: NextGenRatioComparativeStatsTypeConfiguration,
    ): Float? {
        // Missing keys and strings that are not exactly two numbers around "/" both give null.
        val topRatioValue = stats.top.stats[configuration.valueKey]?.value ?: return null
        val bottomRatioValue = stats.bottom.stats[configuration.valueKey]?.value ?: return null

        val topRatio = topRatioValue.parseRatioPair() ?: return null
        val bottomRatio = bottomRatioValue.parseRatioPair() ?: return null

        // Only the right-hand number of each pair is compared, so "3/5" against "2/5" gives 0.5.
        return computeShare(topRatio.second, bottomRatio.second)
    }

    private fun NextGenComparativeStatsResponse.computeTimeRatio(
        configuration: TimeComparativeStatsTypeConfiguration,
        isHomeTeamSecond: Boolean
    ): Float? {
        // Both teams must have a parseable seconds value; hours and minutes default to 0.
        val topSeconds = stats.top.stats.parseHmsSecondsToSeconds(configuration) ?: return null
        val bottomSeconds = stats.bottom.stats.parseHmsSecondsToSeconds(configuration) ?: return null
        return computeShare(topSeconds.toFloat(), bottomSeconds.toFloat())
    }

    private fun NextGenComparativeStatsResponse.computeNextGenTimeRatio(
        configuration: NextGenTimeComparativeStatsTypeConfiguration,
    ): Float? {
        // The conversion to seconds is left to timeFormatter, and its null result propagates.
        val topSeconds = stats.top.stats.parseToSeconds(configuration) ?: return null
        val bottomSeconds = stats.bottom.stats.parseToSeconds(configuration) ?: return null
        return computeShare(topSeconds.toFloat(), bottomSeconds.toFloat())
    }

    private fun Map<String, NextGenStatValue>.formatTime(
        configuration: TimeComparativeStatsTypeConfiguration
    ): String? {
        // Seconds are padded to two digits and are required; hour 1, minute "5", second "7" give
        // "1:05:07", minute only gives "5:07", and no minute gives "0:07".
        val second = this[configuration.secondKey]?.value?.padStart(2, '0') ?: return null
        val minute = this[configuration.minuteKey]?.value
        val hour = this[configuration.hourKey]?.value
        return when {
            hour != null && minute != null -> "$hour:${minute.padStart(2, '0')}:$second"
            minute != null -> "$minute:$second"
            else -> "0:$second"
        }
    }

    private fun Map<String, NextGenStatValue>.formatValue(
        configuration: ValueComparativeStatsTypeConfiguration
    ): String? {
        // Null when the key is absent; otherwise the value goes through formatNumber.
        return this[configuration.valueKey]?.value?.formatNumber(configuration.numberFormat)
    }

    private fun NextGenCompetitorStats.formatMultipleValue(
        configuration: MultipleValueComparativeStatsTypeConfiguration
    ): String? {
        // Both parts use the same number format, and either one missing gives null instead of half
        // a fraction.
        val first = stats[configuration.firstValueKey]?.value?.formatNumber(configuration.numberFormat) ?: return null
        val second = stats[configuration.secondValueKey]?.value?.formatNumber(configuration.numberFormat) ?: return null
        return "$first/$second"
    }

    private fun NextGenCompetitorStats.formatRatioValue(
        configuration: RatioComparativeStatsTypeConfiguration
    ): String? {
        // The value comes first and the total second, so 3 of 4 shows as "3/4".
        val value = stats[configuration.valueKey]?.value?.formatNumber(configuration.numberFormat) ?: return null
        val total = stats[configuration.totalKey]?.value?.formatNumber(configuration.numberFormat) ?: return null
        return "$value/$total"
    }

    private fun NextGenCompetitorStats.formatPercentageValue(
        configuration: PercentageComparativeStatsTypeConfiguration
    ): String? {
        return stats[configuration.percentageKey]?.value?.formatNumber(configuration.numberFormat)
    }

    /**
     * Example: first 3, second 1 give 3/(1+3) = 0.75; unlike computeShare there is no equal-values
     * branch, so 0 and 0 rely on safeDivide.
     */
    private fun NextGenCompetitorStats.computeMultipleValueShare(
        configuration: MultipleValueComparativeStatsTypeConfiguration
    ): Float? {
        val first = parseFloatValue(stats[configuration.firstValueKey]?.value) ?: return null
        val second = parseFloatValue(stats[configuration.secondValueKey]?.value) ?: return null
        return first.safeDivide(second + first)
    }

    // Uses the percentage key when present, otherwise value / total.
    @Suppress("MagicNumber")
    private fun NextGenCompetitorStats.computeRatioValue(
        configuration: RatioComparativeStatsTypeConfiguration
    ): Float? {
        // A parseable percentage wins even when value and total are present, so "45" gives 0.45.
        val percentage = parseFloatValue(stats[configuration.percentageKey]?.value)
        if (percentage != null) {
            return percentage / 100
        }
        // Fallback when there is no usable percentage: value 3 and total 4 give 0.75.
        val value = parseFloatValue(stats[configuration.valueKey]?.value) ?: return null
        val total = parseFloatValue(stats[configuration.totalKey]?.value) ?: return null
        return value.safeDivide(total)
    }

    private fun NextGenCompetitorStats.computeNextGenRatioValue(
        configuration: NextGenRatioComparativeStatsTypeConfiguration
    ): Float? {
        // "3/4" gives 3 divided by 4, 0.75; a malformed pair gives null.
        val ratio = stats[configuration.valueKey]?.value?.parseRatioPair() ?: return null
        return ratio.first.safeDivide(ratio.second)
    }

    /**
     * Each team ratio is divided by the largest absolute per-item maximum, so the biggest bar
     * becomes 1. Example: items 0.75/0.25 and 0.6/0.4 give a maximum of 0.75, so they become
     * 1.0/0.333 and 0.8/0.533. A zero maximum divides by 1, leaving values unchanged. An empty list
     * stays empty.
     */
    private fun List<ComparativeStatsData.ComparativeStatsItemData>.normalize(): List<ComparativeStatsData.ComparativeStatsItemData> {
        val maximum = abs(
            maxOfOrNull {
                maxOf(it.firstTeamRatio, it.secondTeamRatio)
            } ?: 0f
        )
        return map {
            it.copy(
                firstTeamRatio = it.firstTeamRatio / (maximum.takeIf { max -> max != 0f } ?: 1f),
                secondTeamRatio = it.secondTeamRatio / (maximum.takeIf { max -> max != 0f } ?: 1f)
            )
        }
    }

    @Suppress("MagicNumber")
    private fun Map<String, NextGenStatValue>.parseHmsSecondsToSeconds(
        configuration: TimeComparativeStatsTypeConfiguration
    ): Int? {
        // Example: hour 1, minute 5, second 7 give 7 + 300 + 3600 = 3907; a minute or hour that is
        // missing or not an integer counts as 0.
        val second = this[configuration.secondKey]?.value?.toIntOrNull() ?: return null
        val minute = this[configuration.minuteKey]?.value?.toIntOrNull() ?: 0
        val hour = this[configuration.hourKey]?.value?.toIntOrNull() ?: 0
        return second + (minute * 60) + (hour * 3600)
    }

    private fun Map<String, NextGenStatValue>.parseToSeconds(
        configuration: NextGenTimeComparativeStatsTypeConfiguration
    ): Int? {
        // A missing key returns null before timeFormatter is called.
        return timeFormatter.parseToSeconds(this[configuration.timeKey]?.value ?: return null)
    }

    private fun computeShare(valueLeft: Float, valueRight: Float): Float =
        if (valueLeft == valueRight) {
            0.5f
        } else {
            valueLeft.safeDivide(valueRight + valueLeft)
        }

    private fun String.parseRatioPair(): Pair<Float, Float>? {
        // Needs exactly two parts, so "3" and "1/2/3" give null; toFloatOrNull is used directly,
        // so a comma decimal is not accepted here, unlike parseFloatValue.
        val split = this.split("/")
        if (split.size != 2) return null
        val first = split[0].toFloatOrNull() ?: return null
        val second = split[1].toFloatOrNull() ?: return null
        return first to second
    }

    /**
     * Without a format the string is returned unchanged; otherwise it is multiplied, optionally
     * rounded with roundTo, and printed as an Int when numberOfDecimals is 0. For example "0,25"
     * with multiplier 100 and no decimal count prints "25.0", and an unparseable string comes back
     * as given.
     */
    private fun String.formatNumber(numberFormat: NumberFormatConfiguration?): String {
        if (numberFormat == null) return this
        return parseFloatValue(this)
            ?.let { it * (numberFormat.multiplier ?: 1) }
            ?.let { numberFormat.numberOfDecimals?.let { decimals -> it.roundTo(decimals) } ?: it }
            ?.let { if (numberFormat.numberOfDecimals == 0) it.toInt().toString() else it.toString() }
            ?: this
    }

    /**
     * Commas become dots before parsing, so "1,5" gives 1.5, and a null or unparseable string
     * gives null.
     */
    private fun parseFloatValue(value: String?): Float? = value?.replace(",", ".")?.toFloatOrNull()
}
