/*
 * Turns a stream of pooler data states into the home screen's ranking widgets. Most components
 * start empty and are bound in the init block to streams derived from the same pooler flow: the
 * whole view model is hidden on error states, while rank, rank change and points come from the
 * flow's data values. The person view model is resolved from Koin with that same flow and scope.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.resource.GPColorResourceProvider
import com.zenvazo.grandpool.usecase.viewdata.GPPoolerViewData
import com.zenvazo.grandpool.usecase.viewdata.resolveColor
import com.zenvazo.grandpool.viewmodel.common.VMDColorTextViewModel
import com.zenvazo.grandpool.viewmodel.common.VMDColorTextViewModelImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

@Instrumented
class GPHomePoolerViewModelImpl(
    i18N: I18N,
    colorResourceProvider: GPColorResourceProvider,
    poolerFlow: Flow<DataState<GPPoolerViewData, Throwable>>,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), GPHomePoolerViewModel, KoinComponent {

    /**
     * Koin's inject is lazy, so the person view model is built on first access of personViewModel,
     * receiving the pooler flow and coroutine scope as parameters.
     */
    private val injectedPersonViewModel: GPPersonViewModel by inject { parametersOf(poolerFlow, coroutineScope) }

    override val personViewModel: GPPersonViewModel
        get() = injectedPersonViewModel

    /**
     * Set once from the translation at construction; unlike the other texts, it is not bound to
     * the flow.
     */
    override val ranking: VMDTextViewModel =
        VMDComponents.Text.withContent(i18N.get(GPKWordTranslation.HOME_TAB_RANKING), coroutineScope)

    /**
     * Stays empty until the flow delivers its first data value.
     */
    override val currentRank: VMDTextViewModel = VMDComponents.Text.empty(coroutineScope)

    override val totalRank: VMDTextViewModel = VMDComponents.Text.empty(coroutineScope)

    /**
     * Receives both a text and a color binding in init, both taken from the same rankChange.
     */
    override val changingRank: VMDColorTextViewModel = VMDColorTextViewModelImpl(coroutineScope)

    override val changingRankImage: VMDImageViewModel = VMDImageViewModelImpl(coroutineScope)

    override val points: VMDListViewModel<GPPoolerPointsViewModel> = VMDComponents.List.empty(coroutineScope)

    /**
     * The casts below reach the bind methods, which the interface types do not expose.
     */
    init {
        // Error states hide the view; every other state shows it.
        bindHidden(poolerFlow.map { it.isError() })
        // The lambdas below read fields such as rank directly, so this flow carries the pooler
        // data itself rather than DataState wrappers.
        val poolerFlowWithValue = poolerFlow.filterValue()
        (currentRank as VMDTextViewModelImpl).bindText(poolerFlowWithValue.map { it.rank })
        (totalRank as VMDTextViewModelImpl).bindText(poolerFlowWithValue.map { it.rankTotal })
        (changingRank as VMDTextViewModelImpl).bindText(poolerFlowWithValue.map { it.rankChange.value })
        (changingRank as VMDColorTextViewModelImpl).bindColor(poolerFlowWithValue.map { it.rankChange.resolveColor(colorResourceProvider) })
        (changingRankImage as VMDImageViewModelImpl).bindImage(poolerFlowWithValue.map { VMDImageDescriptor.Local(it.rankChange.arrow) })
        // The cast's type argument cannot be checked at runtime. Each emission rebuilds the list
        // with one new points view model per pointsDetail entry, all sharing this scope.
        @Suppress("UNCHECKED_CAST")
        (points as VMDListViewModelImpl<GPPoolerPointsViewModel>).bindElements(poolerFlowWithValue.map { pooler ->
            pooler.pointsDetail.map { point ->
                GPPoolerPointsViewModelImpl(point, coroutineScope)
            }
        })
    }
}
