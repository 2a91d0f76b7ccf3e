/*
 * Mirrors the Ad Manager request builder setters so callers can build requests the usual way while
 * holding a WelredorSdk. Each setter forwards its arguments unchanged to one private builder and
 * returns the wrapper for chaining. The wrapper neither validates nor copies them. Targeting is
 * added only when build() calls buildWithWelredorTargeting.
 */
package com.welredor.android.ads

import android.os.Bundle
import androidx.annotation.Keep
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import com.google.android.gms.ads.mediation.customevent.CustomEvent
import com.welredor.android.WelredorSdk

/**
 * Wraps one AdManagerAdRequest.Builder and adds Welredor targeting only in build(), so
 * activations and time are read at build time, not at construction.
 */
@Keep
public class WelredorAdManagerAdRequestBuilder(private val welredor: WelredorSdk) {
    /**
     * Created with the wrapper and never replaced, so all setters and every build() call act on
     * this one instance.
     */
    private val builder: AdManagerAdRequest.Builder = AdManagerAdRequest.Builder()

    /**
     * A key the SDK also uses, such as "welredor" or "ptime", is set here first and then added
     * again by build().
     */
    public fun addCustomTargeting(key: String, value: String): WelredorAdManagerAdRequestBuilder {
        builder.addCustomTargeting(key, value)
        return this
    }

    /**
     * The list form sets several values under one key, the same way the SDK adds its segment
     * lists.
     */
    public fun addCustomTargeting(key: String, values: List<String>): WelredorAdManagerAdRequestBuilder {
        builder.addCustomTargeting(key, values)
        return this
    }

    public fun addCategoryExclusion(categoryExclusion: String): WelredorAdManagerAdRequestBuilder {
        builder.addCategoryExclusion(categoryExclusion)
        return this
    }

    /**
     * Forwards to the library's deprecated method. The suppression only hides that warning, and
     * this wrapper method carries the same deprecation.
     */
    @Deprecated("Deprecated in google play services ads library")
    @Suppress("DEPRECATION")
    public fun addCustomEventExtrasBundle(
        adapterClass: Class<out CustomEvent>,
        customEventExtras: Bundle
    ): WelredorAdManagerAdRequestBuilder {
        builder.addCustomEventExtrasBundle(adapterClass, customEventExtras)
        return this
    }

    public fun addKeyword(keyword: String): WelredorAdManagerAdRequestBuilder {
        builder.addKeyword(keyword)
        return this
    }

    public fun addNetworkExtrasBundle(
        adapterClass: Class<out MediationExtrasReceiver>,
        networkExtras: Bundle
    ): WelredorAdManagerAdRequestBuilder {
        builder.addNetworkExtrasBundle(adapterClass, networkExtras)
        return this
    }

    /**
     * Welredor keys are written last, after whatever the caller added. Each call adds them again
     * to the same wrapped builder.
     */
    public fun build(): AdManagerAdRequest = builder.buildWithWelredorTargeting(welredor)

    public fun setContentUrl(contentUrl: String): WelredorAdManagerAdRequestBuilder {
        builder.setContentUrl(contentUrl)
        return this
    }

    /**
     * The value passes through unchanged, and this wrapper does no range check.
     */
    public fun setHttpTimeoutMillis(httpTimeoutMills: Int): WelredorAdManagerAdRequestBuilder {
        builder.setHttpTimeoutMillis(httpTimeoutMills)
        return this
    }

    public fun setNeighboringContentUrls(neighboringContentUrls: MutableList<String>): WelredorAdManagerAdRequestBuilder {
        builder.setNeighboringContentUrls(neighboringContentUrls)
        return this
    }

    public fun setPublisherProvidedId(publisherProviderId: String): WelredorAdManagerAdRequestBuilder {
        builder.setPublisherProvidedId(publisherProviderId)
        return this
    }

    public fun setRequestAgent(requestAgent: String): WelredorAdManagerAdRequestBuilder {
        builder.setRequestAgent(requestAgent)
        return this
    }
}
