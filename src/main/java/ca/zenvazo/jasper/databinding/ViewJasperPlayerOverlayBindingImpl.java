/*
 * Concrete binding for the overlay layout. A static table maps each view ID to a slot in the array
 * that mapBindings fills while walking the view tree, and the constructor casts those slots to
 * their view types and hands them to the abstract parent. Slots 0 and 1, the root ConstraintLayout
 * and the included background layout, have no entry in that table. The layout observes no
 * variables or fields, so setVariable, onFieldChange and executeBindings do no view work. The
 * single dirty bit only records whether a rebind is still pending.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.jasper.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewJasperPlayerOverlayBindingImpl extends ViewJasperPlayerOverlayBinding {

    /**
     * sIncludes is null, so no layout is bound through an include table; the included live
     * indicator and seek bar are reached through ID-table slots instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view ID to its index in the bindings array, here indices 2 to 24. If
        // an index changes, the matching cast in the constructor must change with it, or the wrong
        // view lands in a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.seek, 2);
        sViewsWithIds.put(R.id.liveIndicator, 3);
        sViewsWithIds.put(R.id.topLeftButtonsContainer, 4);
        sViewsWithIds.put(R.id.backButton, 5);
        sViewsWithIds.put(R.id.closeButton, 6);
        sViewsWithIds.put(R.id.topRightButtonsFlowContainer, 7);
        sViewsWithIds.put(R.id.multiplexButton, 8);
        sViewsWithIds.put(R.id.pipButton, 9);
        sViewsWithIds.put(R.id.castButton, 10);
        sViewsWithIds.put(R.id.infoButton, 11);
        sViewsWithIds.put(R.id.contentTitle, 12);
        sViewsWithIds.put(R.id.playPauseButton, 13);
        sViewsWithIds.put(R.id.customBrandZone, 14);
        sViewsWithIds.put(R.id.displayOptionsContainer, 15);
        sViewsWithIds.put(R.id.describedVideoButton, 16);
        sViewsWithIds.put(R.id.displayModeButton, 17);
        sViewsWithIds.put(R.id.closedCaptionsButton, 18);
        sViewsWithIds.put(R.id.languageButton, 19);
        sViewsWithIds.put(R.id.contentSwitcherButton, 20);
        sViewsWithIds.put(R.id.fullscreenButton, 21);
        sViewsWithIds.put(R.id.settingsButton, 22);
        sViewsWithIds.put(R.id.skipForwardButton, 23);
        sViewsWithIds.put(R.id.skipBackwardButton, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * This field is nullable because the background binding is created only when mapBindings found
     * a view for slot 1.
     */
    @Nullable
    private final ca.zenvazo.jasper.databinding.JasperPlayerOverlayBackgroundBinding backgroundBinding;
    /**
     * All bits start set, so the binding counts as pending from construction on; the constructor's
     * invalidateAll call then narrows this to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ViewJasperPlayerOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run inside the this(...) call so the array exists before the superclass
        // constructor needs it. The size 25 must exceed the highest table index, 24, or storing
        // that slot would fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ViewJasperPlayerOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Each cast reads the slot named
        // in the table: R.id.backButton maps to 5, so backButton is bindings[5]. Slots 3 and 2
        // hold the roots of included layouts, so their bindings come from bind, which throws if a
        // required child is absent; an empty slot yields null.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (androidx.mediarouter.app.MediaRouteButton) bindings[10]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[19]
            , (bindings[3] != null) ? ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlayLiveBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[13]
            , (bindings[2] != null) ? ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[7]
            );
        this.backgroundBinding = (bindings[1] != null) ? ca.zenvazo.jasper.databinding.JasperPlayerOverlayBackgroundBinding.bind((android.view.View) bindings[1]) : null;
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag, which stores this binding on the root view
        // so that a later lookup of that view returns this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass as soon as construction
        // ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The dirty flags are read and written under the instance lock here, in hasPendingBindings
        // and in executeBindings, so a rebind running on another thread sees a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending; only executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable ID without storing anything, even though this layout
        // declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only effect, so hasPendingBindings returns false
            // afterwards until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
}
