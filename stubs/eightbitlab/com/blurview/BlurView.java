// Stand-in for the BlurView library's view (the registry does not serve it): a frame that shows
// its children; the blur of the target behind it is a renderer's work and is not drawn here.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView setupWith(BlurTarget target) {
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        return this;
    }

    public BlurView setBlurEnabled(boolean enabled) {
        return this;
    }
}
