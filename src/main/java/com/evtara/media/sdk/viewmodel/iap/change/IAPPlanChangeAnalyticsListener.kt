/*
 * Callback for reporting a finished plan modification with its new SKU.
 */
package com.evtara.media.sdk.viewmodel.iap.change

interface IAPPlanChangeAnalyticsListener {
    fun onModifyPlanCompleted(newSku: String)
}
