package com.zenvazo.grandpool.viewmodel

import com.zenvazo.grandpool.analytics.GPAnalyticsConstants
import com.zenvazo.grandpool.viewmodel.draftmethod.GPDraftMethodViewModel
import org.junit.Assert.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform

/**
 * The draft method screen, built from GrandPool's Koin modules as the root's DraftMethod route asks for it.
 */
class GPDraftMethodJobsTest : GPGameTestEnvironment() {

    @Test
    fun eachAppearanceOfTheDraftMethodScreenIsReported() {
        val draftMethod = KoinPlatform.getKoin().get<GPDraftMethodViewModel> { parametersOf(navigation, scope) }

        draftMethod.onAppear()
        draftMethod.onDisappear()
        draftMethod.onAppear()

        assertEquals(listOf(GPAnalyticsConstants.DRAFT_METHOD_SCREEN_NAME, GPAnalyticsConstants.DRAFT_METHOD_SCREEN_NAME), screensViewed)
    }

    @Test
    fun theScreenOffersEachWayToDraftAndItsButtonOpensTheDraft() = runBlocking {
        val options = KoinPlatform.getKoin().get<GPDraftMethodViewModel> { parametersOf(navigation, scope) }.options.elements

        assertEquals(listOf("draft_method_manual_title", "draft_method_expert_title", "draft_method_automatic_title"), options.map { it.identifier })
        options.first().buttons.single().actionBlock()
        assertEquals("navigateToDraft", navigated.await())
    }
}
