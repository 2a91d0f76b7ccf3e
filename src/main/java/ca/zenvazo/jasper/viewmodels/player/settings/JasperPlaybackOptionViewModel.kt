package ca.zenvazo.jasper.viewmodels.player.settings

/**
 * A row of the mobile playback option lists (speeds, audio and text tracks): its label, the mark of
 * the chosen option, and the row's action that selects it.
 */
interface JasperPlaybackOptionViewModel : JasperOptionListItemViewModel
