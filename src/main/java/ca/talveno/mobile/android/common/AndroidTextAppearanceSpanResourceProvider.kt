/*
 * Converts abstract text appearance resources into Android spans for styled text. spanFromResource
 * is the main entry: it drops none, hands UM resources to a
 * UmAndroidTextAppearanceSpanResourceProvider held by this object, and maps each ZenvaZo value
 * either to a TextAppearanceSpan built from an app style or to a bare SuperscriptSpan.
 * typefaceFontSpanFromResource is a second, narrower path that serves only the two IAP values. It
 * reads the font family out of the same styles and wraps it in a TypefaceSpan on API 28 and later.
 * Nothing is cached, and the ZenvaZo branches build a new span on every call.
 */
package ca.talveno.mobile.android.common

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.ParcelableSpan
import android.text.style.SuperscriptSpan
import android.text.style.TextAppearanceSpan
import android.text.style.TypefaceSpan

import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat

import ca.talveno.mobile.android.R

import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.um.common.UmAndroidTextAppearanceSpanResourceProvider
import com.evtara.media.um.resource.UmTextAppearanceResource
import com.dralanor.trikot.viewmodels.resource.TextAppearanceResource
import com.dralanor.trikot.viewmodels.resources.TextAppearanceSpanResourceProvider
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AndroidTextAppearanceSpanResourceProvider : TextAppearanceSpanResourceProvider {
    /**
     * UM resources are handed to this provider, so this class only maps the ZenvaZo set.
     */
    private val umSpanProvider = UmAndroidTextAppearanceSpanResourceProvider()

    /**
     * Reads the `android:fontFamily` resource id from a style, or null if the style sets none.
     */
    private fun fontFamilyResourceId(context: Context, @StyleRes styleResId: Int): Int? {
        // Passes a one-element attribute array, so index 0 of the returned TypedArray is always
        // fontFamily. getResourceId returns the -1 default when the style leaves the attribute
        // unset, and takeIf turns that default into null.
        return context.obtainStyledAttributes(styleResId, intArrayOf(android.R.attr.fontFamily)).let { ta ->
            val id = ta.getResourceId(0, -1).takeIf { it != -1 }
            // The id is read before recycle, because a TypedArray must not be read after it is
            // recycled. Every obtained array should be recycled exactly once.
            ta.recycle()
            id
        }
    }

    /**
     * Builds a new TextAppearanceSpan on each call. The span takes the style's attributes, such as
     * text size, colour and typeface family, resolved against the given context's theme when it is
     * constructed.
     */
    private fun textAppearanceSpan(@StyleRes styleResId: Int, context: Context) = TextAppearanceSpan(context, styleResId)

    /**
     * API 28+ typeface-only span built from the style's font family.
     */
    private fun typefaceSpan(@StyleRes styleResId: Int, context: Context): TypefaceSpan? {
        // TypefaceSpan accepts a Typeface object only from API 28 on, so older devices always get
        // null here and callers must handle that.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return null
        // A style without android:fontFamily yields null, so the IAP styles must set a font family
        // for a span to be produced.
        val familyResId = fontFamilyResourceId(context, styleResId) ?: return null
        // A null font also yields null. A missing span can therefore come from the API level, from
        // the style, or from the font load.
        val family = ResourcesCompat.getFont(context, familyResId) ?: return null
        // prepare runs before every TypefaceSpanFactory.create call; keep that order if either
        // line moves.
        TypefaceSpanCompat.prepare()
        // Only the family is taken from the style. Typeface.create with NORMAL yields the regular,
        // upright form of it, so a textStyle set in the style does not affect this span.
        return TypefaceSpanFactory.create(Typeface.create(family, Typeface.NORMAL))
    }

    /**
     * Maps a text appearance resource to a span. The order of checks matters: none first, then UM
     * resources are delegated, then ZenvaZo values are mapped. Any other type yields null.
     */
    override fun spanFromResource(
        resource: TextAppearanceResource,
        context: Context,
    ): ParcelableSpan? {
        when {
            // Compared by equality against the none constant, so a resource with no style returns
            // null before any type check.
            resource == TextAppearanceResource.none -> return null
            // Checked before the ZenvaZo branch, so UM resources always go to the UM provider.
            resource is UmTextAppearanceResource -> return umSpanProvider.spanFromResource(resource, context)
            resource is ZenvaZoTextAppearanceResource -> {
                // This when has no else branch, so the compiler requires every
                // ZenvaZoTextAppearanceResource value to be mapped. A new value fails to compile
                // until it gets a branch.
                return when (resource) {
                    // Each inline value shares the style of its non-inline twin. For example,
                    // GAME_STATUS_TIME_HOURS_MINUTES_INLINE yields the same
                    // GameStatusTimeHoursMinutes span as GAME_STATUS_TIME_HOURS_MINUTES, so inline
                    // and block text look alike.
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_HOURS_MINUTES,
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_HOURS_MINUTES_INLINE,
                    -> textAppearanceSpan(R.style.GameStatusTimeHoursMinutes, context)
                    // The light values map to separate Light styles. Here both light hours-minutes
                    // values, inline and not, share GameStatusTimeHoursMinutesLight.
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_HOURS_MINUTES_LIGHT,
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_HOURS_MINUTES_INLINE_LIGHT,
                    -> textAppearanceSpan(R.style.GameStatusTimeHoursMinutesLight, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_AM_PM,
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_AM_PM_INLINE,
                    -> textAppearanceSpan(R.style.GameStatusTimeAmPm, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_AM_PM_LIGHT,
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_AM_PM_INLINE_LIGHT,
                    -> textAppearanceSpan(R.style.GameStatusTimeAmPmLight, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_SCORE -> textAppearanceSpan(R.style.GameStatusScore, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_SCORE_LIGHT -> textAppearanceSpan(R.style.GameStatusScoreLight, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_SCORE_SHOOTOUT -> textAppearanceSpan(R.style.GameStatusScoreShootout, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_SCORE_SHOOTOUT_LIGHT ->
                        textAppearanceSpan(R.style.GameStatusScoreShootoutLight, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_NOT_ENDED -> textAppearanceSpan(R.style.GameStatusTimeNotEnded, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_NOT_ENDED_LIGHT ->
                        textAppearanceSpan(R.style.GameStatusTimeNotEndedLight, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_ENDED -> textAppearanceSpan(R.style.GameStatusTimeEnded, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TIME_ENDED_LIGHT -> textAppearanceSpan(R.style.GameStatusTimeEndedLight, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_SERIES_STATUS -> textAppearanceSpan(R.style.GameStatusSeriesStatus, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_SERIES_STATUS_LIGHT ->
                        textAppearanceSpan(R.style.GameStatusSeriesStatusLight, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_SPECIAL_CONDITION ->
                        textAppearanceSpan(R.style.GameStatusTeamSpecialCondition, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_SPECIAL_CONDITION_EXTRA ->
                        textAppearanceSpan(R.style.GameStatusTeamSpecialConditionExtra, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_BASEBALL_TITLE_FIRST_HALF ->
                        textAppearanceSpan(R.style.GameStatusBaseballTitleFirstHalf, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_BASEBALL_TITLE_SECOND_HALF ->
                        textAppearanceSpan(R.style.GameStatusBaseballTitleSecondHalf, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_EVENT_TITLE -> textAppearanceSpan(R.style.GameStatusEventTitle, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_EVENT_TITLE_LIGHT -> textAppearanceSpan(R.style.GameStatusEventTitleLight, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_NAME -> textAppearanceSpan(R.style.GameStatusTeamName, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_NAME_LIGHT -> textAppearanceSpan(R.style.GameStatusTeamNameLight, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_NAME_BOLD -> textAppearanceSpan(R.style.GameStatusTeamNameBold, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_NAME_LIGHT_BOLD ->
                        textAppearanceSpan(R.style.GameStatusTeamNameLightBold, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_RECORD -> textAppearanceSpan(R.style.GameStatusTeamRecord, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_RECORD_LIGHT ->
                        textAppearanceSpan(R.style.GameStatusTeamRecordLight, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_RECORD_BOLD -> textAppearanceSpan(R.style.GameStatusTeamRecordBold, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_RECORD_LIGHT_BOLD ->
                        textAppearanceSpan(R.style.GameStatusTeamRecordLightBold, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_RECORD_INLINE ->
                        textAppearanceSpan(R.style.GameStatusTeamRecordInline, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_RECORD_INLINE_LIGHT ->
                        textAppearanceSpan(R.style.GameStatusTeamRecordInlineLight, context)
                    ZenvaZoTextAppearanceResource.PER_PERIOD_WIDGET_PLAY_DESCRIPTION ->
                        textAppearanceSpan(R.style.PerPeriodWidgetPlayDescription, context)
                    ZenvaZoTextAppearanceResource.PER_PERIOD_WIDGET_PLAY_TITLE ->
                        textAppearanceSpan(R.style.PerPeriodWidgetPlayTitle, context)
                    ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_LABEL ->
                        textAppearanceSpan(R.style.SinglePlayerDateLabel, context)
                    ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_LABEL_LIGHT ->
                        textAppearanceSpan(R.style.SinglePlayerDateLabelLight, context)
                    ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_TEXT -> textAppearanceSpan(R.style.SinglePlayerDateText, context)
                    ZenvaZoTextAppearanceResource.SINGLE_PLAYER_DATE_TEXT_LIGHT ->
                        textAppearanceSpan(R.style.SinglePlayerDateTextLight, context)
                    ZenvaZoTextAppearanceResource.SINGLE_PLAYER_LIVE_TEXT ->
                        textAppearanceSpan(R.style.SinglePlayerLiveText, context)
                    ZenvaZoTextAppearanceResource.SINGLE_PLAYER_LIVE_TEXT_LIGHT ->
                        textAppearanceSpan(R.style.SinglePlayerLiveTextLight, context)
                    ZenvaZoTextAppearanceResource.IMMERSIVE_ELIGIBILITY_DIALOG_LINK ->
                        textAppearanceSpan(R.style.EligibilityDialogLink, context)
                    // Title and subtitle share ScoreboardDate, and the two selected values below
                    // share ScoreboardDateSelected, so date title and subtitle differ only by
                    // selection state.
                    ZenvaZoTextAppearanceResource.SCOREBOARD_DATE_TITLE,
                    ZenvaZoTextAppearanceResource.SCOREBOARD_DATE_SUBTITLE,
                    -> textAppearanceSpan(R.style.ScoreboardDate, context)
                    ZenvaZoTextAppearanceResource.SCOREBOARD_DATE_TITLE_SELECTED,
                    ZenvaZoTextAppearanceResource.SCOREBOARD_DATE_SUBTITLE_SELECTED,
                    -> textAppearanceSpan(R.style.ScoreboardDateSelected, context)
                    ZenvaZoTextAppearanceResource.SCOREBOARD_TENNIS_TITLE_LIVE ->
                        textAppearanceSpan(R.style.ScoreboardTennisTitleLive, context)
                    ZenvaZoTextAppearanceResource.SCOREBOARD_TENNIS_TITLE_ENDED ->
                        textAppearanceSpan(R.style.ScoreboardTennisTitleEnded, context)
                    ZenvaZoTextAppearanceResource.SCOREBOARD_TENNIS_SCORE ->
                        textAppearanceSpan(R.style.ScoreboardTennisScore, context)
                    ZenvaZoTextAppearanceResource.SCOREBOARD_TENNIS_SCORE_WINNER ->
                        textAppearanceSpan(R.style.ScoreboardTennisScoreWinner, context)
                    // A bare SuperscriptSpan only shifts the baseline up, with no size, colour or
                    // font change, and the context is not used.
                    ZenvaZoTextAppearanceResource.SCOREBOARD_TENNIS_TIE_BREAK_SUPERSCRIPT ->
                        SuperscriptSpan()
                    // The winner variant returns a TextAppearanceSpan instead of a
                    // SuperscriptSpan. Since each call returns one span, this result alone does
                    // not raise the baseline; only the style's attributes apply.
                    ZenvaZoTextAppearanceResource.SCOREBOARD_TENNIS_TIE_BREAK_SUPERSCRIPT_WINNER ->
                        textAppearanceSpan(R.style.ScoreboardTennisSuperscriptWinner, context)
                    ZenvaZoTextAppearanceResource.SCOREBOARD_TENNIS_TIE_BREAK_STYLE ->
                        textAppearanceSpan(R.style.ScoreboardTennisTieBreak, context)
                    // Both feed title values use the FeedGameStatusContrast styles, the light one
                    // its Light twin.
                    ZenvaZoTextAppearanceResource.FEED_GAME_STATUS_TITLE -> textAppearanceSpan(R.style.FeedGameStatusContrast, context)
                    ZenvaZoTextAppearanceResource.FEED_GAME_STATUS_TITLE_LIGHT -> textAppearanceSpan(R.style.FeedGameStatusContrastLight, context)
                    ZenvaZoTextAppearanceResource.TEAM_STATS_ORDINAL_NUMBER_DIGITS ->
                        textAppearanceSpan(R.style.TeamStatsOrdinalNumberDigits, context)
                    ZenvaZoTextAppearanceResource.TEAM_STATS_ORDINAL_NUMBER_LETTERS ->
                        textAppearanceSpan(R.style.TeamStatsOrdinalNumberLetters, context)
                    // Like the tennis tie-break value, the ordinal letters superscript returns a
                    // bare SuperscriptSpan, while TEAM_STATS_ORDINAL_NUMBER_LETTERS gets its
                    // styled span. Raised and styled letters therefore need two resources applied
                    // as two spans.
                    ZenvaZoTextAppearanceResource.TEAM_STATS_ORDINAL_NUMBER_LETTERS_SUPERSCRIPT ->
                        SuperscriptSpan()
                    ZenvaZoTextAppearanceResource.MANAGE_FAVOURITES_COUNT ->
                        textAppearanceSpan(R.style.ManageFavouritesCount, context)
                    ZenvaZoTextAppearanceResource.PLAYER_DETAILS_STAT ->
                        textAppearanceSpan(R.style.PlayerDetailsStat, context)
                    ZenvaZoTextAppearanceResource.STATS_EXTRA_BLOCK_TITLE ->
                        textAppearanceSpan(R.style.StatsExtraBlockTitle, context)
                    ZenvaZoTextAppearanceResource.STATS_EXTRA_ROW_TITLE ->
                        textAppearanceSpan(R.style.StatsExtraRowTitle, context)
                    ZenvaZoTextAppearanceResource.WIN_PROBABILITY_PLAY_TITLE ->
                        textAppearanceSpan(R.style.WinProbabilityPlayTitle, context)
                    // The error texts have separate dark and light styles, while the two retry
                    // values below both resolve to GameStatusRetryText and look the same in either
                    // variant.
                    ZenvaZoTextAppearanceResource.GAME_STATUS_ERROR_DARK_TEXT ->
                        textAppearanceSpan(R.style.GameStatusErrorDarkText, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_ERROR_LIGHT_TEXT ->
                        textAppearanceSpan(R.style.GameStatusErrorLightText, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_RETRY_DARK_TEXT ->
                        textAppearanceSpan(R.style.GameStatusRetryText, context)
                    ZenvaZoTextAppearanceResource.GAME_STATUS_RETRY_LIGHT_TEXT ->
                        textAppearanceSpan(R.style.GameStatusRetryText, context)
                    ZenvaZoTextAppearanceResource.BETTING_SPREAD_POINTS_TEXT ->
                        textAppearanceSpan(R.style.BettingSpreadPoints, context)
                    ZenvaZoTextAppearanceResource.BETTING_SPREAD_MONEY_TEXT ->
                        textAppearanceSpan(R.style.BettingSpreadMoney, context)
                    ZenvaZoTextAppearanceResource.WIDGET_BETTING_OVER ->
                        textAppearanceSpan(R.style.BettingOver, context)
                    ZenvaZoTextAppearanceResource.WIDGET_BETTING_UNDER ->
                        textAppearanceSpan(R.style.BettingUnder, context)
                    ZenvaZoTextAppearanceResource.WIDGET_BIO_VALUE ->
                        textAppearanceSpan(R.style.BioValue, context)
                    ZenvaZoTextAppearanceResource.WIDGET_BIO_NEGATIVE ->
                        textAppearanceSpan(R.style.BioNegative, context)
                    ZenvaZoTextAppearanceResource.WIDGET_BIO_POSITIVE ->
                        textAppearanceSpan(R.style.BioPositive, context)
                    ZenvaZoTextAppearanceResource.WIDGET_TRACK_INFO_VALUE ->
                        textAppearanceSpan(R.style.TrackInfoValue, context)
                    ZenvaZoTextAppearanceResource.WIDGET_TRACK_INFO_SUFFIX ->
                        textAppearanceSpan(R.style.TrackInfoSuffix, context)
                    // Third value that returns a bare SuperscriptSpan; like the other two, it
                    // ignores the context.
                    ZenvaZoTextAppearanceResource.WIDGET_TABLE_SUPERSCRIPT ->
                        SuperscriptSpan()
                    ZenvaZoTextAppearanceResource.WIDGET_TAB_SELECTED ->
                        textAppearanceSpan(R.style.WidgetTabSelected, context)
                    ZenvaZoTextAppearanceResource.WIDGET_TAB_DEFAULT ->
                        textAppearanceSpan(R.style.WidgetTabDefault, context)
                    // IAP_BILLING_CYCLE and IAP_PRICE are the only values that
                    // typefaceFontSpanFromResource also handles. There the same styles supply only
                    // a font family; here they give the full text appearance.
                    ZenvaZoTextAppearanceResource.IAP_BILLING_CYCLE ->
                        textAppearanceSpan(R.style.IAPBillingCycle, context)
                    ZenvaZoTextAppearanceResource.IAP_PRICE ->
                        textAppearanceSpan(R.style.IAPPrice, context)
                    ZenvaZoTextAppearanceResource.IAP_TAB_SELECTED ->
                        textAppearanceSpan(R.style.IAPTabSelected, context)
                    ZenvaZoTextAppearanceResource.IAP_TAB_DEFAULT ->
                        textAppearanceSpan(R.style.IAPTabDefault, context)
                }
            }
            else -> return null
        }
    }

    /**
     * Returns a [TypefaceSpan] for the IAP billing cycle and price resources on API 28+, or null otherwise.
     */
    fun typefaceFontSpanFromResource(
        resource: TextAppearanceResource,
        context: Context,
    ): TypefaceSpan? {
        // Same none check as spanFromResource, returning null before any type check.
        if (resource == TextAppearanceResource.none) return null
        // Unlike spanFromResource, UM resources are not delegated here; they always yield null.
        if (resource is UmTextAppearanceResource) return null
        // Any other non-ZenvaZo type also yields null, as it does in spanFromResource.
        if (resource !is ZenvaZoTextAppearanceResource) return null
        // Only the two IAP resources have a typeface span; every other ZenvaZo value yields
        // null.
        val resId = when (resource) {
            // Only the style id is chosen here; typefaceSpan then reads the font family out of
            // that style.
            ZenvaZoTextAppearanceResource.IAP_BILLING_CYCLE -> R.style.IAPBillingCycle
            ZenvaZoTextAppearanceResource.IAP_PRICE -> R.style.IAPPrice
            else -> null
        }
        // A null resId skips span creation. For example, IAP_PRICE on an API 26 device reaches
        // typefaceSpan, which returns null at its API check, so the result is null even for a
        // supported resource.
        return resId?.let { typefaceSpan(it, context) }
    }
}
