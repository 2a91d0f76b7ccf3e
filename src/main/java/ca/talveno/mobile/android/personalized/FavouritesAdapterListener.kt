package ca.talveno.mobile.android.personalized

/**
 * What a favourites row tells its host: the edit entry was tapped, a favourite was tapped, dropped
 * on the edit entry to be removed, or moved. Positions are those of the favourites list, the edit
 * entry not counted.
 */
interface FavouritesAdapterListener {
    fun onEditClicked()

    fun onFavouriteClicked(id: String)

    fun onFavouriteDeleted(id: String)

    fun onFavouriteMoved(fromPosition: Int, toPosition: Int)
}
