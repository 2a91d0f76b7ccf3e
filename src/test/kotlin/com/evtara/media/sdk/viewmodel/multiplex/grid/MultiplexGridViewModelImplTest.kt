package com.evtara.media.sdk.viewmodel.multiplex.grid

import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.multiplex.MultiplexPlayerItemViewData
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexViewModelListener
import com.dralanor.trikot.kword.DefaultI18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/**
 * The multiplex grid follows the selected videos: a cell for each, the main one first, then the
 * cell that opens the drawer; every cell's identifier is a distinct number (the grid view makes
 * view ids of them), and a tap on another cell asks for it to become the main video.
 */
class MultiplexGridViewModelImplTest {
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val mainRequests = mutableListOf<Int>()
    private var drawerOpened = 0

    private val listener = object : MultiplexViewModelListener {
        override fun add(videoViewData: VideoViewData) = Unit
        override fun remove(videoViewData: VideoViewData) = Unit
        override fun setMainVideo(index: Int) {
            mainRequests += index
        }
        override fun requestLocationPermission() = Unit
        override fun showPerformanceWarning() = Unit
        override fun setIsDrawerPresented(presented: Boolean) = Unit
        override fun onBackPressed() = Unit
    }

    /** Answers only the add cell, the one view model the grid asks the factory for. */
    private val factory = Proxy.newProxyInstance(
        VMDViewModelFactory::class.java.classLoader,
        arrayOf(VMDViewModelFactory::class.java)
    ) { _, method, args ->
        check(method.name == "createMultiplexAddGridItemViewModel") { method.name }
        @Suppress("UNCHECKED_CAST")
        MultiplexAddGridItemViewModelImpl(args[0] as CoroutineScope, DefaultI18N(), args[1] as () -> Unit)
    } as VMDViewModelFactory

    private fun video(id: Int, isMain: Boolean) =
        MultiplexPlayerItemViewData(VideoViewData(id = AxisContentId(id), name = "video $id"), isMain)

    @After
    fun tearDown() {
        scope.cancel()
    }

    @Test
    fun `cells follow the selected videos, main first, the add cell last`() {
        val videos = MutableStateFlow(listOf(video(12, isMain = true), video(34, isMain = false)))
        val grid = MultiplexGridViewModelImpl(
            coroutineScope = scope,
            vmdViewModelFactory = factory,
            videoViewData = videos,
            overlayIsVisible = MutableStateFlow(false),
            listener = listener,
            openDrawerAction = { drawerOpened++ },
            setOverlayVisibilityAction = {},
            i18N = DefaultI18N(),
        )

        val cells = grid.gridItems.elements
        assertEquals(listOf("12", "34"), cells.filterIsInstance<MultiplexVideoGridItem>().map { it.identifier })
        assertEquals(listOf(true, false), cells.filterIsInstance<MultiplexVideoGridItem>().map { it.isMain })
        val addCell = cells.last() as MultiplexAddGridItemViewModel
        assertEquals(3, cells.map { it.identifier.toInt() }.distinct().size)

        (cells[1] as MultiplexVideoGridItem).actionBlock()
        assertEquals(listOf(1), mainRequests)
        addCell.button.actionBlock()
        assertEquals(1, drawerOpened)

        videos.value = listOf(video(34, isMain = true))
        assertEquals(listOf("34", addCell.identifier), grid.gridItems.elements.map { it.identifier })

        videos.value = listOf(video(34, isMain = true), video(56, isMain = false), video(78, isMain = false))
        assertEquals(listOf("34", "56", "78", addCell.identifier), grid.gridItems.elements.map { it.identifier })
        assertTrue(grid.gridItems.elements.all { it.identifier.toIntOrNull() != null })
    }
}
