/*
 * Builds the view data for each cell of a statistics table, with one accessibility label per cell.
 * Header and plain text cells go straight to StatsTableItemViewDataFactory. A stat cell is chosen
 * first by the column's display type, and otherwise by the item type returned from
 * column.toItemType(). Each stat cell reads its value from the row's Statistics (the allStats map,
 * the player, or a column template), formats it, and passes it to the factory as a text, rich text
 * or icon item. It also passes an accessibility label, which falls back to a shared "no value"
 * translation. GenericTeamGameStatusUseCase formats player names, positions and movement, while
 * ImageProviderUseCase and ConfigurationUseCase supply logo URLs and team or country names.
 */
package com.evtara.media.sdk.viewmodel.statistics.table.items

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.DateParser
import com.evtara.media.sdk.date.DateParserFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.extensions.defaultIfEmpty
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.helper.string.StringTemplate
import com.evtara.media.sdk.model.configuration.navigation.statistics.StatisticsTableConfiguration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.domain.Statistics
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsItemParams
import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsTableHeaderItemParams
import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsTableIconItemParams
import com.evtara.media.sdk.viewmodel.statistics.table.params.StatsTableTextItemParams
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import korlibs.time.DateTimeTz
import org.koin.core.annotation.Single

@Single
internal class StatsTableItemViewDataUseCaseImpl(
    private val statsTableItemViewDataFactory: StatsTableItemViewDataFactory,
    private val genericGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val brand: Brand,
    private val dateParserFactory: DateParserFactory,
    private val dateFormatterFactory: DateFormatterFactory,
    private val i18N: I18N,
    private val configurationUseCase: ConfigurationUseCase
) : StatsTableItemViewDataUseCase {

    override fun createHeaderItem(
        columnType: String,
        value: String,
        iconUrl: String,
        params: StatsTableHeaderItemParams
    ): StatsTableItemViewData {
        // The factory takes the same four values in a different order (value, params, columnType,
        // iconUrl), so swapping same-typed String arguments here would compile but put the wrong
        // value in each slot.
        return statsTableItemViewDataFactory.createHeaderItem(value, params, columnType, iconUrl)
    }

    /**
     * The display type takes priority over the column's item type. Every shown display-type branch
     * returns a non-null item, so the default path is reached only when displayType is null.
     */
    override fun createStatItem(params: StatsItemParams): StatsTableItemViewData {
        val displayType = params.column.displayType
        if (displayType != null) {
            val statItem = createStatItemForDisplayType(displayType, params)
            if (statItem != null) return statItem
        }
        return createDefaultStatItem(params)
    }

    override fun createTextItem(value: String, params: StatsTableTextItemParams): StatsTableItemViewData {
        return statsTableItemViewDataFactory.createTextItem(value, params)
    }

    /**
     * The when is used as an expression with no else, so it must stay exhaustive: adding a value
     * to ColumnDisplayType will not compile until a branch is added here.
     */
    private fun createStatItemForDisplayType(displayType: StatisticsTableConfiguration.ColumnDisplayType, params: StatsItemParams): StatsTableItemViewData? {
        return when (displayType) {
            StatisticsTableConfiguration.ColumnDisplayType.HEADSHOT -> createHeadshotItem(params)
            StatisticsTableConfiguration.ColumnDisplayType.COUNTRY_FLAG -> createCountryFlagItem(params)
            StatisticsTableConfiguration.ColumnDisplayType.DISPLAY_NAME -> createDisplayNameItem(params)
            StatisticsTableConfiguration.ColumnDisplayType.ABBREVIATED_NAME -> createAbbreviatedNameItem(params)
            StatisticsTableConfiguration.ColumnDisplayType.ABBREVIATED_NAME_WITH_POSITION -> createAbbreviatedNameWithPositionItem(params)
            StatisticsTableConfiguration.ColumnDisplayType.ABBREVIATED_NAME_WITH_POSITION_AND_SUBSTITUTE -> createAbbreviatedNameWithPositionAndSubstituteItem(params)
            StatisticsTableConfiguration.ColumnDisplayType.POSITION_MOVEMENT -> createPositionMovementItem(params)
            StatisticsTableConfiguration.ColumnDisplayType.POSITION_MOVEMENT_ICON -> createPositionMovementIconItem(params)
            StatisticsTableConfiguration.ColumnDisplayType.POSITION_WITH_POINTS -> createPositionWithPointsItem(params)
            StatisticsTableConfiguration.ColumnDisplayType.NUMBER_WITH_ABBREVIATED_NAME -> createNumberWithAbbreviatedNameItem(params)
            StatisticsTableConfiguration.ColumnDisplayType.DIFFERENTIAL -> createDifferentialItem(params)
        }
    }

    /**
     * Handles columns with no display type, switching on the column's item type. The value comes
     * from getColumnValue, so DATE values are already formatted and template columns are already
     * filled in before this point.
     */
    private fun createDefaultStatItem(params: StatsItemParams): StatsTableItemViewData {
        val statsInfo = getColumnValue(params.column, params.statistics)
        // A null or empty value shows the column's placeholder text. Because the label checks
        // below compare against the placeholder, a real value equal to the placeholder text is
        // also read out as "no value".
        val valueText = statsInfo?.let { if (it.isNotEmpty()) it else params.column.placeholderText } ?: params.column.placeholderText
        // The "no value" translation is looked up on every call, even when the cell has a value.
        val noResultDescription = i18N[KWordTranslation.STATS_TABLE_NO_VALUE_ACCESSIBILITY]

        // TEXT and DATE share a branch because date formatting already happened in
        // formatColumnValue.
        return when (params.column.toItemType()) {
            StatsTableItemType.TEXT,
            StatsTableItemType.DATE -> statsTableItemViewDataFactory.createTextItem(
                valueText,
                StatsTableTextItemParams(
                    params.alignment,
                    params.column.accessibilityTitle(if (valueText == params.column.placeholderText) noResultDescription else valueText),
                    tapAction = params.tapAction,
                    textWeight = params.statistics.statsTableTextWeight
                )
            )

            // Only the spoken label is reformatted: the cell shows the raw "m:ss" text, while
            // formatTime turns "12:05" into "12", the minutes word, "5" and the seconds word.
            StatsTableItemType.TIME -> statsTableItemViewDataFactory.createTextItem(
                valueText,
                StatsTableTextItemParams(
                    params.alignment,
                    params.column.accessibilityTitle(if (valueText == params.column.placeholderText) noResultDescription else formatTime(valueText)),
                    tapAction = params.tapAction,
                    textWeight = params.statistics.statsTableTextWeight
                )
            )

            // NUMBER cells are the only default cells that get a color, chosen by getColorResource
            // from the sign of the parsed value and the column's two flags.
            StatsTableItemType.NUMBER -> statsTableItemViewDataFactory.createTextItem(
                valueText,
                StatsTableTextItemParams(
                    params.alignment,
                    params.column.accessibilityTitle(if (valueText == params.column.placeholderText) noResultDescription else valueText),
                    tapAction = params.tapAction,
                    textWeight = params.statistics.statsTableTextWeight,
                    colorResource = getColorResource(valueText, negativeIsBetter = params.column.negativeIsBetter, colorPositiveNumbers = params.column.colorPositive)
                )
            )

            // Only a null value falls back to a text cell. An empty value is not null, so it takes
            // the icon path with the placeholder text as the logo id.
            StatsTableItemType.ICON -> {
                if (statsInfo == null) {
                    statsTableItemViewDataFactory.createTextItem(
                        valueText,
                        StatsTableTextItemParams(
                            params.alignment,
                            params.column.accessibilityTitle(if (valueText == params.column.placeholderText) noResultDescription else valueText),
                            tapAction = params.tapAction,
                            textWeight = params.statistics.statsTableTextWeight
                        )
                    )
                } else {
                    // With no current configuration, the team part of the logo label is an empty
                    // string.
                    val configuration = configurationUseCase.currentConfiguration
                    // Falls back to the country name when the value is not a known team
                    val teamFullNameAccessibility = if (configuration != null) {
                        // The value is first treated as a team datacrunch id and then as a country
                        // id or name. If neither matches, the name is empty.
                        configuration.getTeamByDatacrunchId(valueText)?.fullName ?: configuration.getCountryByIdOrName(valueText)?.displayName.orEmpty()
                    } else {
                        ""
                    }

                    // The placeholder image argument is null, so a logo that fails to load has no
                    // fallback image set here. The logo size comes from the column's image width
                    // and height.
                    statsTableItemViewDataFactory.createIconItem(
                        getLogoUrl(valueText, params.logoType),
                        StatsTableIconItemParams(
                            params.alignment,
                            i18N.t(
                                KWordTranslation.LOGO_ACCESSIBILITY,
                                LOGO_ACCESSIBILITY_KEY to params.column.fullName,
                                TEAM_LOGO_ACCESSIBILITY_KEY to teamFullNameAccessibility
                            ),
                            params.tapAction,
                            null,
                            params.statistics.statsTableTextWeight,
                            params.column.imageWidth,
                            params.column.imageHeight
                        )
                    )
                }
            }
        }
    }

    /**
     * A row with no player still asks for an image URL, passing seoIdentifier.orDefault() on a
     * null value. The label then uses the generic headshot translation instead of the name
     * template.
     */
    private fun createHeadshotItem(params: StatsItemParams): StatsTableItemViewData {
        val player = params.statistics.player
        val imageUrl = genericGameStatusUseCase.getPlayerImageUrl(player?.seoIdentifier.orDefault())
        // The name is built as first name, a space, then last name, and is inserted into the
        // HEADSHOT_PLAYER_ACCESSIBILITY template under the "name" key.
        val accessibalityContentDescription =
            player?.let { i18N.t(KWordTranslation.HEADSHOT_PLAYER_ACCESSIBILITY, PLAYER_NAME_ACCESSIBILITY_KEY to (it.firstName + " " + it.lastName)) }
                ?: i18N[KWordTranslation.HEADSHOT_ACCESSIBILITY]
        return statsTableItemViewDataFactory.createIconItem(
            imageUrl = imageUrl,
            params = StatsTableIconItemParams(
                params.alignment,
                accessibalityContentDescription,
                params.tapAction,
                ZenvaZoImageResources.SPORT_PLAYER_PLACEHOLDER,
                imageWidth = params.column.imageWidth,
                imageHeight = params.column.imageHeight
            )
        )
    }

    /**
     * With no player, the URL is empty and the factory receives FLAG_PLACEHOLDER as the
     * placeholder image. The label is the same fixed translation whether or not a player exists.
     */
    private fun createCountryFlagItem(params: StatsItemParams): StatsTableItemViewData {
        val player = params.statistics.player
        val flagImageUrl = player?.let { genericGameStatusUseCase.getPlayerFlagImageUrl(it) }
        return statsTableItemViewDataFactory.createIconItem(
            imageUrl = flagImageUrl.orEmpty(),
            params = StatsTableIconItemParams(
                params.alignment,
                i18N[KWordTranslation.COUNTRY_FLAG_ACCESSIBILITY],
                params.tapAction,
                ZenvaZoImageResources.FLAG_PLACEHOLDER,
                imageWidth = params.column.imageWidth,
                imageHeight = params.column.imageHeight
            )
        )
    }

    private fun createDisplayNameItem(params: StatsItemParams): StatsTableItemViewData {
        val player = params.statistics.player
        // Both the text and the label come from the game status use case when a player exists.
        // Only the missing-player label is wrapped in the column's accessibilityTitle.
        val displayNameText = player?.let { genericGameStatusUseCase.formatPlayerDisplayName(params.statistics, it) } ?: params.column.placeholderText
        val accessibilityText = player?.let { genericGameStatusUseCase.formatPlayerDisplayNameAccessibility(params.statistics, it) } ?: params.column.accessibilityTitle(i18N[KWordTranslation.STATS_TABLE_NO_VALUE_ACCESSIBILITY])
        return statsTableItemViewDataFactory.createTextItem(
            displayNameText,
            StatsTableTextItemParams(
                params.alignment,
                accessibilityText,
                tapAction = params.tapAction,
                numberOfLines = params.column.numberOfLines
            )
        )
    }

    /**
     * Baseball rows add substitution details to the name. Every other sport uses the same
     * formatting as createAbbreviatedNameWithPositionItem.
     */
    private fun createAbbreviatedNameWithPositionAndSubstituteItem(params: StatsItemParams): StatsTableItemViewData {
        // Each branch yields a Pair of (visible text, accessibility label), which is destructured
        // here. A missing player gives the placeholder text and the wrapped "no value" label.
        val (abbreviatedName, accessibilityDescription) = when (params.sportType) {
            Sport.BASEBALL -> {
                val player = params.statistics.player
                player?.let {
                    // isSubstitute is evaluated twice, once for the text and once for the label.
                    // Both calls read the same allStats entry, so the two always agree.
                    genericGameStatusUseCase.formatPlayerNameWithPositionAndSubstitution(params.statistics, it, brand, substitute = isSubstitute(params.statistics)) to
                            genericGameStatusUseCase.formatPlayerNameWithPositionAndSubstitutionAccessibility(params.statistics, it, brand, isSubstitute(params.statistics))
                } ?: run {
                    params.column.placeholderText to params.column.accessibilityTitle(i18N[KWordTranslation.STATS_TABLE_NO_VALUE_ACCESSIBILITY])
                }
            }

            else -> {
                val player = params.statistics.player
                player?.let {
                    genericGameStatusUseCase.formatPlayerNameWithPosition(params.statistics, it, brand) to
                            genericGameStatusUseCase.formatPlayerNameWithPositionAccessibility(params.statistics, it, brand)
                } ?: run {
                    params.column.placeholderText to params.column.accessibilityTitle(i18N[KWordTranslation.STATS_TABLE_NO_VALUE_ACCESSIBILITY])
                }
            }
        }

        return statsTableItemViewDataFactory.createTextItem(
            value = abbreviatedName,
            params = StatsTableTextItemParams(
                params.alignment,
                accessibilityDescription,
                tapAction = params.tapAction,
                numberOfLines = params.column.numberOfLines
            )
        )
    }

    /**
     * With a player, the formatted label is used as is. Without one, the "no value" label is
     * wrapped in the column's accessibilityTitle.
     */
    private fun createAbbreviatedNameWithPositionItem(params: StatsItemParams): StatsTableItemViewData {
        val player = params.statistics.player
        val playerNameWithPosition = player?.let {
            genericGameStatusUseCase.formatPlayerNameWithPosition(params.statistics, it, brand)
        } ?: params.column.placeholderText

        val playerNameWithPositionAccessibility = player?.let {
            genericGameStatusUseCase.formatPlayerNameWithPositionAccessibility(params.statistics, it, brand)
        } ?: params.column.accessibilityTitle(i18N[KWordTranslation.STATS_TABLE_NO_VALUE_ACCESSIBILITY])

        return statsTableItemViewDataFactory.createTextItem(
            value = playerNameWithPosition,
            params = StatsTableTextItemParams(
                params.alignment,
                playerNameWithPositionAccessibility,
                tapAction = params.tapAction,
                numberOfLines = params.column.numberOfLines
            )
        )
    }

    /**
     * Unlike the two position variants, the label is wrapped in the column's accessibilityTitle
     * whether or not a player exists.
     */
    private fun createAbbreviatedNameItem(params: StatsItemParams): StatsTableItemViewData {
        val player = params.statistics.player
        val playerNameAccessibility = player?.let {
            genericGameStatusUseCase.formatPlayerNameAccessibility(it)
        } ?: i18N[KWordTranslation.STATS_TABLE_NO_VALUE_ACCESSIBILITY]

        val playerName = player?.let {
            genericGameStatusUseCase.formatPlayerName(it)
        } ?: params.column.placeholderText

        return statsTableItemViewDataFactory.createTextItem(
            value = playerName,
            params = StatsTableTextItemParams(
                params.alignment,
                params.column.accessibilityTitle(playerNameAccessibility),
                tapAction = params.tapAction,
                numberOfLines = params.column.numberOfLines
            )
        )
    }

    private fun createPositionMovementItem(params: StatsItemParams): StatsTableItemViewData {
        // Only a missing "movement" key shows the dash. A present but empty value is still passed
        // to formatPositionMovementText.
        val movementText = params.statistics.allStats[MOVEMENT_STATS_KEY]
        val resolvedMovementText = movementText?.let { genericGameStatusUseCase.formatPositionMovementText(movementText) } ?: DASH_DEFAULT_DISPLAY_VALUE
        // The same allStats entry is read again for the label. A missing key gives the "no value"
        // translation inside the column title.
        val movementContentDescription =
            params.column.accessibilityTitle(
                params.statistics.allStats[MOVEMENT_STATS_KEY]?.let { genericGameStatusUseCase.formatPositionMovementTextAccessibility(it) }
                    ?: i18N[KWordTranslation.STATS_TABLE_NO_VALUE_ACCESSIBILITY]
            )
        return statsTableItemViewDataFactory.createTextItem(
            value = resolvedMovementText,
            params = StatsTableTextItemParams(
                params.alignment,
                movementContentDescription,
                tapAction = params.tapAction,
                numberOfLines = params.column.numberOfLines
            )
        )
    }

    private fun createPositionMovementIconItem(params: StatsItemParams): StatsTableItemViewData {
        // A missing movement value is passed on as an empty string, so
        // getPositionMovementImageResource decides which image, if any, stands for no movement.
        val movementImageResource =
            genericGameStatusUseCase.getPositionMovementImageResource(
                params.statistics.allStats[MOVEMENT_STATS_KEY].orEmpty()
            )
        val movementIconContentDescription =
            params.column.accessibilityTitle(
                params.statistics.allStats[MOVEMENT_STATS_KEY]?.let { genericGameStatusUseCase.formatPositionMovementTextAccessibility(it) }
                    ?: i18N[KWordTranslation.STATS_TABLE_NO_VALUE_ACCESSIBILITY]
            )
        return statsTableItemViewDataFactory.createIconItem(
            movementImageResource,
            params = StatsTableIconItemParams(
                params.alignment,
                movementIconContentDescription,
                tapAction = params.tapAction,
                imageWidth = params.column.imageWidth,
                imageHeight = params.column.imageHeight
            )
        )
    }

    /**
     * The column id is used as a key suffix: a column id of "12" reads "position12" and "points12"
     * from allStats.
     */
    private fun createPositionWithPointsItem(params: StatsItemParams): StatsTableItemViewData {
        val text = buildPositionWithPointsRichText(
            playerId = params.column.id,
            stats = params.statistics.allStats
        )
        // The label reads the rich text's plain text, including the line break before the points.
        // A null rich text gives the "no value" translation, passed to orDefault as the fallback.
        val accessibility = params.column.accessibilityTitle(text?.text.orDefault(i18N[KWordTranslation.STATS_TABLE_NO_VALUE_ACCESSIBILITY]))
        // A null rich text, meaning no position, is passed as is together with the column
        // placeholder as the fallback value. numberOfLines is fixed at 2 because the points sit on
        // a second line.
        return statsTableItemViewDataFactory.createRichTextItem(
            value = text,
            fallbackValue = params.column.placeholderText,
            params = StatsTableTextItemParams(
                alignment = params.alignment,
                accessibilityLabel = accessibility,
                tapAction = params.tapAction,
                numberOfLines = 2
            )
        )
    }

    /**
     * Here the column id is itself the allStats key of the abbreviated name, while the number
     * always comes from the shared "number" key.
     */
    private fun createNumberWithAbbreviatedNameItem(params: StatsItemParams): StatsTableItemViewData {
        return statsTableItemViewDataFactory.createRichTextItem(
            value = buildNumberWithAbbreviatedName(
                abbreviatedNameStatsKey = params.column.id,
                stats = params.statistics.allStats
            ),
            fallbackValue = params.column.placeholderText,
            params = StatsTableTextItemParams(
                alignment = params.alignment,
                accessibilityLabel = params.column.accessibilityTitle(
                    buildAbbreviatedNameAccessibility(
                        abbreviatedNameStatsKey = params.column.id,
                        stats = params.statistics.allStats
                    )
                ),
                tapAction = params.tapAction,
                numberOfLines = 2
            )
        )
    }

    /**
     * The color comes from the first character only: "+3" is positive, "-2" is negative, and "3"
     * or an empty value gets no color. A null value shows and reads as an empty string, not the
     * placeholder.
     */
    private fun createDifferentialItem(params: StatsItemParams): StatsTableItemViewData {
        val statsInfo = getColumnValue(params.column, params.statistics)
        val parameterColor = when (statsInfo?.takeIf { it.isNotEmpty() }?.first()) {
            '-' -> ZenvaZoColorResource.STATS_TABLE_NEGATIVE
            '+' -> ZenvaZoColorResource.STATS_TABLE_POSITIVE
            else -> null
        }
        return statsTableItemViewDataFactory.createTextItem(
            value = statsInfo ?: "",
            params = StatsTableTextItemParams(
                alignment = params.alignment,
                accessibilityLabel = params.column.accessibilityTitle(statsInfo ?: ""),
                tapAction = params.tapAction,
                colorResource = parameterColor
            )
        )
    }

    private fun getLogoUrl(logoId: String, logoType: LogoType): String {
        // The team image URL is requested at size 150 with the row's logo type.
        val url = imageProviderUseCase.getRemoteImageTeamUrl(logoId, null, 150, logoType)
        // The asset URL is a plain argument, so it is computed on every call, even when the team
        // URL is not empty.
        return url.defaultIfEmpty(imageProviderUseCase.getRemoteImageAssetUrl(logoId, 150))
    }

    // Digits of the position are bold, the remaining suffix is rendered as superscript
    private fun buildPositionWithPointsRichText(playerId: String, stats: Map<String, String>): RichText? {
        // A missing or empty position returns null, which leaves the factory to show the fallback
        // value.
        val position = stats["${POSITION_STATS_KEY}$playerId"].takeUnless { it.isNullOrEmpty() } ?: return null

        // The digits and the other characters are collected separately: "1st" gives "1" and "st",
        // and "T10" gives "10" and "T".
        val numbers = position.filter { it.isDigit() }
        val nonNumberText = position.filterNot { it.isDigit() }
        // Only an empty value or the exact string "0.0" drops the points. For "25", the text
        // becomes the position, a line break, then "(25" followed by the driver points translation
        // and ")".
        val points = stats["${POINTS_STATS_KEY}$playerId"]?.takeIf { it.isNotEmpty() && it != "0.0" }
?.let {
            "${position}\n(${it}${i18N[KWordTranslation.STATS_TABLE_DRIVER_POINTS]})"
        } ?: position

        // The bold range covers wherever rangeOf finds the collected digits in the final text. The
        // superscript range is added only when the position has at least one digit.
        return RichText(
            text = points,
            ranges = listOfNotNull(
                RichTextRange(
                    points.rangeOf(numbers),
                    StyleTransform(StyleTransform.Style.BOLD)
                ),
                if (numbers.isNotEmpty()) RichTextRange(
                    points.rangeOf(nonNumberText),
                    TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.WIDGET_TABLE_SUPERSCRIPT)
                ) else null
            )
        )
    }

    /**
     * All plus signs are removed before parsing, so "+2.5" parses as 2.5. Text that does not
     * parse, and zero, get no color.
     */
    private fun getColorResource(statValue: String, negativeIsBetter: Boolean, colorPositiveNumbers: Boolean): ZenvaZoColorResource? {
        val floatValue = statValue.replace("+", "").toFloatOrNull() ?: return null

        return when {
            // Negative values are colored whenever they parse. Positive values are colored only
            // when colorPositiveNumbers is set. For example, -1.5 with negativeIsBetter false is
            // negative, and 2 with both flags true is negative.
            floatValue < 0 && negativeIsBetter -> ZenvaZoColorResource.STATS_TABLE_POSITIVE
            floatValue < 0 && negativeIsBetter.not() -> ZenvaZoColorResource.STATS_TABLE_NEGATIVE
            colorPositiveNumbers && floatValue > 0 && negativeIsBetter -> ZenvaZoColorResource.STATS_TABLE_NEGATIVE
            colorPositiveNumbers && floatValue > 0 && negativeIsBetter.not() -> ZenvaZoColorResource.STATS_TABLE_POSITIVE
            else -> null
        }
    }

    /**
     * Null stays null so that createDefaultStatItem can show the placeholder. Every item type
     * other than DATE is returned unchanged.
     */
    private fun formatColumnValue(column: StatisticsTableConfiguration.Column, value: String?): String? {
        value ?: return null
        val type = column.toItemType()
        return when (type) {
            // Dates may come with or without a time part
            StatsTableItemType.DATE -> {
                // The full date-time pattern is tried before the date-only one. Both parsers are
                // created up front by listOf, but the sequence stops at the first successful
                // parse. If neither pattern parses, the placeholder text is shown.
                listOf(
                    dateParserFactory.createDateParser("yyyy-MM-dd'T'HH:mm:ss"),
                    dateParserFactory.createDateParser("yyyy-MM-dd")
                ).asSequence().mapNotNull { parser ->
                        tryParseDateOrNull(value, parser)
                    }.firstOrNull()?.let { date ->
                        dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.AbbreviatedMonthWithYearAndDay)
                            .formatNullableDate(date)
                    } ?: column.placeholderText
                }

            else -> value
        }
    }

    /**
     * A column template takes priority: its keys are looked up in allStats, with the placeholder
     * text passed to replaceAll. Template output skips date formatting, and only a null result
     * from the template path falls through to the column id lookup.
     */
    private fun getColumnValue(column: StatisticsTableConfiguration.Column, statistics: Statistics): String? {
        return column.template?.let { template ->
            StringTemplate(template).replaceAll(column.placeholderText) { key -> statistics.allStats[key] }
        } ?: formatColumnValue(column, statistics.allStats[column.id])
    }

    private fun tryParseDateOrNull(dateString: String, dateParser: DateParser): DateTimeTz? {
        return dateParser.tryParseDateOrNull(dateString)
    }

    /**
     * Only text with exactly one colon and integer parts on both sides is rewritten. For example,
     * "1:02:03" and "a:05" are returned unchanged.
     */
    private fun formatTime(time: String): String {
        val timeParts = time.split(":")
        if (timeParts.size != 2) {
            return time
        }

        // toIntOrNull drops leading zeros, so "90:07" becomes 90 and 7.
        val minutes = timeParts[0].toIntOrNull()
        val seconds = timeParts[1].toIntOrNull()
        if (minutes == null || seconds == null) {
            return time
        }

        val minutesAbbreviation = i18N[KWordTranslation.MINUTES]
        val secondsAbbreviation = i18N[KWordTranslation.SECONDS]
        return "$minutes $minutesAbbreviation $seconds $secondsAbbreviation"
    }

    // A batting order position of 2 or more marks a substitute
    private fun isSubstitute(statistics: Statistics): Boolean {
        // A missing or non-integer "subOrder" value counts as not a substitute, as does "1".
        return statistics.allStats[SUB_ORDER_STATS_KEY]?.toIntOrNull()?.let {
            it >= 2
        } ?: false
    }

    /**
     * With a number of 23, the text is "#23", a line break, then the upper-cased name, and only
     * the name is bold. With no number, the text is the name alone. With no name, the text keeps
     * "#23" and a line break, and rangeOf receives an empty string.
     */
    private fun buildNumberWithAbbreviatedName(abbreviatedNameStatsKey: String, stats: Map<String, String>): RichText {
        val playerName = stats[abbreviatedNameStatsKey]?.uppercase()
        val playerNumber = stats[NUMBER_STATS_KEY]
        val text = if (playerNumber.isNullOrEmpty()) {
            playerName.orEmpty()
        } else {
            "#$playerNumber\n${playerName.orEmpty()}"
        }
        return RichText(
            text = text,
            ranges = listOfNotNull(
                RichTextRange(
                    text.rangeOf(playerName.orEmpty()),
                    StyleTransform(StyleTransform.Style.BOLD)
                )
            )
        )
    }

    private fun buildAbbreviatedNameAccessibility(
        abbreviatedNameStatsKey: String,
        stats: Map<String, String>
    ): String {
        // The label depends on the name: with no name it is the "no value" translation even when a
        // number exists, although the visible text still shows the number.
        return stats[abbreviatedNameStatsKey]?.let {
            val playerName = it.uppercase()
            val playerNumber = stats[NUMBER_STATS_KEY]
            if (playerNumber.isNullOrEmpty()) {
                playerName
            } else {
                "$playerName, ${i18N[KWordTranslation.NUMBER_ACCESSIBILITY]}: $playerNumber"
            }
        } ?: i18N[KWordTranslation.STATS_TABLE_NO_VALUE_ACCESSIBILITY]
    }

    /**
     * The movement, dash and subOrder constants are private, while the position, points, number
     * and accessibility key constants are visible outside the class. The last three are argument
     * names used in the i18N.t translation templates.
     */
    companion object {
        private const val MOVEMENT_STATS_KEY = "movement"
        /**
         * POSITION_STATS_KEY and POINTS_STATS_KEY are prefixes that take the column id as a
         * suffix, while NUMBER_STATS_KEY is used as a complete key.
         */
        const val POSITION_STATS_KEY = "position"
        const val POINTS_STATS_KEY = "points"
        const val NUMBER_STATS_KEY = "number"
        private const val DASH_DEFAULT_DISPLAY_VALUE = "-"
        private const val SUB_ORDER_STATS_KEY = "subOrder"

        /**
         * These names must match the placeholders in the LOGO_ACCESSIBILITY and
         * HEADSHOT_PLAYER_ACCESSIBILITY translations, or the values passed to i18N.t will not be
         * filled in.
         */
        const val TEAM_LOGO_ACCESSIBILITY_KEY = "team"
        const val PLAYER_NAME_ACCESSIBILITY_KEY = "name"
        const val LOGO_ACCESSIBILITY_KEY = "title"
    }
}
