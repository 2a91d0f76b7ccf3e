package com.evtara.media.sdk.viewmodel.multiplex

import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * What the multiplex page's view models (grid, drawer, items) report to its controller.
 */
@Instrumented
interface MultiplexViewModelListener {
    fun add(videoViewData: VideoViewData)
    fun remove(videoViewData: VideoViewData)
    fun setMainVideo(index: Int)
    fun requestLocationPermission()
    fun showPerformanceWarning()
    fun setIsDrawerPresented(presented: Boolean)
    fun onBackPressed()
}
