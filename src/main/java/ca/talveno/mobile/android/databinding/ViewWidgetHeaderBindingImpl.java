/*
 * Binds the widget header layout to a header view model: the root container, a title, a title
 * logo, a subtitle, a sponsor title and a sponsor logo. Either setter records a dirty bit and
 * requests a rebind. executeBindings then reads five child view models from the header model and
 * hands each one to a binder together with the lifecycle owner wrapper. Every dirty bit falls
 * within the single 0x7 mask, so any change rebinds all six views together.
 */
package ca.talveno.mobile.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetHeaderBindingImpl extends ViewWidgetHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views carry an id but no binding expression. The two containers are mapped into
        // slots 6 and 7 so the base class fields can reference them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_container, 6);
        sViewsWithIds.put(R.id.sponsor_container, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public ViewWidgetHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Eight slots: 0 root, 1 title, 2 titleLogo, 3 sponsorTitle, 4 sponsorLogo, 5 subtitle, 6
        // titleContainer, 7 sponsorContainer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ViewWidgetHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, so the slot numbers look
        // shuffled. Swapping two slots of the same view type would silently pass the wrong view;
        // only a type mismatch fails at the cast.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.ImageView) bindings[2]
        );
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        // Only the root and the five bound views have their tags cleared; the two containers from
        // sViewsWithIds keep theirs.
        this.sponsorLogo.setTag(null);
        this.sponsorTitle.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.titleLogo.setTag(null);

        setRootTag(root);
        // Sets 0x4 so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 13 routes to the wrapper and id 25 to the header view model. Anything else returns
        // false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        } else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized (this) {
            // The wrapper is bit 0x1 here but 0x2 in the legend binding, so masks cannot be
            // carried between these classes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears under the lock. A setter that runs during binding adds its bit back
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelSponsorLogo = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelTitleLogo = null;
        com.evtara.media.sdk.viewmodel.components.SportsHtmlLabelViewModel viewModelSubtitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelSponsorTitle = null;

        // Any of the three bits reloads every child model. For example, a wrapper change (0x1)
        // re-reads all five even if the view model has not changed.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves all five child models null, and null is passed to each
                // binder.
                if (viewModel != null) {
                    // read viewModel.sponsorLogo
                    viewModelSponsorLogo = viewModel.getSponsorLogo();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.titleLogo
                    viewModelTitleLogo = viewModel.getTitleLogo();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.sponsorTitle
                    viewModelSponsorTitle = viewModel.getSponsorTitle();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // The root is bound to the whole header view model, not to a child model, before the
            // individual views are bound.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.sponsorLogo, viewModelSponsorLogo, lifecycleOwnerWrapper, true);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.sponsorTitle, viewModelSponsorTitle, lifecycleOwnerWrapper);
            // The subtitle model is an HTML label view model and goes through TextViewBinding
            // rather than LabelViewModelBinder.
            ca.talveno.mobile.android.binding.TextViewBinding.bind(this.subtitle, viewModelSubtitle, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.titleLogo, viewModelTitleLogo, lifecycleOwnerWrapper, true);
        }
    }
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
