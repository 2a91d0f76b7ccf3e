/*
 * Gives every OneTrust SDK event callback an empty body, so a subclass overrides only the events
 * it needs and ignores the rest.
 */
package com.evtara.media.onetrust

import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

/**
 * Base listener that does nothing.
 */
public abstract class OTEventBaseListener: OTEventListener() {
    override fun allSDKViewsDismissed(identifier: String?) { }
    override fun onBannerClickedAcceptAll() { }
    override fun onBannerClickedRejectAll() { }
    override fun onHideBanner() { }
    override fun onHidePreferenceCenter() { }
    override fun onHideVendorList() { }
    override fun onPreferenceCenterAcceptAll() { }
    override fun onPreferenceCenterConfirmChoices() { }
    override fun onPreferenceCenterPurposeConsentChanged(consent: String?, value: Int) { }
    override fun onPreferenceCenterPurposeLegitimateInterestChanged(interest: String?, value: Int) { }
    override fun onPreferenceCenterRejectAll() { }
    /**
     * The display reason is nullable and ignored here; an override that reads it must handle null.
     */
    override fun onShowBanner(reason: OTUIDisplayReason?) { }
    override fun onShowPreferenceCenter(reason: OTUIDisplayReason?) { }
    override fun onShowVendorList() { }
    override fun onVendorConfirmChoices() { }
    override fun onVendorListVendorConsentChanged(constent: String?, value: Int) { }
    override fun onVendorListVendorLegitimateInterestChanged(interest: String?, value: Int) { }
}
