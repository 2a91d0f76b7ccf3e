/*
 * Supplies the welcome screen's controller, built on first access. It serialises navigation data
 * with forceAccountLinking set to true and requests a controller of that class carrying that
 * payload.
 */
package ca.talveno.mobile.android.grandpool

import ca.talveno.mobile.android.welcome.AccountWelcomeActivity
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeNavigationData
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomeViewModelController
import kotlinx.serialization.json.Json

class GPAccountWelcomeActivity : AccountWelcomeActivity() {

    /**
     * lazy defers the call until viewModelController is first read, then returns the same
     * controller on every later read.
     */
    private val viewModelControllerLazy = lazy {
        createViewModelController(this)
    }

    override val viewModelController: AccountWelcomeViewModelController
        get() = viewModelControllerLazy.value

    private fun createViewModelController(activity: GPAccountWelcomeActivity): AccountWelcomeViewModelController {
        val serializedData = Json.encodeToString(
            AccountWelcomeNavigationData.serializer(),
            AccountWelcomeNavigationData(
                forceAccountLinking = true
            )
        )
        return activity.getViewModelController(
            AccountWelcomeViewModelController::class,
            serializedData
        )
    }
}
