/*
 * Merges the manage-plans view data stream with the BDU linked-status stream into one view data
 * object for the manage-subscriptions screen. Each combined pair becomes
 * ManageSubscriptionsViewData, and errors pass through catchErrors.
 */
package com.evtara.media.sdk.usecase.iap.impl

import com.evtara.media.sdk.extensions.catchErrors
import com.evtara.media.sdk.usecase.iap.ManageBDULinkedStatusUseCase
import com.evtara.media.sdk.usecase.iap.ManageIAPPlansUseCase
import com.evtara.media.sdk.usecase.iap.ManageSubscriptionsUseCase
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ManageSubscriptionsViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

/**
 * Registered with Koin as a single instance.
 */
@Single
@Instrumented
internal class ManageSubscriptionsUseCaseImpl(
    private val manageBDULinkedStatusUseCase: ManageBDULinkedStatusUseCase,
    private val manageIAPPlansUseCase: ManageIAPPlansUseCase
) : ManageSubscriptionsUseCase {
    /**
     * The getter rebuilds the flow on every access, calling getViewData and getLinkedStatus anew
     * each time viewData is read.
     */
    override val viewData: Flow<DataState<ManageSubscriptionsViewData, Throwable>>
        get() =
            manageIAPPlansUseCase.getViewData()
                .combineData(manageBDULinkedStatusUseCase.getLinkedStatus()) { planViewData, bduViewData ->
                    ManageSubscriptionsViewData(
                        manageBDUViewData = bduViewData,
                        manageIAPPlansViewData = planViewData
                    )
                }
                .catchErrors()
}
