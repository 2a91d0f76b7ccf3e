// Stand-in for the Google IMA SDK (an ad service the registry does not serve): the ad UI parts a player may show.
package com.google.ads.interactivemedia.v3.api;

public enum UiElement { AD_ATTRIBUTION, COUNTDOWN }
