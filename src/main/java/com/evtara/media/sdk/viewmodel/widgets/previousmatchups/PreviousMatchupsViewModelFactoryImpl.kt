/*
 * Koin provides this factory as a single shared instance. It builds both view model types directly
 * with their constructors. When it builds the content view model, it passes the content view model
 * a reference to itself and to the general VMD factory. The content view model can then ask this
 * same factory for success-state view models later.
 */
package com.evtara.media.sdk.viewmodel.widgets.previousmatchups

import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.model.configuration.sports.widgets.PreviousMatchupsConfiguration
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.content.PreviousMatchupsWidgetContentSuccessViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.content.PreviousMatchupsWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.content.PreviousMatchupsWidgetContentViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.annotation.Single

@Single
@Instrumented
class PreviousMatchupsViewModelFactoryImpl(
    private val viewModelFactory: VMDViewModelFactory,
) : PreviousMatchupsViewModelFactory {
    /**
     * The declared return type is narrowed to the concrete success class, which Kotlin allows for
     * an override. All five arguments are passed to the constructor in the same order they are
     * received.
     */
    override fun createPreviousMatchupsWidgetSuccessViewModel(
        viewData: PreviousMatchupsWidgetViewData,
        widgetId: String,
        internalListener: WidgetsInternalListener,
        widgetsListener: WidgetsListener?,
        coroutineScope: CoroutineScope,
    ): PreviousMatchupsWidgetContentSuccessViewModelImpl = PreviousMatchupsWidgetContentSuccessViewModelImpl(
        viewData,
        widgetId,
        internalListener,
        widgetsListener,
        coroutineScope,
    )

    /**
     * This passes `this` into the content view model so that the content view model's success
     * states come from the same factory. Changing which factory is passed here changes how those
     * success states are built.
     */
    override fun createPreviousMatchupsWidgetContentViewModel(
        configuration: PreviousMatchupsConfiguration,
        viewData: StateFlow<PreviousMatchupsWidgetViewData>,
        widgetId: String,
        internalListener: WidgetsInternalListener,
        widgetsListener: WidgetsListener?,
        coroutineScope: CoroutineScope,
    ): PreviousMatchupsWidgetContentViewModel = PreviousMatchupsWidgetContentViewModelImpl(
        viewData,
        this,
        viewModelFactory,
        widgetId,
        internalListener,
        widgetsListener,
        coroutineScope,
    )
}
