package ca.zenvazo.lib.vidi.video

import android.net.Uri

/**
 * The parameters of a content's ad requests (Google Ad Manager's VAST tag): the network's ad unit
 * (iu), the ad category, the sizes (sz) and custom params, joined with the content's DFP name into
 * the ad unit path and the ad tag URI.
 */
open class ImaParams(builder: Builder) {

    /** The network code used when neither the request nor the brand config names one. */
    open val FALLBACK_IU: String = "5479"

    open val iu: String? = builder.iu

    val adCategory: String? = builder.adCategory

    val sz: String? = builder.sz

    private var brandConfigIu: String? = null

    private var revShareCustomParams = mapOf<String, String?>()

    private val builderCustomParams = builder.customParams

    open val customParams: Map<String, String?>
        get() = builderCustomParams + revShareCustomParams

    /** The network code: the request's, else the brand config's, else the fallback. */
    protected val iuValue: String
        get() = iu ?: brandConfigIu ?: FALLBACK_IU

    fun setBrandConfigIu(iu: String?) {
        brandConfigIu = iu
    }

    /**
     * The content's revenue share targeting, sent as custom params.
     */
    open fun setRevShareParams(
        revSharePrefix: String?,
        mediaType: String,
        exclusive: Boolean,
        genres: List<String>,
        adTarget: String?,
        pageTitle: String?,
        contentType: String?,
        mediaTitle: String?
    ) {
        revShareCustomParams = mapOf(
            "genre" to genres.joinToString(","),
            "mediaType" to mediaType,
            "contentType" to contentType,
            "adtarget" to adTarget
        )
    }

    /** The ad unit path: the network code, then the media's DFP name when it has one. */
    open fun buildIu(dfpName: String?): String =
        if (dfpName.isNullOrEmpty()) "/$iuValue" else "/$iuValue/$dfpName"

    /**
     * The VAST ad tag of a package: ad unit, sizes, the custom params (with the ad category) as
     * one encoded query value, and the content's description page.
     */
    fun buildImaUri(dfpName: String?, packageId: Int, descriptionUrl: String?): Uri {
        val custParams = (customParams + ("category" to adCategory) + ("packageId" to packageId.toString()))
            .filterValues { it != null }
            .map { (key, value) -> "$key=${Uri.encode(value)}" }
            .joinToString("&")
        return Uri.parse(AD_TAG_BASE).buildUpon()
            .appendQueryParameter("iu", buildIu(dfpName))
            .appendQueryParameter("sz", sz.orEmpty())
            .appendQueryParameter("cust_params", custParams)
            .appendQueryParameter("description_url", descriptionUrl.orEmpty())
            .appendQueryParameter("env", "vp")
            .appendQueryParameter("gdfp_req", "1")
            .appendQueryParameter("output", "vast")
            .appendQueryParameter("unviewed_position_start", "1")
            .appendQueryParameter("correlator", System.currentTimeMillis().toString())
            .build()
    }

    class Builder() {
        internal var iu: String? = null
        internal var adCategory: String? = null
        internal var sz: String? = null
        internal var customParams: Map<String, String?> = emptyMap()
        internal var superImaConfig: SuperImaConfig? = null

        /** A builder holding what the given params were built from. */
        constructor(imaParams: ImaParams) : this() {
            iu = imaParams.iu
            adCategory = imaParams.adCategory
            sz = imaParams.sz
            customParams = imaParams.builderCustomParams
            superImaConfig = (imaParams as? SuperImaParams)?.superImaConfig
        }

        fun setIu(iu: String?) = apply { this.iu = iu }

        fun setAdCategory(adCategory: String?) = apply { this.adCategory = adCategory }

        fun setSz(sz: String?) = apply { this.sz = sz }

        fun setCustomParams(customParams: Map<String, String?>) = apply { this.customParams = customParams }

        fun setSuperImaConfig(superImaConfig: SuperImaConfig?) = apply { this.superImaConfig = superImaConfig }

        fun build() = ImaParams(this)

        /** Params with the brand's revenue share ad unit path; needs a SuperImaConfig. */
        fun superBuild() = SuperImaParams(this)
    }

    private companion object {
        const val AD_TAG_BASE = "https://pubads.g.doubleclick.net/gampad/ads"
    }
}
