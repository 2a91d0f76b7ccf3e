/*
 * Holds a float x and y position with an integer width and height.
 */
package com.evtara.media.articles.ui.balloon

data class BalloonLayoutInfo(
  val x: Float,
  val y: Float,
  val width: Int,
  val height: Int,
)
