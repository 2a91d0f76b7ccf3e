/*
 * Builds an asset display name: "[id] show - S1E2 - episode" when the episode number is positive,
 * otherwise "[id] title", with numbers formatted in the device's default locale.
 */
package ca.zenvazo.lib.vidi.analytics.qos

import java.util.Locale

object AssetNameFormatter {

    fun formatAssetName(
        contentId: String,
        showName: String,
        episodeName: String,
        episodeNo: Int,
        seasonNo: Int,
        title: String
    ): String {

        // Zero or negative episode numbers pick the movie form, so showName, episodeName and
        // seasonNo are then ignored.
        return if (episodeNo > 0)
            String.format(
                Locale.getDefault(),
                FORMAT_ASSET_NAME,
                contentId,
                showName,
                seasonNo,
                episodeNo,
                episodeName
            )
        else
            String.format(
                Locale.getDefault(),
                FORMAT_MOVIE_ASSET_NAME,
                contentId,
                title
            )
    }

    private const val FORMAT_ASSET_NAME = "[%s] %s - S%dE%d - %s"
    private const val FORMAT_MOVIE_ASSET_NAME = "[%s] %s"
}
