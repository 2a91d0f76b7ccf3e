package com.evtara.media.sdk.viewmodel.components.vmd.sportstable

/**
 * One table: the column titles, its rows (each row's elements in column order) and its index among
 * the tables shown together (one a page).
 */
data class SportsTableViewData(
    val columns: List<String>,
    val rows: List<SportsTableRowViewData>,
    val index: Int,
)
