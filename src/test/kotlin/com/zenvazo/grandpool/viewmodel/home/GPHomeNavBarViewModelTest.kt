package com.zenvazo.grandpool.viewmodel.home

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.DefaultI18N
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.usecase.viewdata.ChangingRankViewData
import com.zenvazo.grandpool.usecase.viewdata.GPPoolerViewData
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The home tab's nav bar: its title, the signed-in pooler's initials and rank as its content, and
 * the button to the more section.
 */
class GPHomeNavBarViewModelTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun stop() = scope.cancel()

    @Test
    fun theBarShowsThePoolersInitialsAndRankAndOpensTheMoreSection() = runBlocking<Unit> {
        val calls = mutableListOf<String>()
        val navigation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GPRootNavigationController::class.java)) { _, method, _ ->
            calls += method.name
            null
        } as GPRootNavigationController
        val i18N = DefaultI18N().apply { changeLocaleStrings(mapOf("root_tab_home_navbar_title" to "My pool")) }
        val pooler = MutableStateFlow<DataState<GPPoolerViewData, Throwable>>(DataState.pending())
        val bar = GPHomeNavBarViewModelImpl(i18N, GPKWordTranslation.ROOT_TAB_HOME_NAVBAR_TITLE, scope, pooler, navigation)
        val content = bar.content as GPHomeNavBarContent

        pooler.value = DataState.data(
            GPPoolerViewData("ZR", "Zoe Roy", 42, "3", "120", ChangingRankViewData(2), emptyList(), tradesEnabled = false)
        )
        withTimeout(180_000) {
            content.thumbnail.flowForProperty(content.thumbnail::text).first { it == "ZR" }
            content.currentRank.flowForProperty(content.currentRank::text).first { it == "3" }
        }
        assertEquals("MY POOL", bar.title.text)

        bar.rightButtons.single().actionBlock()
        assertEquals(listOf("navigateToMoreSection"), calls)
    }
}
