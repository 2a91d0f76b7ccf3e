package com.evtara.media.sdk.viewmodel.widgets.fieldperformance.content

import com.evtara.media.sdk.model.configuration.navigation.page.widget.FieldPerformanceWidget
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.widgets.fieldperformance.FieldPerformanceWidgetViewData
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The field performance content on one view data: the hole picker and the round tabs report their
 * choices to [internalListener] under [widgetId] (none while loading); a missing text is hidden.
 */
@Instrumented
class FieldPerformanceWidgetContentSuccessViewModelImpl(
    viewData: FieldPerformanceWidgetViewData,
    tab: String?,
    private val selectedPickerItem: Map<String, String>?,
    private val widgetId: String,
    private val internalListener: WidgetsInternalListener?,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), FieldPerformanceWidgetContentViewModel.SuccessStateViewModel {

    override val isLoading: Boolean = viewData.isLoading

    override val venue: VMDTextViewModel = text(viewData.venue, coroutineScope)
    override val par: VMDTextViewModel = text(viewData.par, coroutineScope)
    override val yards: VMDTextViewModel = text(viewData.yards, coroutineScope)

    /**
     * The holes, on the picked one (the first when none is picked, as the use case reads it).
     */
    override val holePicker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>> =
        VMDComponents.Picker.withElements(
            coroutineScope,
            viewData.pickerItems.map { (id, label) -> VMDContentPickerItemViewModelImpl(coroutineScope, VMDTextContent(label), id) },
            selectedPickerItem?.values?.firstOrNull() ?: viewData.pickerItems.firstOrNull()?.first
        ) {
            coroutineScope.launch {
                // The first value is the current selection: only a change is reported.
                flowForProperty(this@withElements::selectedIndex).drop(1).collect { index ->
                    elements.getOrNull(index)?.let { onHolePicked(it.identifier) }
                }
            }
        }

    override val holePickerValue: VMDTextViewModel =
        VMDComponents.Text.withContent(holePicker.elements.getOrNull(holePicker.selectedIndex)?.content?.text ?: "", coroutineScope).apply {
            bindText(holePicker.flowForProperty(holePicker::selectedIndex).map { holePicker.elements.getOrNull(it)?.content?.text ?: "" })
        }

    override val holePickerValueIcon: VMDImageViewModel = VMDComponents.Image.local(ZenvaZoImageResources.ARROW_DOWN, coroutineScope)

    override val holeStats: VMDListViewModel<HoleStatsItemContent> =
        VMDComponents.List.of(*viewData.holeStats.toTypedArray(), coroutineScope = coroutineScope)

    override val performance: VMDTextViewModel = text(viewData.performance, coroutineScope)

    /**
     * The rounds with stats; the selected one is [tab], else the first.
     */
    override val tabs: VMDListViewModel<SportsIdentifiableButtonViewModel<VMDTextContent>> =
        viewData.tabs.mapIndexed { index, (id, title) ->
            SportsIdentifiableButtonViewModel(VMDTextContent(title), id, coroutineScope).apply {
                isSelected = if (tab != null) tab == id else index == 0
                setAction { internalListener?.onSelectedTabChanged(widgetId, id) }
            }
        }.let { VMDComponents.List.of(*it.toTypedArray(), coroutineScope = coroutineScope) }

    override val pars: VMDListViewModel<HoleStatsItemContent> =
        VMDComponents.List.of(*viewData.pars.toTypedArray(), coroutineScope = coroutineScope)

    override val footer: VMDTextViewModel = text(viewData.footer, coroutineScope)
    override val emptyText: VMDTextViewModel = text(viewData.emptyText, coroutineScope)

    /**
     * The picked hole replaces the value of the widget's picker entry (keyed by the widget type).
     */
    private fun onHolePicked(holeId: String) {
        val key = selectedPickerItem?.keys?.firstOrNull() ?: FieldPerformanceWidget.TYPE_NAME
        internalListener?.onSelectedPickerItemChanged(widgetId, mapOf(key to holeId))
    }

    private fun text(value: String?, coroutineScope: CoroutineScope): VMDTextViewModel =
        VMDComponents.Text.withContent(value.orEmpty(), coroutineScope) { isHidden = value == null }
}
