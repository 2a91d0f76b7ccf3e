/*
 * Turns the trade availability stream into banner view data for the UI, mapping each value on the
 * default dispatcher. Only Available produces a message, built from the translated banner text
 * with the period end date passed as the deadline.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.date.GPDateFormatter
import com.zenvazo.grandpool.date.GPLocalizedDateTimeFormat
import com.zenvazo.grandpool.helper.formatter.GPLocaleIdentifier
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.usecase.viewdata.GPTradeAvailability
import com.zenvazo.grandpool.usecase.viewdata.GPTradeAvailableBannerViewData
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

@Instrumented
@Single([GPTradeAvailableBannerUseCase::class])
internal class GPTradeAvailableBannerUseCaseImpl(
    private val localizer: I18N,
    private val tradeAvailabilityUseCase: GPTradeAvailabilityUseCase,
) : GPTradeAvailableBannerUseCase, KoinComponent {
    /**
     * Resolved once from Koin at construction, with the long date-time-with-marker format and the
     * FR_CA locale fixed for every banner.
     */
    private val dateFormatter: GPDateFormatter = get {
        parametersOf(GPLocalizedDateTimeFormat.GPLongDateTimeWithMarker, GPLocaleIdentifier.FR_CA)
    }

    override fun getTradeAvailableBannerViewData(): Flow<GPTradeAvailableBannerViewData> {
        // No refreshCache is passed, so the default of false applies. filterValue unwraps
        // DataState into plain availability values before the mapping step.
        return tradeAvailabilityUseCase.getTradeAvailabilityStatus().filterValue().map {
            it.toBannerViewData()
        }.flowOn(GPDispatchers.default)
    }

    private fun GPTradeAvailability.toBannerViewData() = when (this) {
        is GPTradeAvailability.Available -> {
            // If the end date cannot be formatted, the banner falls back to NotSet rather than
            // showing a message with no deadline. Unavailable and NotSet availability also give
            // NotSet.
            dateFormatter.formatDate(this.period.endDate)?.let {
                GPTradeAvailableBannerViewData.Value(
                    localizer.t(
                        key = GPKWordTranslation.TRADE_AVAILABLE_BANNER_MESSAGE,
                        args = *arrayOf("deadline" to it),
                    ),
                )
            } ?: GPTradeAvailableBannerViewData.NotSet
        }

        else -> GPTradeAvailableBannerViewData.NotSet
    }
}
