package com.evtara.media.articles.service

/**
 * Location representation.
 */
data class AcLocation(
  /** Latitude in Degrees. */
  val latitude: Double,
  /** Longitude in Degrees. */
  val longitude: Double,
)
