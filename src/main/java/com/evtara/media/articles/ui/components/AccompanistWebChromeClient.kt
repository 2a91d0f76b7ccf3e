package com.evtara.media.articles.ui.components

import android.webkit.WebChromeClient

/**
 * The chrome client [AcWebView] hands its web view; subclasses override the callbacks they need
 * (AcWebChromeClient answers geolocation prompts).
 */
open class AccompanistWebChromeClient : WebChromeClient()
