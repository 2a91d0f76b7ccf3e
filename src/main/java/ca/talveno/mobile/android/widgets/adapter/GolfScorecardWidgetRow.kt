package ca.talveno.mobile.android.widgets.adapter

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.IWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.golfscorecard.GolfScorecardWidgetViewModel
import kotlinx.coroutines.MainScope

/**
 * The golf scorecard widget as a declarative widget row (view_widget_vmd_content), as the other declarative
 * widgets are: the row is the widget, and its content, which the row's Compose view draws by its type, hands
 * the widget (its states as one flow) to the golf scorecard's view.
 */
class GolfScorecardWidgetRow(val widget: GolfScorecardWidgetViewModel) : VMDWidgetViewModel, IWidgetViewModel by widget {
    override val content: VMDWidgetContentViewModel = Content(widget)

    class Content(val widget: GolfScorecardWidgetViewModel) : VMDViewModelImpl(MainScope()), VMDWidgetContentViewModel {
        override val type: WidgetViewModelType get() = widget.type
    }
}
