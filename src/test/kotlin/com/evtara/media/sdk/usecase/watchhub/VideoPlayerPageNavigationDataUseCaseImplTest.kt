package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.multiplex.MultiplexContentUseCase
import com.evtara.media.sdk.usecase.multiplex.MultiplexContentViewData
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.watchhub.CapiCollectionVideoPlayerPageNavigationData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A video page opened on a CAPI collection plays the collection's first channel, with the page's own settings. */
class VideoPlayerPageNavigationDataUseCaseImplTest {

    private val requestedUrls = mutableListOf<List<String>>()

    private fun useCase(collections: Flow<DataState<List<MultiplexContentViewData>, Throwable>>) = VideoPlayerPageNavigationDataUseCaseImpl(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigurationUseCase::class.java)) { _, method, _ ->
            if (method.name == "getMultiplexCollectionUrls") listOf("collections/42") else error("ConfigurationUseCase.${method.name} is not part of this test")
        } as ConfigurationUseCase,
        object : MultiplexContentUseCase {
            override fun getCollections(collectionsUrl: List<String>) = collections.also { requestedUrls += collectionsUrl }
        },
    )

    private fun channel(id: Int) = MultiplexContentViewData(
        videoViewData = VideoViewData(id = AxisContentId(id)),
        title = "Channel $id",
        thumbnailUrl = "",
        channelTag = null,
        tagLabel = null,
        isUserAuthorized = true,
        accessibilityLabel = "",
    )

    private val page = CapiCollectionVideoPlayerPageNavigationData(collectionId = "42", showRecommendations = true)

    private fun convert(collections: Flow<DataState<List<MultiplexContentViewData>, Throwable>>) =
        runBlocking { useCase(collections).convertToDefaultVideoPlayerPageNavigationData(page).first() }

    @Test
    fun theFirstChannelOfTheCollectionIsPlayed() {
        val state = convert(flowOf(DataState.data(listOf(channel(7), channel(8)))))

        assertEquals(listOf(listOf("collections/42")), requestedUrls)
        val data = state.value()!!
        assertEquals(AxisContentId(7), data.videoViewData.id)
        assertEquals(true, data.showRecommendations)
    }

    @Test
    fun anEmptyCollectionGivesNothingToPlayAndAFailedOneAnError() {
        assertNull(convert(flowOf(DataState.data(emptyList()))).value())
        assertTrue(convert(flowOf(DataState.error(IllegalStateException("down")))).isError())
    }
}
