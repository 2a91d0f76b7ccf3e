/*
 * Describes one row of the performance overlay list, whose only content is a single value shown as
 * a label view model.
 */
package ca.zenvazo.jasper.viewmodels.player.performance

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

@JasperInternalAPI
public interface JasperPerformanceItemViewModel : ListItemViewModel {
    public val value: LabelViewModel
}
