package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsSetting
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStylingListItemViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

/**
 * A size or style row of the TV captions styler. It is selected when its value is the one stored
 * (selectedSetting); choosing it hands its setting to selectionAction.
 */
internal class TvCaptionsStylingListItemViewModelImpl(
    captionsSetting: JasperTvCaptionsSetting<*>,
    selectedSetting: Any,
    i18N: I18N,
    platform: JasperPlatform,
    previewText: String,
    label: String,
    selectionAction: (JasperTvCaptionsSetting<*>) -> Unit
) : MutableListItemViewModel(), JasperTvCaptionsStylingListItemViewModel {
    override val setting: JasperTvCaptionsSetting<*> = captionsSetting
    override val isSelected: Boolean = captionsSetting.value == selectedSetting

    override val label = label {
        text = label.just()
    }

    override val preview = label {
        text = previewText.just()
        // The preview sample is not read out; the row's label says what it is.
        accessibilityElement = false.just()
    }

    init {
        // The styler view adds the Fire TV list suffix (fireTvAccessibilityLabelSuffix) itself.
        accessibilityLabel = label.just()
        action = ViewModelAction { selectionAction(captionsSetting) }.just()
    }

    override var comparableId: String = "jasper_tv_captions_styling_list_item_viewmodel_$captionsSetting"
}
