/*
 * Implements the factory by building the concrete content and success view models and supplying
 * each with dependencies held by this class. The content view model is given this factory itself
 * along with the VMD view model factory. The I18N instance and the sponsor-visit use case are
 * passed only to success view models. Koin's @Single annotation binds one shared instance of this
 * class.
 */
package com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.widgets.MostProfitableTeamsConfiguration
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.content.MostProfitableTeamsWidgetContentSuccessViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.content.MostProfitableTeamsWidgetContentViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

import org.koin.core.annotation.Single

@Single
@Instrumented
class MostProfitableTeamsViewModelFactoryImpl(
    private val i18N: I18N,
    private val viewModelFactory: VMDViewModelFactory,
    private val visitWidgetSponsorUseCase: VisitWidgetSponsorUseCase,
) : MostProfitableTeamsViewModelFactory {
    /**
     * Passes this as the factory argument, so the content view model holds the same instance whose
     * success creator wires in i18N and visitWidgetSponsorUseCase.
     */
    override fun createMostProfitableTeamsWidgetContentViewModel(
        configuration: MostProfitableTeamsConfiguration,
        viewData: StateFlow<MostProfitableTeamsWidgetViewData>,
        widgetId: String,
        internalListener: WidgetsInternalListener,
        widgetsListener: WidgetsListener?,
        coroutineScope: CoroutineScope,
    ) = MostProfitableTeamsWidgetContentViewModelImpl(
        configuration,
        viewData,
        this,
        viewModelFactory,
        widgetId,
        internalListener,
        widgetsListener,
        coroutineScope,
    )

    /**
     * Each call constructs a new success view model for the given snapshot, and no instance is
     * kept here. i18N and visitWidgetSponsorUseCase come from this factory's constructor rather
     * than from the caller.
     */
    override fun createMostProfitableTeamsWidgetSuccessViewModel(
        configuration: MostProfitableTeamsConfiguration,
        viewData: MostProfitableTeamsWidgetViewData,
        widgetId: String,
        listener: WidgetsInternalListener,
        widgetsListener: WidgetsListener?,
        coroutineScope: CoroutineScope,
    ) = MostProfitableTeamsWidgetContentSuccessViewModelImpl(
        i18N,
        configuration,
        viewData,
        widgetId,
        visitWidgetSponsorUseCase,
        listener,
        widgetsListener,
        coroutineScope,
    )
}
