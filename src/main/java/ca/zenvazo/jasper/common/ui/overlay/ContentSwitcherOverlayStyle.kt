/*
 * Chooses the content switcher's width: a fixed panel or the full parent width.
 */
package ca.zenvazo.jasper.common.ui.overlay

enum class ContentSwitcherOverlayStyle {
    PANEL,
    FULLSCREEN
}
