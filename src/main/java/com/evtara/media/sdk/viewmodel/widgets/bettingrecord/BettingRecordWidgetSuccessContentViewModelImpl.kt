/*
 * Presents loaded or loading betting record data as tab buttons plus two columns, and routes user
 * actions outward. The tabs, columns and loading flag are all built once, when the object is
 * constructed from one view data snapshot. A tab tap reports the widget id and tab id to the
 * internal listener. A sponsor logo tap picks a URL and package name by the configured navigation
 * type and hands them to `VisitWidgetSponsorUseCase`, together with the widgets listener and the
 * dialog settings.
 */
package com.evtara.media.sdk.viewmodel.widgets.bettingrecord

import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingRecordConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.VisitSponsorNavigationType
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.usecase.widgets.bettingrecord.BettingRecordWidgetViewData
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class BettingRecordWidgetSuccessContentViewModelImpl(
    configuration: BettingRecordConfiguration,
    viewData: BettingRecordWidgetViewData,
    bettingViewModelFactory: BettingRecordsViewModelFactory,
    val widgetId: String,
    private val visitWidgetSponsorUseCase: VisitWidgetSponsorUseCase,
    val listener: WidgetsInternalListener?,
    val widgetsListener: WidgetsListener?,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope = coroutineScope), BettingRecordWidgetContentViewModel.SuccessStateViewModel {

    /**
     * The configuration values are copied at construction and never re-read. Later changes to
     * `configuration` are not seen by this instance.
     */
    private val navigationType = configuration.visitSponsorNavigationType
    private val sponsorDialog = configuration.sponsorDialog
    private val dialogDismissEnabled = configuration.dialogDismissEnabled

    /**
     * `VMDComponents.List.of` takes varargs, so the mapped list is spread with `*`. Button order
     * matches `viewData.tabs`.
     */
    override val bettingCategories: VMDListViewModel<SportsIdentifiableButtonViewModel<VMDTextContent>> = VMDComponents.List.of(
        *viewData.tabs.map { tab ->
            SportsIdentifiableButtonViewModel(VMDTextContent(tab.text), tab.id, coroutineScope).apply {
                // Selection comes only from the data. A tap does not change `isSelected` here; it
                // only notifies the listener.
                isSelected = tab.isSelected
                // Each lambda captures its own `tab`, so the tab id reported is the one that was
                // tapped.
                action = { notifyTabSelected(tab) }
            }
        }.toTypedArray(),
        coroutineScope = coroutineScope
    )

    /**
     * The columns receive `widgetsListener`, not the internal `listener`.
     */
    override val firstColumn = bettingViewModelFactory.createBettingRecordColumnViewModel(viewData.firstColumn, widgetsListener, coroutineScope)
    override val secondColumn = bettingViewModelFactory.createBettingRecordColumnViewModel(viewData.secondColumn, widgetsListener, coroutineScope)
    /**
     * True only when `viewData` equals the `PENDING` value. Any other data, even with empty tabs,
     * counts as loaded.
     */
    override val isLoading: Boolean = viewData == BettingRecordWidgetViewData.PENDING

    private fun notifyTabSelected(tab: BettingRecordWidgetViewData.BettingRecordTabViewData) {
        // With no internal listener, tab taps are silently dropped.
        listener?.onSelectedTabChanged(widgetId, tab.id)
    }

    /**
     * Evaluates to null and skips the use case when `widgetsListener` is null. The last two
     * arguments are `dialogDismissEnabled` and its negation.
     */
    private fun performSponsorVisit(sponsorUrl: String, sponsorPackageName: String?, navigationType: VisitSponsorNavigationType) =
        widgetsListener?.let {
            visitWidgetSponsorUseCase.performVisitSponsor(
                sponsorUrl,
                sponsorPackageName,
                it,
                navigationType,
                sponsorDialog,
                dialogDismissEnabled,
                !dialogDismissEnabled
            )
        }

    override fun onWidgetHeaderSponsorLogoTapped(header: Widget.Header?) {
        // Universal link and confirmation dialog both use the universal link URL. Only the in-app
        // browser uses the web URL.
        val url = when (this.navigationType) {
            VisitSponsorNavigationType.UNIVERSAL_LINK, VisitSponsorNavigationType.CONFIRMATION_DIALOG -> header?.sponsorUniversalLinkUrl
            VisitSponsorNavigationType.IN_APP_BROWSER -> header?.sponsorWebUrl
        }

        val packageName = when (this.navigationType) {
            VisitSponsorNavigationType.UNIVERSAL_LINK, VisitSponsorNavigationType.CONFIRMATION_DIALOG -> header?.sponsorPackageName
            // No package name is passed for the in-app browser, even if the header has one.
            VisitSponsorNavigationType.IN_APP_BROWSER -> null
        }

        // A null header or a missing URL becomes `""`, and the visit is still requested with that
        // empty URL.
        performSponsorVisit(url.orEmpty(), packageName, this.navigationType)
    }
}
