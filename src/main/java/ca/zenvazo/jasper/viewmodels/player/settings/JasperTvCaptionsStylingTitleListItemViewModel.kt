/*
 * A ListItemViewModel whose only added content is one LabelViewModel, for a title row among list
 * items.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

@JasperInternalAPI
public interface JasperTvCaptionsStylingTitleListItemViewModel : ListItemViewModel {
    public val label: LabelViewModel
}
