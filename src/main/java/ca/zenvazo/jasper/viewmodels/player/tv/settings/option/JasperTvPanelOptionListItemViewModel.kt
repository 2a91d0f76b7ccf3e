package ca.zenvazo.jasper.viewmodels.player.tv.settings.option

import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel

/**
 * The TV panel's option item is the settings option item (label and selected icon) under the name
 * the TV panel files use.
 */
typealias JasperTvPanelOptionListItemViewModel = JasperOptionListItemViewModel
