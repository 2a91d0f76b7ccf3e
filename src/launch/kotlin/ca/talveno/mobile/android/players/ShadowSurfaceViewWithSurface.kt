package ca.talveno.mobile.android.players

import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSurfaceView

/**
 * A SurfaceView whose holder hands out its Surface, as Android's does from the view's creation
 * (Robolectric's holder has none). The FD player reads it in onCreate and opens its stream on it
 * once surfaceCreated is called. Its frame is the surface's size (ExoPlayer reads it when given the view).
 */
@Implements(SurfaceView::class)
class ShadowSurfaceViewWithSurface : ShadowSurfaceView() {
    private val holder = object : FakeSurfaceHolder() {
        private val surface = Surface(SurfaceTexture(false))

        override fun getSurface(): Surface = surface

        override fun getSurfaceFrame(): Rect = Rect()
    }

    @Implementation
    override fun getHolder(): SurfaceHolder = holder
}
