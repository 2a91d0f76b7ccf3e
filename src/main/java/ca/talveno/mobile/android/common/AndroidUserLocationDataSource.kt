/*
 * Reports foreground location access as a two-valued state. It answers GRANTED when the
 * SportsLocationService says the foreground permission is granted and DENIED otherwise, asking the
 * service afresh on every call.
 */
package ca.talveno.mobile.android.common

import com.evtara.media.sdk.datasource.UserLocationDataSource
import com.evtara.media.sdk.model.domain.location.UserLocationAccessState
import com.evtara.media.sdk.service.SportsLocationService
import com.newrelic.agent.android.instrumentation.Instrumented

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Instrumented
class AndroidUserLocationDataSource : UserLocationDataSource, KoinComponent {

    /**
     * Resolved lazily through Koin on first access, so a SportsLocationService definition must
     * exist before the first call.
     */
    private val sportsLocationService: SportsLocationService by inject()

    override fun foregroundUserLocationAccessState(): UserLocationAccessState {
        return if (sportsLocationService.isForegroundUserLocationPermissionGranted()) {
            UserLocationAccessState.GRANTED
        } else {
            UserLocationAccessState.DENIED
        }
    }
}
