/*
 * Left and right edges of one column, stored as values of columnsPosition.
 */
package ca.talveno.mobile.android.common.view.stats

data class ColumnPosition(
    val left: Int,
    val right: Int
)
