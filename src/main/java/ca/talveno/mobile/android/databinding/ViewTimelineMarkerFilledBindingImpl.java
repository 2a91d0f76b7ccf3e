/*
 * Binds a single TextView, the layout root, to a TimelineMarkerViewModel's label and a
 * LifecycleOwnerWrapper. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later copies and clears the bits under the object lock, then redraws only what
 * those bits cover. Bit 0x1 marks the lifecycle owner wrapper, 0x2 the view model and 0x4 a full
 * invalidation. The constructor triggers a full invalidation, so the first pass also applies the
 * fixed corner radius.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.sdk.viewmodel.timeline.TimelineMarkerViewModel;
import com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewTimelineMarkerFilledBindingImpl extends ViewTimelineMarkerFilledBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final TextView timelineMarkerLabel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x4
     * before any binding pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewTimelineMarkerFilledBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects one view from the inflated tree into the bindings array; index 0 is the root
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewTimelineMarkerFilledBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.timelineMarkerLabel = (TextView)bindings[0];
        this.timelineMarkerLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((TimelineMarkerViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell this binding has no such variable; a
            // known id with a value of the wrong type fails at the cast instead.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TimelineMarkerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call declares zero observed local fields, so there is never a field change to
        // handle here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapperJavaLangObjectNull = this.mLifecycleOwnerWrapper;
        TimelineMarkerViewModel viewModelJavaLangObjectNull = this.mViewModel;
        LabelViewModel viewModelLabel = null;
        // 0x7 covers all three bits, so a change to either variable or a full invalidation rereads
        // the label; a null view model leaves the label null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModelJavaLangObjectNull != null) {
                // read viewModel.label
                viewModelLabel = viewModelJavaLangObjectNull.getLabel();
            }
        }
        // Only a full invalidation reapplies the 10 dp corner radius. After setViewModel alone,
        // dirtyFlags is 0x2 and 0x2 & 0x4 is 0, so this step is skipped while the label below is
        // still rebound.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapterPropertyCustom.bindCornerRadiusDp(this.timelineMarkerLabel, 10.0F);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            LabelViewModelBinder.bind(this.timelineMarkerLabel, viewModelLabel, lifecycleOwnerWrapperJavaLangObjectNull);
        }
    }

}
