// Stand-in for the Google Mobile Ads SDK (an ad service the registry does not serve): an adapter that takes extras.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
