/*
 * Draws a single divider drawable at the top of a RecyclerView. getItemOffsets reserves space
 * above adapter position 0, and onDraw paints the divider just above whichever child is currently
 * first in the layout. Both use the same resolved height.
 */
package ca.talveno.mobile.android.common.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public class FirstDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    /**
     * Starts at 0, so no space is reserved and the divider has zero height until setDividerHeight
     * is called.
     */
    private int dividerHeight;

    public FirstDividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    // A negative height falls back to the drawable's intrinsic height
    private int resolveDividerHeight() {
        return dividerHeight > -1 ? dividerHeight : this.divider.getIntrinsicHeight();
    }

    /**
     * For example, -1 with a drawable whose intrinsic height is 2 px resolves to 2, while 6 is
     * used as given.
     */
    public final void setDividerHeight(int height) {
        this.dividerHeight = height;
    }

    @Override
    public void getItemOffsets(
        @NotNull Rect outRect,
        @NotNull View view,
        @NotNull RecyclerView parent,
        @NotNull RecyclerView.State state) {
        // The default implementation zeroes the offsets, so items other than position 0 get no
        // extra space.
        super.getItemOffsets(outRect, view, parent, state);

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = this.resolveDividerHeight();
        }
    }


    @Override
    public void onDraw(@NotNull Canvas c, RecyclerView parent, @NotNull RecyclerView.State state) {
        int dividerLeft = -parent.getPaddingLeft();
        int dividerRight = parent.getWidth();
        if (parent.getChildCount() > 0) {
            View child = parent.getChildAt(0);

            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Places the divider directly above the child's top margin: with top 100, margin 8 and
            // height 4, the bounds run from 88 to 92.
            int dividerTop = child.getTop() - params.topMargin - this.resolveDividerHeight();
            int dividerBottom = this.resolveDividerHeight() + dividerTop;

            this.divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            this.divider.draw(c);
        }
    }
}
