/*
 * Binds the TV player overlay layout to typed view fields and has no bound variables. The
 * constructor maps ten views into an array, hands them to the superclass by index, and marks the
 * binding dirty so a rebind is scheduled. With no variables, executeBindings only clears the dirty
 * flags, and hasPendingBindings reports true until that happens.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.JasperTvOverlayContainer;
import ca.zenvazo.jasper.common.ui.overlay.TvBottomControlsOverlay;
import ca.zenvazo.jasper.common.ui.overlay.TvContentSwitcherOverlay;
import ca.zenvazo.jasper.common.ui.overlay.TvInfoHeader;
import ca.zenvazo.jasper.common.ui.overlay.TvSeekBarContainer;
import ca.zenvazo.jasper.common.ui.overlay.TvTopControlsOverlay;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewJasperPlayerTvOverlayBindingImpl extends ViewJasperPlayerTvOverlayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
     * nine ids fill slots 1 to 9.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_header, 1);
        sViewsWithIds.put(R.id.top_controls_overlay, 2);
        sViewsWithIds.put(R.id.bottom_section_container, 3);
        sViewsWithIds.put(R.id.go_to_live_button, 4);
        sViewsWithIds.put(R.id.seek_bar, 5);
        sViewsWithIds.put(R.id.seekbar_barrier, 6);
        sViewsWithIds.put(R.id.control_buttons_container, 7);
        sViewsWithIds.put(R.id.bottom_controls_overlay, 8);
        sViewsWithIds.put(R.id.tv_content_switcher_overlay, 9);
    }

    public ViewJasperPlayerTvOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 sizes the array: one root slot plus the nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewJasperPlayerTvOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on the slot numbers in sViewsWithIds. Slot 0 is the root itself, which
        // becomes overlayContainer, and the other nine must line up with the order of the
        // superclass parameters.
        super(bindingComponent, root, 0
            , (TvBottomControlsOverlay) bindings[8]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[7]
            , (AppCompatButton) bindings[4]
            , (TvInfoHeader) bindings[1]
            , (JasperTvOverlayContainer) bindings[0]
            , (TvSeekBarContainer) bindings[5]
            , (Barrier) bindings[6]
            , (TvTopControlsOverlay) bindings[2]
            , (TvContentSwitcherOverlay) bindings[9]
            );
        this.overlayContainer.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit so the first pending rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, so the all-ones starting value is replaced by
                // the one bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll runs after this initializer and
     * narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
