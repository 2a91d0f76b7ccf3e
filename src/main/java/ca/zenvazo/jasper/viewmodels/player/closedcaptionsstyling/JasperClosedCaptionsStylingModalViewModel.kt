package ca.zenvazo.jasper.viewmodels.player.closedcaptionsstyling

import ca.zenvazo.jasper.player.models.texttrackstyle.JasperBackgroundColor
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperBackgroundOpacity
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperCharacterEdge
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperFontColor
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperFontFamily
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperFontOpacity
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperFontSizeMultiplier
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperDropDownViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * The closed captions styling modal: a picker for each style field with its title, a preview of
 * the captions, and the reset and close buttons.
 */
interface JasperClosedCaptionsStylingModalViewModel : ViewModel {
    val captionsStyleTitle: LabelViewModel
    val previewText: LabelViewModel
    val closeButton: ButtonViewModel
    val resetToDefaultButton: ButtonViewModel

    val fontTitle: LabelViewModel
    val fontFamilies: JasperDropDownViewModel<JasperFontFamily>

    val fontSizeTitle: LabelViewModel
    val fontSizeMultipliers: JasperDropDownViewModel<JasperFontSizeMultiplier>

    val fontEdgeTitle: LabelViewModel
    val characterEdges: JasperDropDownViewModel<JasperCharacterEdge>

    val fontColorTitle: LabelViewModel
    val fontColors: JasperColorPickerViewModel<JasperFontColor>

    val fontOpacityTitle: LabelViewModel
    val fontOpacities: JasperDropDownViewModel<JasperFontOpacity>

    val backgroundColorTitle: LabelViewModel
    val backgroundColors: JasperColorPickerViewModel<JasperBackgroundColor>

    val backgroundOpacityTitle: LabelViewModel
    val backgroundOpacities: JasperDropDownViewModel<JasperBackgroundOpacity>
}
