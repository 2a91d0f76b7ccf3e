/*
 * Builds the list item for an ad widget by wrapping an AdViewModelImpl built from the widget's ad
 * info and the section and page ad tags. At construction it also fixes whether the item is invalid
 * and whether it spans the full width. List diffing then compares items by that full-width flag
 * and comparableId.
 */
package com.evtara.media.sdk.viewmodel.widgets.ad

import com.evtara.media.sdk.model.configuration.advertisement.AdvertisementConfiguration
import com.evtara.media.sdk.model.configuration.navigation.page.widget.AdWidget
import com.evtara.media.sdk.usecase.impl.DeviceWidthBreak
import com.evtara.media.sdk.viewmodel.ad.AdViewModel
import com.evtara.media.sdk.viewmodel.ad.AdViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsNavigationData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AdWidgetViewModelImpl(
    advertisementConfiguration: AdvertisementConfiguration?,
    widgetItem: WidgetItem<AdWidget>,
    widgetsNavigationData: WidgetsNavigationData,
    deviceWidth: Int,
    i18N: I18N
) : MutableViewModel(), AdWidgetViewModel {
    override val type = WidgetViewModelType.AD
    override val adViewModel: AdViewModel = AdViewModelImpl(
        advertisementConfiguration = advertisementConfiguration,
        adSlot = widgetItem.widget.adInfo.adSlot,
        tagOverride = widgetItem.widget.adInfo.tagOverride,
        sectionTag = widgetsNavigationData.sectionAdTag,
        pageTag = widgetsNavigationData.pageAdTag,
        inAdPosition = widgetItem.widget.adInfo.adPosition,
        i18N = i18N
    )
    override val widgetId = widgetItem.id
    /**
     * A negative deviceWidth marks the item invalid even when the ad is valid; both checks are
     * read once, at construction.
     */
    private val invalid = !adViewModel.isValid || deviceWidth < 0
    override var comparableId = widgetItem.id

    // On wide devices, an ad wider than 80% of half the screen takes the full width
    private val fullWidth = advertisementConfiguration?.adSizes?.get(widgetItem.widget.adInfo.adSlot)?.let {
        // Integer division comes first: with deviceWidth 1025 above the breakpoint, 1025 / 2 = 512
        // and 512 * 0.8 = 409.6, so a 410-wide ad is full width and a 409-wide one is not. A null
        // configuration or a slot with no size gives false.
        deviceWidth > DeviceWidthBreak.AT_LEAST_768.minWidth &&
                it.width > deviceWidth / 2 * 0.8
    } ?: false

    override val isFullWidth: Boolean
        get() = fullWidth

    override val isInvalid: Boolean
        get() = invalid

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        // && binds tighter than ||, so the same instance matches at once; any other item must be
        // this class with an equal full-width flag and comparableId.
        return this === other || (other is AdWidgetViewModelImpl) &&
                other.isFullWidth == isFullWidth &&
                other.comparableId == comparableId
    }
}
