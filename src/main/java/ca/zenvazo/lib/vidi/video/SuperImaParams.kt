/*
 * Extends ImaParams with an ad-unit path and custom targeting values derived from content
 * metadata. The constructor takes a numeric network id from the builder's iu and requires a
 * SuperImaConfig. setRevShareParams must run before buildIu yields anything: it fills the
 * revenue-share tag, the media title and the internal targeting map, and until then buildIu
 * returns an empty string. Free text such as genres, page titles and media titles is stripped of
 * accents and punctuation by the two private extension properties before use.
 */
package ca.zenvazo.lib.vidi.video

import java.text.Normalizer
import java.util.Locale

class SuperImaParams(val builder: ImaParams.Builder) : ImaParams(builder) {

    companion object {
        private const val EXCLUSIVE = "exclusive"
        private const val NON_EXCLUSIVE = "nonexclusive"
        /**
         * Matches the combining marks that NFD splits off accented letters, so é ends up as e.
         */
        private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    }

    override val FALLBACK_IU: String = "5479"
    override val iu: String?

    private var internalCustomParams = mapOf<String, String?>()
    /**
     * Only read by buildIu once mediaTitle is non-null, and setRevShareParams assigns this before
     * mediaTitle, so it is initialised by then.
     */
    private lateinit var revShare: String
    private var mediaTitle: String? = null
    internal val superImaConfig: SuperImaConfig


    init {
        // Keeps the leading digits with any slashes around them and then drops the slashes, e.g.
        // "/5479/site/page" gives "5479"; the result is null when the value does not start with
        // digits after optional slashes.
        iu = builder.iu?.let {
            "^(/*[0-9]+/*)".toRegex().find(it)?.value?.replace("/", "")
        }
        // Throws NullPointerException if the builder carries no config.
        superImaConfig = builder.superImaConfig!!
    }

    // Strips combining diacritical marks after NFD decomposition
    private val CharSequence.unaccented: String
        get() {
            val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
            return REGEX_UNACCENT.replace(temp, "")
        }

    // Drops non-alphanumeric characters and turns whitespace runs into dashes
    private val String.imaFormat: String
        get() = this
                .replace("[^A-Za-z0-9\\s]+".toRegex(), "")
                .replace("[\\s]+".toRegex(), "-")

    override fun setRevShareParams(
            revSharePrefix: String?,
            mediaType: String,
            exclusive: Boolean,
            genres: List<String>,
            adTarget: String?,
            pageTitle: String?,
            contentType: String?,
            mediaTitle: String?) {
        // e.g. prefix "rs_" with exclusive true gives "rs_exclusive"; a null prefix gives "na".
        this.revShare = revSharePrefix?.let {
            it + if (exclusive) EXCLUSIVE else NON_EXCLUSIVE
        } ?: "na"

        // e.g. ["Comédie", "Sci Fi!"] gives "Comedie,Sci-Fi"; an empty list gives an empty string.
        val genreList = genres.joinToString(",") { it.unaccented.imaFormat }
        val imaPageTitle = pageTitle?.unaccented?.imaFormat
        internalCustomParams = mapOf("genre" to genreList,
                "pageTitle" to imaPageTitle,
                "mediaType" to mediaType,
                "contentType" to contentType,
                "revShare" to revShare)
        // The adtarget key is added only when a target is given.
        adTarget?.let {
            internalCustomParams = internalCustomParams.plus("adtarget" to it)
        }
        this.mediaTitle = mediaTitle
    }

    /**
     * Produces /iu/product_heroBrand_platform_platformType/pageType/revShare_title, lowercased
     * with the default locale, or an empty string when no media title has been set.
     */
    override fun buildIu(dfpName: String?): String {
        return mediaTitle?.let {
            StringBuilder()
                    .append('/')
                    .append(iuValue)
                    .append('/')
                    .append(superImaConfig.axisContent.adUnit.product)
                    .append('_')
                    .append(superImaConfig.axisContent.adUnit.heroBrand)
                    .append('_')
                    .append(superImaConfig.platform)
                    .append('_')
                    .append(superImaConfig.platformType)
                    .append('/')
                    .append(superImaConfig.axisContent.adUnit.pageType)
                    .append('/')
                    .append(revShare)
                    .append('_')
                    .append(it.unaccented.imaFormat)
                    .toString().lowercase(Locale.getDefault())
        } ?: ""
    }

    /**
     * On duplicate keys the values from setRevShareParams replace the builder's.
     */
    override val customParams: Map<String, String?>
        get() = builder.customParams + internalCustomParams

}
