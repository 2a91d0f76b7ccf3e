// Stand-in for the Google Mobile Ads SDK (an ad service the registry does not serve): a custom event adapter.
package com.google.android.gms.ads.mediation.customevent;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public interface CustomEvent extends MediationExtrasReceiver {
}
