package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.date.GPDateFormatter
import com.zenvazo.grandpool.date.GPLocalizedDateTimeFormat
import com.zenvazo.grandpool.helper.formatter.GPLocaleIdentifier
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.model.performer.GPPerformer
import com.zenvazo.grandpool.usecase.viewdata.GPRosterViewData
import com.zenvazo.grandpool.usecase.viewdata.GPTradePerformersViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.annotation.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/**
 * The trade tab's performers, taken from the signed-in pooler's roster: performers already traded
 * away are left out, the others go to the injured, cold or other list (in that order of priority).
 */
@Instrumented
@Single
internal class GPTradeUseCaseImpl(
    private val i18N: I18N,
    private val poolerRosterUseCase: GPPoolerRosterUseCase
) : GPTradeUseCase, KoinComponent {

    private val dateFormatter: GPDateFormatter = get {
        parametersOf(GPLocalizedDateTimeFormat.GPLongDateTimeWithMarker, GPLocaleIdentifier.FR_CA)
    }

    override fun getTradePerformers(): Flow<DataState<GPTradePerformersViewData, Throwable>> =
        poolerRosterUseCase.myRosterData
            .mapValue { it.toTradePerformersViewData() }
            .flowOn(GPDispatchers.Default)

    private fun GPRosterViewData.toTradePerformersViewData(): GPTradePerformersViewData {
        val (injured, others) = items.map { it.performer }.filter { !it.showExchangeIcon }
            .partition { it.showInjuredStroke }
        val (cold, rest) = others.partition { it.distinction == GPPerformer.Distinction.COLD }
        return GPTradePerformersViewData(
            firstRosterTradePerformers = injured,
            secondRosterTradePerformers = cold,
            thirdRosterTradePerformers = rest,
            currentPeriod = currentPeriod,
            isInPeriod = hasCurrentOngoingPeriod,
            nextPeriodDateTime = nextPeriodDateTime
        )
    }

    /**
     * With no known time (or one that can't be formatted) only the heading is given.
     */
    override fun formatNextPeriod(nextPeriodTime: DateTimeTz?): String =
        dateFormatter.formatDate(nextPeriodTime)?.let {
            i18N.t(GPKWordTranslation.NEXT_EXCHANGE_PERIOD_AT, "date" to it)
        } ?: i18N[GPKWordTranslation.NEXT_EXCHANGE_PERIOD]
}
