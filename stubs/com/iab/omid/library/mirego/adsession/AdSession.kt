// Stand-in for the IAB Open Measurement SDK's ad sessions (ad viewability measurement, served by no
// registry here): the calls the player's Open Measurement service makes. An ad measurement service is
// not rebuilt: a session only keeps its state and the events it was given, nothing is sent anywhere.
package com.iab.omid.library.mirego.adsession

import android.view.View

import com.iab.omid.library.mirego.adsession.media.VastProperties

import java.net.URL

enum class CreativeType { VIDEO }

enum class ImpressionType { VIEWABLE }

enum class Owner { NATIVE }

class Partner private constructor(val name: String, val version: String?) {
    companion object {
        @JvmStatic
        fun createPartner(name: String, version: String?) = Partner(name, version)
    }
}

class VerificationScriptResource private constructor(val vendorKey: String?, val url: URL, val parameters: String?) {
    companion object {
        @JvmStatic
        fun createVerificationScriptResourceWithParameters(vendorKey: String?, url: URL, parameters: String?) =
            VerificationScriptResource(vendorKey, url, parameters)

        @JvmStatic
        fun createVerificationScriptResourceWithoutParameters(url: URL) = VerificationScriptResource(null, url, null)
    }
}

class AdSessionContext private constructor(
    val partner: Partner,
    val omidJsScriptContent: String,
    val verificationScriptResources: List<VerificationScriptResource>,
    val contentUrl: String?,
    val customReferenceData: String?,
) {
    companion object {
        @JvmStatic
        fun createNativeAdSessionContext(
            partner: Partner,
            omidJsScriptContent: String,
            verificationScriptResources: List<VerificationScriptResource>,
            contentUrl: String?,
            customReferenceData: String?,
        ) = AdSessionContext(partner, omidJsScriptContent, verificationScriptResources, contentUrl, customReferenceData)
    }
}

class AdSessionConfiguration private constructor(
    val creativeType: CreativeType,
    val impressionType: ImpressionType,
    val impressionOwner: Owner,
    val mediaEventsOwner: Owner,
    val isolateVerificationScripts: Boolean,
) {
    companion object {
        @JvmStatic
        fun createAdSessionConfiguration(
            creativeType: CreativeType,
            impressionType: ImpressionType,
            impressionOwner: Owner,
            mediaEventsOwner: Owner,
            isolateVerificationScripts: Boolean,
        ) = AdSessionConfiguration(creativeType, impressionType, impressionOwner, mediaEventsOwner, isolateVerificationScripts)
    }
}

class AdSession private constructor(val configuration: AdSessionConfiguration, val context: AdSessionContext) {
    var adView: View? = null
        private set
    var isStarted = false
        private set
    var isFinished = false
        private set
    val events = mutableListOf<String>()

    fun registerAdView(view: View?) {
        adView = view
    }

    fun start() {
        isStarted = true
    }

    fun finish() {
        isFinished = true
    }

    companion object {
        @JvmStatic
        fun createAdSession(configuration: AdSessionConfiguration, context: AdSessionContext) = AdSession(configuration, context)
    }
}

class AdEvents private constructor(private val adSession: AdSession) {
    fun loaded(vastProperties: VastProperties) {
        adSession.events += "loaded"
    }

    fun impressionOccurred() {
        adSession.events += "impression"
    }

    companion object {
        @JvmStatic
        fun createAdEvents(adSession: AdSession?) = AdEvents(requireNotNull(adSession))
    }
}
