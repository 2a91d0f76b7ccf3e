/*
 * Declares how settings section items are built: a promo tile, toggle rows, stateful buttons and
 * stateful label-value rows. Each method takes a type from SettingsSectionViewData and returns
 * data ready to show, and some also take a coroutine scope or callbacks. Toggles come back as a
 * Flow of lists, while the other items come back as single values.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.sdk.usecase.settings.SettingsSectionViewData
import com.evtara.media.sdk.usecase.viewdata.ConfigImageViewData
import com.evtara.media.sdk.viewmodel.settings.SettingsPromoTileContent
import com.evtara.media.um.model.UmSubscription
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
interface SettingsSectionItemFactory {

    /**
     * The result is nullable, so callers must handle the case where no tile is produced.
     */
    fun createPromoTileData(
        isAuthenticated: Boolean,
        subscriptionState: DataState<UmSubscription, Throwable>,
        title: String?,
        subtitle: String?,
        heroImageViewData: ConfigImageViewData?,
        coroutineScope: CoroutineScope,
        onNavigateToDtcPlanList: () -> Unit,
        onNavigateToLogin: (String) -> Unit,
    ): SettingsPromoTileContent?

    fun createToggleData(
        toggleType: SettingsSectionViewData.ToggleType,
        coroutineScope: CoroutineScope,
        listener: SettingsSectionItemListener
    ): Flow<List<ToggleContentData>>

    /**
     * This returns one value directly, yet still takes a scope, unlike
     * createStatefulLabelValueData.
     */
    fun createStatefulButtonData(
        buttonType: SettingsSectionViewData.StatefulButtonType,
        coroutineScope: CoroutineScope,
    ): StatefulButtonData

    fun createStatefulLabelValueData(
        labelType: SettingsSectionViewData.StatefulLabelValueType,
    ): StatefulLabelValueData
}
