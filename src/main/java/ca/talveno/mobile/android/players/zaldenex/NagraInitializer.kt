/*
 * Puts a bundled JSON asset into a "nagra" folder under the app's internal files directory;
 * getNagraFolder gives the folder that prepareNagra creates and writes into.
 */
package ca.talveno.mobile.android.players.zaldenex

import android.content.Context

import ca.talveno.mobile.android.common.utils.copyInputStreamToFile

import java.io.IOException

object NagraInitializer {
    fun getNagraFolder(context: Context) = context.filesDir.resolve("nagra")

    // Copies the "<opVaultAssetName>.json" asset to nagra/opvault.json in the app's files directory.
    @Throws(IOException::class)
    fun prepareNagra(context: Context, opVaultAssetName: String) {
        val inputFileName = "$opVaultAssetName.json"
        val folder = getNagraFolder(context)
        // mkdirs returns false without throwing when the folder already exists, so repeat calls
        // still reach the copy.
        folder.mkdirs()
        // assets.open throws IOException when the asset name has no match.
        folder.resolve("opvault.json").copyInputStreamToFile(context.assets.open(inputFileName))
    }
}
