package ca.zenvazo.lib.vidi.player.utils

import android.content.Context
import android.content.pm.PackageManager
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle

/**
 * The player's style: the [VideoPlayerStyle] subclass the app's manifest names in its
 * `ca.zenvazo.lib.player.STYLE` meta-data (as the player view reads it), else the default one.
 */
val Context.playerStyle: VideoPlayerStyle
    get() = try {
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
            ?.getString("ca.zenvazo.lib.player.STYLE")
            ?.let { Class.forName(it).getDeclaredConstructor().newInstance() as VideoPlayerStyle }
    } catch (e: Exception) {
        null
    } ?: VideoPlayerStyle()
