package com.zenvazo.grandpool.viewmodel

import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResult
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResultHandler
import com.zenvazo.grandpool.viewmodel.dialog.GPDialogData
import com.zenvazo.grandpool.viewmodel.dialog.GP_DIALOG_ACTION_ID
import com.zenvazo.grandpool.viewmodel.group.GPGroupViewModel
import com.zenvazo.grandpool.viewmodel.groups.GPCreateGroupViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationController
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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

        val leave = generateSequence { server.takeRequest(180, TimeUnit.SECONDS) }.first { it.method == "DELETE" }
        assertEquals("/grandpool/groups/7/poolers/42", leave.path)
    }

    @Test
    fun aGroupNamedOnTheCreateScreenIsCreatedThenOpened() = runBlocking<Unit> {
        answers["GET /grandpool/users/user-1/pooler"] = MockResponse().setBody("""{"id": 42, "first_name": "Zoe", "last_name": "Roy"}""")
        answers["POST /grandpool/groups"] = MockResponse().setBody(
            """{"id": 5, "name": "FRIENDS", "is_public": false, "admin": {"id": 42, "first_name": "Zoe", "last_name": "Roy"}}"""
        )
        val opened = CompletableDeferred<Int>()
        val create = createScreen(opened)

        // Two letters are not a name yet: the return key sends nothing.
        create.nameField.onValueChange("Fr")
        create.nameField.onReturnKeyTap()
        create.nameField.onValueChange("  Friends ")
        create.createButton.actionBlock()

        assertEquals(5, withTimeout(180_000) { opened.await() })
        val sent = generateSequence { server.takeRequest(180, TimeUnit.SECONDS) }.first { it.method == "POST" }
        // The name goes out trimmed, private as the toggle was left.
        assertEquals("""{"admin_id":42,"name":"Friends","public_mode":false}""", sent.body.readUtf8())
    }

    @Test
    fun theReturnKeyWhileTheGroupIsBeingCreatedSendsNoSecondRequest() = runBlocking<Unit> {
        answers["GET /grandpool/users/user-1/pooler"] = MockResponse().setBody("""{"id": 42, "first_name": "Zoe", "last_name": "Roy"}""")
        answers["POST /grandpool/groups"] = MockResponse().setHeadersDelay(2, TimeUnit.SECONDS).setBody(
            """{"id": 5, "name": "FRIENDS", "is_public": false, "admin": {"id": 42, "first_name": "Zoe", "last_name": "Roy"}}"""
        )
        val opened = CompletableDeferred<Int>()
        val create = createScreen(opened)

        create.nameField.onValueChange("Friends")
        create.createButton.actionBlock()
        // Done on the keyboard while the group is being created.
        create.nameField.onReturnKeyTap()

        assertEquals(5, withTimeout(180_000) { opened.await() })
        assertEquals(1, generateSequence { server.takeRequest(3, TimeUnit.SECONDS) }.count { it.method == "POST" })
    }

    /** The create screen, appeared; the pool hub tab's navigation completes opened with the group it is asked to open. */
    private fun createScreen(opened: CompletableDeferred<Int>): GPCreateGroupViewModel {
        val tabNavigation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GPPoolHubNavigationController::class.java)) { _, method, args ->
            if (method.name == "navigateToGroup") opened.complete(args[0] as Int)
            null
        } as GPPoolHubNavigationController
        return KoinPlatform.getKoin().get<GPCreateGroupViewModel> { parametersOf(tabNavigation, scope) }.also { it.onAppear() }
    }
}
