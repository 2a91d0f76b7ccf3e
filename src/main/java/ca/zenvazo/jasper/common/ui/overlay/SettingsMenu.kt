package ca.zenvazo.jasper.common.ui.overlay

/**
 * The two menus of the player's settings overlay: the main menu, or the sub menu (playback speed and advanced
 * settings) that replaces it while open.
 */
internal enum class SettingsMenu {
    MainMenu,
    SubMenu,
}
