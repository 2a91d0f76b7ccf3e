/*
 * Lists the widget kinds, each with its team-only search and multiple-selection flags.
 */
package ca.talveno.mobile.android.nativewidget

enum class WidgetType(
    val searchTeamsOnly: Boolean,
    val isMultipleSelectionAllowed: Boolean
) {
    NEWS(searchTeamsOnly = false, isMultipleSelectionAllowed = true),
    GAMES(searchTeamsOnly = true, isMultipleSelectionAllowed = false)
}
