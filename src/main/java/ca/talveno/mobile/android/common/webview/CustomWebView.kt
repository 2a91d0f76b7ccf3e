/*
 * A WebView subclass that keeps the last URL passed to loadUrlOnce and keeps references to the
 * clients set through the overridden setters, so callers can read them back with the getter
 * methods. Only loadUrlOnce updates the remembered URL; the inherited loadUrl leaves it unchanged.
 */
package ca.talveno.mobile.android.common.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * This custom class support sending `loadUrl` events to the `WebView`
 * only if the URL is different from the last loaded URL.
 */
@Instrumented class CustomWebView : WebView {

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
      : super(context, attrs, defStyleAttr)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
    super(context, attrs, defStyleAttr, defStyleRes)

  /**
   * Starts as null, so the first loadUrlOnce call always loads.
   */
  private var lastUrl: String? = null
  private var webViewClient: WebViewClient? = null
  private var webChromeClient: WebChromeClient? = null


  fun getCustomWebChromeClient(): WebChromeClient? = webChromeClient
  fun getCustomWebViewClient(): WebViewClient? = webViewClient

  /**
   * Compares only against the most recent URL. For example, "a" loads, "a" again is skipped, "b"
   * loads, and then "a" loads again.
   */
  fun loadUrlOnce(url: String) {
    if (lastUrl != url) {
      lastUrl = url
      super.loadUrl(url)
    }
  }

  /**
   * The WebView gets the client first, then the reference is stored, so the getter returns the
   * last value passed here, or null until one is set.
   */
  override fun setWebChromeClient(client: WebChromeClient?) {
    super.setWebChromeClient(client)
    webChromeClient = client
  }

  override fun setWebViewClient(client: WebViewClient) {
    super.setWebViewClient(client)
    webViewClient = client
  }
}
