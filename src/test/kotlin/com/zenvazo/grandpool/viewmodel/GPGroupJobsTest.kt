package com.zenvazo.grandpool.viewmodel

import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResult
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResultHandler
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogData
import com.zenvazo.grandpool.viewmodel.dialog.GP_DIALOG_ACTION_ID
import com.zenvazo.grandpool.viewmodel.group.GPGroupViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationController
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform

/**
 * A group's page, built from GrandPool's Koin modules as the pool hub opens it, its data from a local server.
 */
class GPGroupJobsTest : GPGameTestEnvironment() {

    @Test
    fun aMemberLeavesTheGroupOnceTheLeaveDialogIsConfirmed() {
        answers["GET /grandpool/users/user-1/pooler"] = MockResponse().setBody("""{"id": 42, "first_name": "Zoe", "last_name": "Roy"}""")
        answers["DELETE /grandpool/groups/7/poolers/42"] = MockResponse().setResponseCode(204)
        // The pool hub tab's navigation: the dialogs it is asked to show.
        val dialogs = mutableListOf<GPDialogData>()
        val tabNavigation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GPPoolHubNavigationController::class.java)) { _, method, args ->
            if (method.name == "navigateToDialog") dialogs += args[0] as GPDialogData
            null
        } as GPPoolHubNavigationController
        val group = KoinPlatform.getKoin().get<GPGroupViewModel> { parametersOf(7, tabNavigation, scope) }

        group.showLeaveGroupDialog()
        val dialog = dialogs.single()
        // The dialog hands back its last button, the one that leaves.
        (group as VMDNavigationResultHandler).onResult(
            VMDNavigationResult(navigationId = dialog.navigationId, extra = mapOf(GP_DIALOG_ACTION_ID to dialog.buttons.last().id))
        )

        val leave = generateSequence { server.takeRequest(20, TimeUnit.SECONDS) }.first { it.method == "DELETE" }
        assertEquals("/grandpool/groups/7/poolers/42", leave.path)
    }
}
