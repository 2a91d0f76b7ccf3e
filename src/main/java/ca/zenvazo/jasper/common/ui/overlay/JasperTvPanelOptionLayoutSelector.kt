/*
 * Picks the row layout for each panel option, and every item gets the same list-item layout
 * whatever its view model holds.
 */
package ca.zenvazo.jasper.common.ui.overlay

import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.viewmodels.player.tv.settings.option.JasperTvPanelOptionListItemViewModel

internal object JasperTvPanelOptionLayoutSelector : (JasperTvPanelOptionListItemViewModel) -> Int {
    override fun invoke(viewModel: JasperTvPanelOptionListItemViewModel): Int {
        return R.layout.view_jasper_tv_panel_list_item
    }
}
