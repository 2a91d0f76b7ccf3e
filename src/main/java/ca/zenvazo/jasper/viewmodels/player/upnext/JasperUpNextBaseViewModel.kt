/*
 * Declares the surface shared by Up Next view models: a heading label plus the upcoming content's
 * title, subtitle and thumbnail image.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperUpNextBaseViewModel : ViewModel {

    /**
     * Left abstract in the base implementation, so each subclass supplies its own heading.
     */
    val upNextTitleLabel: LabelViewModel

    val contentTitleLabel: LabelViewModel
    val contentSubtitleLabel: LabelViewModel
    val thumbnailImage: ImageViewModel
}
