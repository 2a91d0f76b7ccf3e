// Stand-in for the Google IMA SDK (an ad service the registry does not serve): the view that ads are shown in.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

public interface AdDisplayContainer {
    ViewGroup getAdContainer();
    void registerFriendlyObstruction(FriendlyObstruction obstruction);
    void unregisterAllFriendlyObstructions();
}
