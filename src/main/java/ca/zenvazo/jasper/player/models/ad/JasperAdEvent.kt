/*
 * Models ad playback events as a closed set of types, each tying one fixed telemetry event type to
 * the ad content it concerns. Start events and errors also carry a string context map, built by
 * calling toContext on the ad, ad break or error content; every other event keeps the empty
 * default. The base class supplies one shared text form, which each subclass calls explicitly.
 */
package ca.zenvazo.jasper.player.models.ad

import ca.zenvazo.jasper.telemetry.models.JasperAdEventType

/**
 * The context is fixed when the event is built, because the subclasses pass it to this constructor
 * rather than overriding the property.
 */
sealed class JasperAdEvent(
    val type: JasperAdEventType,
    open val adContent: JasperAdContent,
    open val context: Map<String, String?> = mapOf()
) {

    data class AdAlreadySeenEnded(override val adContent: JasperAdContent) : JasperAdEvent(JasperAdEventType.AD_ALREADY_SEEN_ENDED, adContent) {
        /**
         * A data class would otherwise generate its own toString listing constructor properties;
         * delegating to super keeps the type-plus-context form, and every subclass repeats this.
         */
        override fun toString() = super.toString()
    }
    data class AdAlreadySeenSkipped(override val adContent: JasperAdContent) : JasperAdEvent(JasperAdEventType.AD_ALREADY_SEEN_SKIPPED, adContent) {
        override fun toString() = super.toString()
    }
    data class AdAlreadySeenStarted(override val adContent: JasperAdContent) : JasperAdEvent(JasperAdEventType.AD_ALREADY_SEEN_STARTED, adContent, adContent.toContext()) {
        override fun toString() = super.toString()
    }
    data class AdBreakAlreadySeenEnded(override val adContent: JasperAdContent) : JasperAdEvent(JasperAdEventType.AD_BREAK_ALREADY_SEEN_ENDED, adContent) {
        override fun toString() = super.toString()
    }
    /**
     * The break content is held as a field and also flattened into the context, while the ad
     * content adds nothing to the context here.
     */
    data class AdBreakAlreadySeenStarted(val adBreakContent: JasperAdBreakContent, override val adContent: JasperAdContent) : JasperAdEvent(JasperAdEventType.AD_BREAK_ALREADY_SEEN_STARTED, adContent, adBreakContent.toContext()) {
        override fun toString() = super.toString()
    }
    data class AdBreakEnded(override val adContent: JasperAdContent) : JasperAdEvent(JasperAdEventType.AD_BREAK_ENDED, adContent) {
        override fun toString() = super.toString()
    }
    data class AdBreakStarted(val adBreakContent: JasperAdBreakContent, override val adContent: JasperAdContent) : JasperAdEvent(JasperAdEventType.AD_BREAK_STARTED, adContent, adBreakContent.toContext()) {
        override fun toString() = super.toString()
    }
    data class AdClickThrough(override val adContent: JasperAdContent) : JasperAdEvent(JasperAdEventType.AD_CLICK_THROUGH, adContent) {
        override fun toString() = super.toString()
    }
    data class AdEnded(override val adContent: JasperAdContent) : JasperAdEvent(JasperAdEventType.AD_ENDED, adContent) {
        override fun toString() = super.toString()
    }
    /**
     * The context comes from the error content, not from the ad content.
     */
    data class AdError(val content: JasperAdErrorContent, override val adContent: JasperAdContent) : JasperAdEvent(JasperAdEventType.AD_ERROR, adContent, content.toContext()) {
        override fun toString() = super.toString()
    }
    data class AdStarted(override val adContent: JasperAdContent) : JasperAdEvent(JasperAdEventType.AD_STARTED, adContent, adContent.toContext()) {
        override fun toString() = super.toString()
    }
    data class AllAdsCompleted(override val adContent: JasperAdContent) : JasperAdEvent(JasperAdEventType.ALL_ADS_COMPLETED, adContent) {
        override fun toString() = super.toString()
    }

    /**
     * For example, context a="x", b=null on AD_STARTED gives AD_STARTED (a: "x", b: "null"); an
     * empty context gives just AD_STARTED.
     */
    override fun toString() = "${type.name}${if (context.isNotEmpty()) " (${context.map { (key, value) -> "$key: \"$value\"" }.joinToString(", ")})" else ""}"

}
