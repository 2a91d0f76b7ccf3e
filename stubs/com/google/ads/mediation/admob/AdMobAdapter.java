// Stand-in for the Google Mobile Ads SDK (an ad service the registry does not serve): the AdMob adapter's class, named
// for its network extras.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
