/*
 * A deprecated subclass that adds no behavior to JasperMobilePlayerView and only holds two string
 * constants for picture-in-picture actions.
 */
package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi

import com.newrelic.agent.android.instrumentation.Instrumented

@Deprecated("Use the new JasperMobilePlayerView")
@OptIn(UnstableApi::class)
@Instrumented
class JasperPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    JasperMobilePlayerView(context, attrs, defStyle) {

  @Instrumented
  companion object {
    const val PIP_ACTION_ID = "PiP_Action_Id"
    const val ACTION_PIP_MEDIA_CONTROL = "ca.zenvazo.jasperdemo.JasperPiPMediaControl"
  }
}
