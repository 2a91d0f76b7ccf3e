// Stand-in for the Google IMA SDK (an ad service the registry does not serve): why a view covers an ad.
package com.google.ads.interactivemedia.v3.api;

public enum FriendlyObstructionPurpose { VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER }
