package ca.talveno.mobile.android.personalized

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData

/**
 * One entry of a favourites row: a team's or league's id, the short name shown under its logo and
 * the logo's url, or the edit entry (id [FavouritesAdapter.EDIT_ITEM_ID], no name and no logo).
 */
data class FavouriteViewData(
    val id: String,
    val name: String,
    val logoUrl: String,
    val accessibility: AccessibilityViewData,
)
