/*
 * Holds the remote and mini cast view models as BehaviorSubjects, which replay their latest value
 * to new subscribers; either subject may hold null instead of a view model.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.cast.JasperCastRemoteViewModel
import ca.zenvazo.jasper.viewmodels.cast.mini.JasperCastMiniMediaControlsViewModel
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperCastViewModelListener {
    val remoteViewModel:  BehaviorSubject<JasperCastRemoteViewModel?>
    val miniRemoteViewModel: BehaviorSubject<JasperCastMiniMediaControlsViewModel?>
}
