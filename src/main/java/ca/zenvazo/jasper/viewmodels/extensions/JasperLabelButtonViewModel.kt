/*
 * Combines the button and label view-model contracts so one object can serve as both.
 */
package ca.zenvazo.jasper.viewmodels.extensions

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

@JasperInternalAPI
interface JasperLabelButtonViewModel :
    ButtonViewModel,
    LabelViewModel
