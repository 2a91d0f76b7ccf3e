/*
 * Serializable pause ad settings, read by AdsViewGroup when it builds an ad request.
 */
package ca.zenvazo.lib.vidi.player.ads

import java.io.Serializable

data class PauseAd(
    val adUnit: String,
    val publisherProvidedId: String?,
    val custParams: Map<String, String?>?
) : Serializable {
    constructor(adUnit: String, publisherProvidedId: String?, custParamsString: String?) : this(
        adUnit,
        publisherProvidedId,
        custParamsString?.split("&")?.map {
            // Turns "k=v&x" into k to v and x to null, and a repeated key keeps its last value.
            it.split("=").let { kp ->
                kp[0] to kp.getOrNull(1)
            }
        }?.toMap())
}
