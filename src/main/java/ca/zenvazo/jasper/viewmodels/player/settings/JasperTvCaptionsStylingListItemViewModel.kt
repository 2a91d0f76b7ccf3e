package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

/**
 * One choice of the TV captions styler (a size or a style): its setting, whether it is the one in
 * use, and the row's label and preview text.
 */
@JasperInternalAPI
public interface JasperTvCaptionsStylingListItemViewModel : ListItemViewModel {
    public val setting: JasperTvCaptionsSetting<*>
    public val isSelected: Boolean
    public val label: LabelViewModel
    public val preview: LabelViewModel
}
