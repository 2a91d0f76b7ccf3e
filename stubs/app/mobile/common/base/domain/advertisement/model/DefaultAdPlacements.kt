// Stand-in for the maker's shared mobile library (app.mobile.common.base, not served): the default ad
// placements of each page type, as the app's DefaultAdPlacementsMapper builds them.
package app.mobile.common.base.domain.advertisement.model

import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement

/** The ad placements of each page type, keyed by the page type in lower case. */
data class DefaultAdPlacements(val placements: Map<String, List<AdPlacement>>)
