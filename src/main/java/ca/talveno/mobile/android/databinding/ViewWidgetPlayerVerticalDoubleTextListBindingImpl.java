/*
 * Concrete binding for the list widget layout: a root linear layout holding an included header,
 * the vertical list content and an included loading placeholder. The view model drives all three
 * parts: its header goes to the header binding, the view model itself to content, and its loading
 * model to the placeholder. The lifecycle owner wrapper goes to all three. Setters set a dirty bit
 * and request a rebind, and executeBindings reads the flags once, pushes only the groups whose
 * bits changed, then flushes the included bindings. A whole-state change reported by content also
 * marks this binding dirty.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetPlayerVerticalDoubleTextListBindingImpl extends ViewWidgetPlayerVerticalDoubleTextListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root linear layout, 1 the header, 2 the vertical list and 3 the
        // loading placeholder, all included directly under slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"view_widget_header", "view_widget_vertical_list", "view_widget_player_vertical_double_text_list_loading"},
            new int[] {1, 2, 3},
            new int[] {R.layout.view_widget_header, R.layout.view_widget_vertical_list, R.layout.view_widget_player_vertical_double_text_list_loading});
        sViewsWithIds = null;
    }
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewWidgetHeaderBinding mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewWidgetPlayerVerticalDoubleTextListLoadingBinding mboundView3;
    /**
     * Bit 0x1 means content changed, 0x2 the lifecycle owner wrapper, 0x4 the view model and 0x8 a
     * full invalidation. Starting at -1 sets every bit.
     */
    private long mDirtyFlags = -1L;

    public ViewWidgetPlayerVerticalDoubleTextListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewWidgetPlayerVerticalDoubleTextListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked, with id 0, which is content. The slot 2 binding becomes the
        // content field in the parent class.
        super(bindingComponent, root, 1
            , (ca.talveno.mobile.android.databinding.ViewWidgetVerticalListBinding) bindings[2]
            );
        // Content is registered as contained only after super has stored it, so this binding can
        // drive it.
        setContainedBinding(this.content);
        this.mboundView1 = (ca.talveno.mobile.android.databinding.ViewWidgetHeaderBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ca.talveno.mobile.android.databinding.ViewWidgetPlayerVerticalDoubleTextListLoadingBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks, 0xc and 0xa, so a full invalidation resends the
                // view model parts and the wrapper.
                mDirtyFlags = 0x8L;
        }
        mboundView1.invalidateAll();
        content.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included bindings are checked in layout order after this binding's own flags; the
        // first with pending work returns true.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These are the same ids the setters pass to notifyPropertyChanged. Unknown ids return
        // false, and a value of a mismatched type fails the cast.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // 0x2 is covered by mask 0xa in executeBindings but not by 0xc, so a new wrapper alone
            // resends only the wrapper.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is covered by 0xc, so setting the view model re-reads its header and loading
            // parts and resends all three view models.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, content, is tracked; reports from any other field are ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeContent((ca.talveno.mobile.android.databinding.ViewWidgetVerticalListBinding) object, fieldId);
    }

    // Marks the included vertical list as dirty when it reports a change of its whole state.
    private boolean onChangeContent(ca.talveno.mobile.android.databinding.ViewWidgetVerticalListBinding binding, int fieldId) {
        // Field id 0 means the whole included binding changed rather than one property. Other ids
        // return false, so no rebind is queued from here.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a setter's bit, set during this pass, survive
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModelLoading = null;
        com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModel viewModel = mViewModel;
        com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel viewModelHeader = null;

        if ((dirtyFlags & 0xcL) != 0) {
                // With a null view model both parts stay null, so the header and placeholder are
                // cleared along with content.
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                    // read viewModel.header
                    viewModelHeader = viewModel.getHeader();
                }
        }
        // Example: after setLifecycleOwnerWrapper alone the flags are 0x2. 0x2 & 0xa is nonzero
        // and 0x2 & 0xc is zero, so the wrapper is pushed to all three parts and no view model is
        // resent.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView1.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.content.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.mboundView3.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // The content bit 0x1 lies in neither mask, so a change reported by content only leads to
        // the included bindings being flushed below.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView1.setViewModel(viewModelHeader);
            this.content.setViewModel(viewModel);
            this.mboundView3.setViewModel(viewModelLoading);
        }
        // Children are flushed after they receive their new values, so they bind in this same
        // pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(content);
        executeBindingsOn(mboundView3);
    }
}
