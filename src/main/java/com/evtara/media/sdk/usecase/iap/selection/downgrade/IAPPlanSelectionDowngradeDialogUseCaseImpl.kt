/*
 * Builds the downgrade dialog's view data as a flow. It takes the configured translated title,
 * button texts and description, fills the description's placeholders from the navigation data and
 * a localized renewal date, and adds emphasis spans over the plan names. The language stream feeds
 * a date formatter flow, which is combined with the translated description; the filled text is
 * then searched for plan names to make spans. All five parts are joined with combine, so new view
 * data is emitted whenever any part changes, including a language switch.
 */
package com.evtara.media.sdk.usecase.iap.selection.downgrade

import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.extensions.epochToDateTimeTz
import com.evtara.media.sdk.extensions.rangesOf
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.evtara.media.sdk.helper.formatter.NumberFormatter
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.getTranslatedValueFlow
import com.evtara.media.sdk.resource.ZenvaZoVMDTextStyleResource
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.iap.selection.downgrade.IAPPlanSelectionDowngradeDialogNavigationData
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.viewmodels.declarative.properties.VMDRichTextSpan
import com.dralanor.trikot.viewmodels.declarative.properties.VMDSpanStyleResourceTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Registered as a single Koin instance, so one date formatter flow definition serves every
 * getViewData call.
 */
@Instrumented
@Single
internal class IAPPlanSelectionDowngradeDialogUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val numberFormatter: NumberFormatter,
    dateFormatterFactory: DateFormatterFactory,
    private val timezoneOffsetProvider: TimezoneOffsetProvider,
    private val i18N: DynamicI18N
) : IAPPlanSelectionDowngradeDialogUseCase {

    /**
     * A new long month-day-year formatter is built each time the language stream emits, so renewal
     * dates follow the current language.
     */
    private val dateFormatterFlow = i18N.language.asFlow().map { language ->
        dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.LongDateMonthDayYear, LocaleIdentifier.fromLanguage(language))
    }

    override fun getViewData(navigationData: IAPPlanSelectionDowngradeDialogNavigationData): Flow<IAPPlanSelectionDowngradeDialogViewData> {
        // The configuration is read once per call, so a flow that was already returned doesn't see
        // later configuration changes.
        val downgradeDialog = configurationUseCase.currentConfiguration?.inAppPurchase?.downgradeDialog
        // If any link in this chain is null, the description stays null and the dialog falls back
        // to empty text with no spans.
        val descriptionHTML = downgradeDialog?.descriptionHTML?.getTranslatedValue(i18N)?.asFlow()

        // Each placeholder is replaced wherever it occurs. The price is formatted with the new
        // plan's own locale identifier, not the UI language.
        val formattedDescription = descriptionHTML?.combine(dateFormatterFlow) { value, dateFormatter ->
            value
                .replace("{current_subscription_name}", navigationData.currentPlanSubscriptionName)
                .replace("{current_plan_product_name}", navigationData.currentPlanProductName)
                .replace("{selected_subscription_name}", navigationData.newPlanSubscriptionName)
                .replace("{selected_plan_product_name}", navigationData.newPlanProductName)
                .replace("{selected_subscription_price}", numberFormatter.formatCurrency(navigationData.newPlanPrice, navigationData.newPlanPriceLocaleIdentifier))
                .replace(
                    "{current_subscription_renew_date}",
                    navigationData.currentPlanRenewDate?.let {
                        // Epoch milliseconds are shown in the device's local offset: an offset of
                        // -18000000 ms becomes a -5 hour Duration. A null renew date makes the
                        // placeholder empty.
                        dateFormatter.formatNullableDate(
                            DateTimeTz.epochToDateTimeTz(
                                it.toEpochMilliseconds(),
                                timezoneOffsetProvider.localOffsetMillis
                                    .toDuration(DurationUnit.MILLISECONDS),
                            )
                        )
                    }.orEmpty()
                )
        }

        // Spans are searched in the already filled text, so every occurrence of a plan name is
        // emphasized, including names the template itself spells out.
        val emphasizedSpans = formattedDescription?.map {
            // Ranges are collected for each of the four names and flattened, giving one span per
            // match, all with the same emphasis style.
            listOf(
                it.rangesOf(navigationData.currentPlanSubscriptionName),
                it.rangesOf(navigationData.currentPlanProductName),
                it.rangesOf(navigationData.newPlanSubscriptionName),
                it.rangesOf(navigationData.newPlanProductName)
            ).flatten().map { range ->
                VMDRichTextSpan(range, VMDSpanStyleResourceTransform(ZenvaZoVMDTextStyleResource.DOWNGRADE_PLAN_EMPHASIS))
            }
        }

        // combine emits only after all five flows have emitted once. The flowOf fallbacks emit at
        // once, so a missing configuration piece doesn't block the dialog.
        return combine(
            downgradeDialog?.title?.getTranslatedValueFlow(i18N) ?: flowOf(""),
            formattedDescription ?: flowOf(""),
            downgradeDialog?.positiveButtonText?.getTranslatedValueFlow(i18N) ?: flowOf(""),
            downgradeDialog?.negativeButtonText?.getTranslatedValueFlow(i18N) ?: flowOf(""),
            emphasizedSpans ?: flowOf(emptyList())
        ) { title, formattedDescription, positiveButtonText, negativeButtonText, emphasizedSpans ->
            IAPPlanSelectionDowngradeDialogViewData(
                title,
                formattedDescription,
                positiveButtonText,
                negativeButtonText,
                emphasizedSpans
            )
        }
    }
}
