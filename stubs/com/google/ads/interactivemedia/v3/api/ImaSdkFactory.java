// Stand-in for the Google IMA SDK (an ad service the registry does not serve): makes settings and obstructions.
package com.google.ads.interactivemedia.v3.api;

import android.view.View;

public final class ImaSdkFactory {
    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

    public static ImaSdkFactory getInstance() {
        return INSTANCE;
    }

    public ImaSdkSettings createImaSdkSettings() {
        return new ImaSdkSettings();
    }

    public FriendlyObstruction createFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String reason) {
        return new FriendlyObstruction() {
            @Override
            public View getView() {
                return view;
            }

            @Override
            public FriendlyObstructionPurpose getPurpose() {
                return purpose;
            }

            @Override
            public String getDetailedReason() {
                return reason;
            }
        };
    }
}
