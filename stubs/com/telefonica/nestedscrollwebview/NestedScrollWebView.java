// Stand-in for the nested-scroll WebView library (the registry does not serve it): a WebView
// that takes part in nested scrolling, as the platform's own views can.
package com.telefonica.nestedscrollwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class NestedScrollWebView extends WebView {
    private boolean coordinatorBottomMatching;

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    /**
     * While enabled, the view's height is cut so that its bottom stays at the bottom of the
     * CoordinatorLayout it is in (a view pushed down by a scrolling app bar would else reach past it).
     */
    public void setCoordinatorBottomMatchingBehaviourEnabled(boolean enabled) {
        coordinatorBottomMatching = enabled;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!coordinatorBottomMatching) return;
        float top = 0;
        View view = this;
        ViewParent parent = getParent();
        while (parent instanceof View && !(parent instanceof CoordinatorLayout)) {
            top += view.getTop() + view.getTranslationY();
            view = (View) parent;
            parent = parent.getParent();
        }
        if (!(parent instanceof CoordinatorLayout)) return;
        top += view.getTop() + view.getTranslationY();
        int visible = ((CoordinatorLayout) parent).getHeight() - Math.round(top);
        if (visible > 0 && visible < getMeasuredHeight()) {
            setMeasuredDimension(getMeasuredWidth(), visible);
        }
    }
}
