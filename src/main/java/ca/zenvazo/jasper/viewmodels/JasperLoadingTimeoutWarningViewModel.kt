/*
 * Declares a view model with a retry button and a title, both replaceable because they are var.
 */
package ca.zenvazo.jasper.viewmodels

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperLoadingTimeoutWarningViewModel : ViewModel {
    var retryButton: ButtonViewModel
    var title: LabelViewModel
}
