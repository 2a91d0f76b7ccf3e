// Stand-in for the OneTrust consent SDK (a consent service the registry does not serve): the callbacks of its
// banner and preference centre.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;

public abstract class OTEventListener {
    public abstract void allSDKViewsDismissed(String identifier);
    public abstract void onBannerClickedAcceptAll();
    public abstract void onBannerClickedRejectAll();
    public abstract void onHideBanner();
    public abstract void onHidePreferenceCenter();
    public abstract void onHideVendorList();
    public abstract void onPreferenceCenterAcceptAll();
    public abstract void onPreferenceCenterConfirmChoices();
    public abstract void onPreferenceCenterPurposeConsentChanged(String purposeId, int consentStatus);
    public abstract void onPreferenceCenterPurposeLegitimateInterestChanged(String purposeId, int legitInterest);
    public abstract void onPreferenceCenterRejectAll();
    public abstract void onShowBanner(OTUIDisplayReason reason);
    public abstract void onShowPreferenceCenter(OTUIDisplayReason reason);
    public abstract void onShowVendorList();
    public abstract void onVendorConfirmChoices();
    public abstract void onVendorListVendorConsentChanged(String vendorId, int consentStatus);
    public abstract void onVendorListVendorLegitimateInterestChanged(String vendorId, int legitInterest);
}
