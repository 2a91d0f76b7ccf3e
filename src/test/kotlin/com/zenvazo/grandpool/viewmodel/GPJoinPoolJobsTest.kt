package com.zenvazo.grandpool.viewmodel

import androidx.compose.ui.text.AnnotatedString
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.FormattedVisualTransformation
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.datasource.GPAssetDataSource
import com.zenvazo.grandpool.di.GPBootstrap
import com.zenvazo.grandpool.di.SERVER_URL_SETTING
import com.zenvazo.grandpool.di.loadGrandPool
import com.zenvazo.grandpool.environment.GPEnvironmentProduction
import com.zenvazo.grandpool.model.GPToken
import com.zenvazo.grandpool.platform.GPFormFactor
import com.zenvazo.grandpool.platform.GPPlatform
import com.zenvazo.grandpool.platform.GPScreenDensity
import com.zenvazo.grandpool.repository.GPTokenRepositoryImpl
import com.zenvazo.grandpool.resource.GPColorResourceProvider
import com.zenvazo.grandpool.usecase.GPDraftUseCase
import com.zenvazo.grandpool.viewmodel.createpooler.GPCreatePoolerViewModel
import com.zenvazo.grandpool.viewmodel.draft.GPDraftNavigationData
import com.zenvazo.grandpool.viewmodel.draft.GPDraftType
import com.zenvazo.grandpool.viewmodel.draft.GPDraftViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.russhwolf.settings.coroutines.FlowSettings
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.EmptyLogger
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform
import java.lang.reflect.Proxy

/**
 * Joining the pool game: the create-pooler form and the draft, each built from GrandPool's Koin
 * modules as its screen asks for it, its data from a local server.
 */
class GPJoinPoolJobsTest : GPGameTestEnvironment() {

    @Test
    fun createPoolerSubmitsOnlyAFilledFormThenOpensThePoolHub() = runBlocking<Unit> {
        answers["POST /grandpool/poolers"] = MockResponse().setBody("""{"id": 42, "first_name": "Zoe", "last_name": "Roy"}""")
        val form = KoinPlatform.getKoin().get<GPCreatePoolerViewModel> { parametersOf(navigation, scope) }
        form.onAppear()
        val submit = form.submitButton

        form.emailInput.onValueChange("zoe@example.com")
        form.firstNameInput.onValueChange("Zoe")
        form.lastNameInput.onValueChange("Roy")
        // Typed over the shown number: the field keeps ten digits and shows them formatted.
        form.phoneNumberInput.onValueChange("(514) 555-12349")
        assertEquals("5145551234", form.phoneNumberInput.text)
        assertEquals("(514) 555-1234", form.phoneNumberInput.formatText(form.phoneNumberInput.text))

        withTimeout(180_000) {
            // No age group picked yet: the form can't be sent.
            submit.flowForProperty(submit::isEnabled).first { !it }
            form.ageGroupPicker.selectedIndex = 1
            submit.flowForProperty(submit::isEnabled).first { it }
            submit.actionBlock()
            assertEquals("navigateToPoolHub", navigated.await())
        }
        val body = List(server.requestCount) { server.takeRequest() }.single { it.method == "POST" }.body.readUtf8()
        assertTrue(body, body.contains(""""phone":"5145551234"""") && body.contains(""""age_group":"25-34"""") &&
            body.contains(""""email":"zoe@example.com""""))
    }

    @Test
    fun thePhoneFieldKeepsTheCursorOnItsDigitOnceTheNumberIsShownFormatted() {
        val form = KoinPlatform.getKoin().get<GPCreatePoolerViewModel> { parametersOf(navigation, scope) }
        // The field shows "(514) 555-1234": the cursor before the fourth digit stands before "555", and a tap there finds it.
        val cursor = FormattedVisualTransformation(form.phoneNumberInput::formatText).filter(AnnotatedString("5145551234")).offsetMapping
        assertEquals(6, cursor.originalToTransformed(3))
        assertEquals(3, cursor.transformedToOriginal(6))
    }

    @Test
    fun pickingAPerformerStoresItAndMovesToTheNextCard() = runBlocking<Unit> {
        answers["GET /grandpool/pool"] = MockResponse().setBody(POOL)
        val draft = KoinPlatform.getKoin().get<GPDraftViewModel> {
            parametersOf(GPDraftNavigationData(GPDraftType.Simple(GPDraftType.Simple.Type.MANUAL)), navigation, scope)
        }

        withTimeout(180_000) {
            draft.flowForProperty(draft::index).first { it == 0 }
            val cards = draft.cards
            val forwards = cards.flowForProperty(cards::elements).first { it.isNotEmpty() }.first()
            val ana = forwards.table.content.elements.first()
            assertEquals("Ana", ana.topLabel.text)

            ana.radioButton.actionBlock()

            draft.flowForProperty(draft::index).first { it == 1 }
            ana.radioButton.flowForProperty(ana.radioButton::isSelected).first { it }
        }
        assertEquals("1/2", KoinPlatform.getKoin().get<GPDraftUseCase>().getDraftProgression().first())
    }

    @Test
    fun aPopularDraftShowsItsProcessingUntilItOpensTheSummary() = runBlocking<Unit> {
        answers["GET /grandpool/pool"] = MockResponse().setBody(POOL)
        val draft = KoinPlatform.getKoin().get<GPDraftViewModel> {
            parametersOf(GPDraftNavigationData(GPDraftType.Simple(GPDraftType.Simple.Type.POPULAR)), navigation, scope)
        }
        val processing = draft.processing

        withTimeout(30_000) {
            processing.flowForProperty(processing::isHidden).first { !it }
            processing.flowForProperty(processing::isHidden).first { it }
        }
        assertTrue(navigated.isCompleted)
    }

    @Test
    fun aPopularDraftThatFailsStaysOnItsError() = runBlocking<Unit> {
        val draft = KoinPlatform.getKoin().get<GPDraftViewModel> {
            parametersOf(GPDraftNavigationData(GPDraftType.Simple(GPDraftType.Simple.Type.POPULAR)), navigation, scope)
        }
        val error = draft.error

        withTimeout(30_000) { error.flowForProperty(error::isHidden).first { !it } }
        delay(6_000)
        assertFalse(navigated.isCompleted)
    }

    companion object {
        internal val POOL = """
            {"id": 3, "metadata": {"image_urls": []},
             "categories": [
               {"type": "player", "id": 10, "number": 1, "title": "Forwards", "performers": [
                 {"id": 7, "first_name": "Ana", "last_name": "Roy", "team": {"id": 4, "name": "MTL"}, "popularity": 0.25},
                 {"id": 8, "first_name": "Ben", "last_name": "Lee", "team": {"id": 5, "name": "TOR"}}
               ]},
               {"type": "team", "id": 11, "number": 2, "title": "Teams", "performers": [
                 {"id": 4, "name": "Canadiens", "city": "Montreal"}
               ]}
             ]}
        """.trimIndent()
    }
}
