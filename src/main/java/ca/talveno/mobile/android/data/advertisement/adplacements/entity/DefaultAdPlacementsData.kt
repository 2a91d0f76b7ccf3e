/*
 * Holds deserialized placement lists keyed by name, empty by default.
 */
package ca.talveno.mobile.android.data.advertisement.adplacements.entity

class DefaultAdPlacementsData(val defaultAdPlacements: Map<String, List<AdPlacementData>> = mapOf())
