/*
 * Binds a LinearLayout root that holds three included layouts to a ListWidgetViewModel and a
 * LifecycleOwnerWrapper: a header, a vertical list used as content, and a loading layout. Each
 * setter stores its value, sets a dirty bit under the object lock and requests a rebind.
 * executeBindings later snapshots and clears those bits, derives the header and loading view
 * models from the list view model, and pushes the values into the three child bindings. It then
 * runs the children's own pending bindings. Lifecycle owner and invalidation are forwarded to all
 * three children. The content child is also observed as local field 0, so a change to it marks
 * this binding dirty.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.BR;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetPlayerNewsReportBindingImpl extends ViewWidgetPlayerNewsReportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: the root LinearLayout at index 0 plus three includes. setIncludes(0,
        // ...) places all three inside the view at index 0, at binding indices 1, 2 and 3 in the
        // listed order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_widget_header", "view_widget_vertical_list", "view_widget_player_news_report_loading"},
            new int[] {1, 2, 3},
            new int[] {ca.talveno.mobile.android.R.layout.view_widget_header, ca.talveno.mobile.android.R.layout.view_widget_vertical_list, ca.talveno.mobile.android.R.layout.view_widget_player_news_report_loading});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewWidgetHeaderBinding header;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportLoadingBinding loading;

    public ViewWidgetPlayerNewsReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-element array that follows sIncludes: index 0 is the root, 1
        // the header, 2 the content and 3 the loading binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewWidgetPlayerNewsReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot, which onFieldChange reads as id 0
        // for content. The content binding is handed to the base class rather than stored in this
        // class.
        super(bindingComponent, root, 1
            , (ca.talveno.mobile.android.databinding.ViewWidgetVerticalListBinding) bindings[2]
            );
        // Registering each included binding as contained lets this binding drive it from
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.content);
        this.header = (ca.talveno.mobile.android.databinding.ViewWidgetHeaderBinding) bindings[1];
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.loading = (ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportLoadingBinding) bindings[3];
        setContainedBinding(this.loading);
        setRootTag(root);
        // Runs after every field is assigned, so the value set there replaces the all-ones
        // initializer and the first pass sees only bit 3.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 alone stands for a full refresh. It is part of both masks in
                // executeBindings, so the next pass pushes the wrapper and the view models again,
                // and each child is invalidated as well.
                mDirtyFlags = 0x8L;
        }
        header.invalidateAll();
        content.invalidateAll();
        loading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked under the lock, then each child in turn; the first
        // one with pending work makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        if (loading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 13 and 25 are the same ids the two setters pass to notifyPropertyChanged. Any
            // other id stores nothing and returns false, and a value of the wrong type fails its
            // cast.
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
            // Bit 1 (0x2) is read only through the 0xa mask, which re-pushes the wrapper to all
            // three children.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 (0x4) is read through the 0xc mask, which re-derives the header and loading
            // view models and pushes all three view models down.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to each child so the three included bindings use the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
        loading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the content binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeContent((ca.talveno.mobile.android.databinding.ViewWidgetVerticalListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(ca.talveno.mobile.android.databinding.ViewWidgetVerticalListBinding Content, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0. Any more specific property change on
        // content returns false and leaves this binding clean.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModel viewModel = mViewModel;
        com.evtara.media.sdk.viewmodel.components.LoadingViewModel loadingViewModel = null;
        com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel widgetHeaderViewModel = null;

        // 0xc covers bits 2 and 3, meaning a new view model or a full refresh. With a null view
        // model both derived values stay null, so the header and loading children are bound to
        // null.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    loadingViewModel = viewModel.getLoading();
                    // read viewModel.header
                    widgetHeaderViewModel = viewModel.getHeader();
                }
        }

        // 0xa covers bits 1 and 3. Example: after only setViewModel the flags are 0x4, so 0x4 &
        // 0xa is 0 and the wrappers are not pushed, while 0x4 & 0xc is 4 and the view models are.
        if ((dirtyFlags & 0xaL) != 0) {

                content.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                header.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                loading.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                content.setViewModel(viewModel);
                header.setViewModel(widgetHeaderViewModel);
                loading.setViewModel(loadingViewModel);
        }
        // These run whatever the flags are, so a pass triggered only by bit 0 (a content change)
        // still lets each child apply its own pending work.
        executeBindingsOn(header);
        executeBindingsOn(content);
        executeBindingsOn(loading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): lifecycleOwnerWrapper
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
