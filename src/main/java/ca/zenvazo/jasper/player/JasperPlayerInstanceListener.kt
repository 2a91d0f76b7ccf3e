/*
 * Exposes the current Kore player and preview overlay view model as BehaviorSubjects, which give
 * each subscriber the latest instance.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayViewModel

import com.dralanor.trikot.streams.reactive.BehaviorSubject

@JasperInternalAPI
interface JasperPlayerInstanceListener {
    val koreInstance: BehaviorSubject<JasperKorePlayer>
    val previewInstance: BehaviorSubject<JasperPreviewOverlayViewModel>
    fun destroy()
}
