/*
 * Binds the leaders widget: a LinearLayout root that holds an included header, a FrameLayout with
 * included loading and error views, and the items RecyclerView. executeBindings splits one
 * ListWidgetViewModel into its header, loading, error and list-items parts. It pushes each part,
 * along with the lifecycle-owner wrapper, down to the matching child, and fills the RecyclerView
 * through ListBinding.bindListWithAdapter. Dirty bits, set by the two setters and by
 * invalidateAll, decide which of these steps run. The children's variables are set before their
 * pending bindings are flushed, so they take the new values in the same pass.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.binding.ListBinding;

import com.evtara.media.sdk.viewmodel.components.ErrorViewModel;
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel;
import com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListItemViewModel;
import com.dralanor.trikot.viewmodels.ListViewModel;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetLeadersBindingImpl extends ViewWidgetLeadersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: root 0, FrameLayout 1 and RecyclerView 2. The header include under the root
        // fills slot 3, and the loading and error includes under slot 1 fill slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"view_widget_leaders_loading", "view_error"},
            new int[] {4, 5},
            new int[] {R.layout.view_widget_leaders_loading,
                R.layout.view_error});
        sIncludes.setIncludes(0, 
            new String[] {"view_widget_header"},
            new int[] {3},
            new int[] {R.layout.view_widget_header});
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final ViewWidgetHeaderBinding mboundView3;
    @NonNull
    private final ViewWidgetLeadersLoadingBinding mboundView4;
    @NonNull
    private final ViewErrorBinding mboundView5;

    // bit 0: lifecycleOwnerWrapper, bit 1: viewModel, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    public ViewWidgetLeadersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewWidgetLeadersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RecyclerView in slot 2 becomes the public items field. With zero local fields,
        // nothing is observed and onFieldChange only returns false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            );
        this.items.setTag(null);
        this.mboundView3 = (ViewWidgetHeaderBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (ViewWidgetLeadersLoadingBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (ViewErrorBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        setRootTag(root);
        // Runs last, after all three includes are assigned, because invalidateAll calls into each
        // of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the initial value of -1 collapses to the
                // invalidate-all bit.
                mDirtyFlags = 0x4L;
        }
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged. A value of the wrong
        // type for id 13 or 25 throws ClassCastException at the cast.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((ListWidgetViewModel) variable);
        }
        else {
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
    public void setViewModel(@Nullable ListWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The parts start as null and stay null unless the checks below fetch them, so a null view
        // model sends null to every child and to the list.
        ListViewModel<ListItemViewModel> viewModelListItems = null;
        ErrorViewModel viewModelError = null;
        LoadingViewModel viewModelLoading = null;
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ListWidgetViewModel viewModel = mViewModel;
        WidgetHeaderViewModel viewModelHeader = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // Sub-models are read only when bit 0x2 or 0x4 is set. For example, when only the
                // wrapper changed (0x1), 0x1 & 0x6 is 0 and they stay null, but the 0x6 block
                // below is skipped as well, so the children keep their old models.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                    viewModelError = viewModel.getError();
                    viewModelHeader = viewModel.getHeader();
                }
                if (viewModel != null) {
                    // List items are fetched on any dirty bit because the RecyclerView is rebound
                    // on any dirty bit, wrapper-only changes included.
                    viewModelListItems = viewModel.getListItems();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // Passes the row layout id and the wrapper along with the list; a null list is
                // passed on unchanged.
                ListBinding.bindListWithAdapter(this.items, viewModelListItems, R.layout.view_widget_leaders_list_item, lifecycleOwnerWrapper);
                ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // For bit 0x1 or 0x4, a new wrapper or a full invalidate is passed to all three
                // children.
                this.mboundView3.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.mboundView4.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.mboundView5.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // For bit 0x2 or 0x4, each child gets its own part of the view model, or null when
                // the view model is null.
                this.mboundView3.setViewModel(viewModelHeader);
                this.mboundView4.setViewModel(viewModelLoading);
                this.mboundView5.setViewModel(viewModelError);
        }
        // The children are flushed after the setters above, so their new variables bind in this
        // pass and not in a later one.
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
    }
}
