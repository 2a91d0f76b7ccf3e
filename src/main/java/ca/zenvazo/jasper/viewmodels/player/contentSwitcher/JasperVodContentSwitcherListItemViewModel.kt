package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

/**
 * An on-demand item of the content switcher; it shows what every item shows.
 */
interface JasperVodContentSwitcherListItemViewModel : JasperContentSwitcherListItemViewModel
