package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.date.DateParserFactoryImpl
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.model.capi.video.VideosResponseData
import com.evtara.media.sdk.repository.impl.WatchHubWidgetsRepository
import com.evtara.media.sdk.usecase.viewdata.VideoViewDataMapper
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.DefaultI18N
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A poster carousel shows each video of its CAPI collection once, with its poster art and its TSN+ lock. */
class PosterListUseCaseImplTest {

    private fun useCase(collection: DataState<VideosResponseData, Throwable>) = PosterListUseCaseImpl(
        DefaultI18N(),
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WatchHubWidgetsRepository::class.java)) { _, method, _ ->
            if (method.name == "fetchCapiMediaCollection") flowOf(collection) else error("WatchHubWidgetsRepository.${method.name} is not part of this test")
        } as WatchHubWidgetsRepository,
        VideoViewDataMapper(DateParserFactoryImpl(Brands.TSN)),
        Brands.TSN,
    )

    private fun read(collection: DataState<VideosResponseData, Throwable>) =
        runBlocking { useCase(collection).getPosterListViewData("collections/9", "9", showRecommendations = true, refreshCache = false).first() }

    @Test
    fun eachVideoOnceWithItsPosterAndLock() {
        val videos = JsonParserFactory.capi.decodeFromString(
            VideosResponseData.serializer(),
            """{"Items":[
                 {"Id":1,"Name":"Game night","Images":[{"Type":"thumbnail","Url":"t1.jpg"},{"Type":"poster","Url":"p1.jpg"}],
                  "Authentication":{"Required":true,"Resources":[{"ResourceCode":"TSNP"}]}},
                 {"Id":1,"Name":"Game night"},
                 {"Id":2,"Name":"Highlights","Images":[{"Type":"thumbnail","Url":"t2.jpg"}]}]}""",
        )

        val posters = read(DataState.data(videos)).value()!!

        assertEquals(listOf("p1.jpg", ""), posters.map { it.imageUrl })
        assertEquals(listOf(true, false), posters.map { it.isLocked })
        assertEquals(listOf(0, 1), posters.map { it.videoAnalyticsData.videoPosition })
        assertEquals(true, posters[1].showRecommendations)
    }

    @Test
    fun aFailedCollectionIsAnError() {
        assertTrue(read(DataState.error(IllegalStateException("down"))).isError())
    }
}
