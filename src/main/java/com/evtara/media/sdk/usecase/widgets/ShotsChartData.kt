/*
 * Plain ShotsData holder; built without arguments, it carries an empty point list.
 */
package com.evtara.media.sdk.usecase.widgets

data class ShotsChartData(override val points: List<ShotsData.Point> = listOf()) : ShotsData
