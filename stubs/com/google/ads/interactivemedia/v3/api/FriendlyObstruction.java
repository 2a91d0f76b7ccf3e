// Stand-in for the Google IMA SDK (an ad service the registry does not serve): a view declared over an ad.
package com.google.ads.interactivemedia.v3.api;

import android.view.View;

public interface FriendlyObstruction {
    View getView();
    FriendlyObstructionPurpose getPurpose();
    String getDetailedReason();
}
