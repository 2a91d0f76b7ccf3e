/*
 * Fills the header's content views from a content view model. On each pass it reads the name, the
 * base and draft info labels, the headshot and team logo images, and the accent color stream, then
 * hands each to a binder together with the lifecycle owner wrapper. A change to either variable
 * sets a dirty bit and requests a rebind. Any set bit reruns every binder call because all of them
 * share one mask. The layout has no includes, so this binding has no children.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.binding.ViewBinding;
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;

import com.evtara.media.sdk.viewmodel.playerdetails.PlayerDetailsHeaderInfoContentViewModel;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.dralanor.trikot.viewmodels.properties.Color;
import com.newrelic.agent.android.instrumentation.Instrumented;

import org.reactivestreams.Publisher;

@SuppressWarnings("unchecked")
@Instrumented
public class ViewPlayerDetailsHeaderInfoContentBindingImpl extends ViewPlayerDetailsHeaderInfoContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: the layout has no includes and no extra id-only views, so mapBindings
        // finds every view through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView accentImage;
    // dirty flags: 1 lifecycleOwnerWrapper, 2 viewModel, 4 invalidate all
    private long mDirtyFlags = -1L;

    public ViewPlayerDetailsHeaderInfoContentBindingImpl(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Eight slots, as the private constructor unpacks them: 0 root, 1 headshot, 2 rectangle, 3
        // accent image, 4 team logo, 5 base info, 6 name, 7 draft info.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewPlayerDetailsHeaderInfoContentBindingImpl(
        DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0
              ,(TextView) bindings[5]
              ,(TextView) bindings[7]
              ,(ImageView) bindings[1]
              ,(TextView) bindings[6]
              ,(View) bindings[2]
              ,(ImageView) bindings[4]
        );
        // Each mapped view's tag is cleared once the view is held in a field.
        this.baseInfo.setTag(null);
        this.draftInfo.setTag(null);
        this.headshot.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accentImage = (ImageView) bindings[3];
        this.accentImage.setTag(null);
        this.name.setTag(null);
        this.rectangle.setTag(null);
        this.teamLogo.setTag(null);

        setRootTag(root);
        // The full-invalidate bit makes the first pass bind every view, even before a view model
        // is set.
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
        // There are no children to consult, so only this binding's own bits decide.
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
        // Uses the same ids, 13 and 25, as the parent binding's setVariable, so a variable set by
        // id reaches either binding the same way; unknown ids return false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((PlayerDetailsHeaderInfoContentViewModel) variable);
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
        // Schedules a pass rather than binding now, so calls made before that pass runs are
        // merged.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PlayerDetailsHeaderInfoContentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Declines every change, since no observable local fields are registered.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes a snapshot of the bits and clears them under the lock, so values set during
            // this pass trigger another pass.
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper viewModelLifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        Publisher<Color> viewModelViewModelColorAccent = null;
        LabelViewModel viewModelViewModelDraftInfo = null;
        PlayerDetailsHeaderInfoContentViewModel viewModelViewModel = mViewModel;
        ImageViewModel viewModelViewModelTeamLogo = null;
        LabelViewModel viewModelViewModelBaseInfo = null;
        LabelViewModel viewModelViewModelName = null;
        ImageViewModel viewModelViewModelHeadshot = null;

        // Any of the three bits reads all six parts; with a null view model they all stay null,
        // and the binders below receive nulls.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelViewModel != null) {
                    // read viewModel.colorAccent
                    viewModelViewModelColorAccent = viewModelViewModel.getColorAccent();
                    // read viewModel.draftInfo
                    viewModelViewModelDraftInfo = viewModelViewModel.getDraftInfo();
                    // read viewModel.teamLogo
                    viewModelViewModelTeamLogo = viewModelViewModel.getTeamLogo();
                    // read viewModel.baseInfo
                    viewModelViewModelBaseInfo = viewModelViewModel.getBaseInfo();
                    // read viewModel.name
                    viewModelViewModelName = viewModelViewModel.getName();
                    // read viewModel.headshot
                    viewModelViewModelHeadshot = viewModelViewModel.getHeadshot();
                }
        }
        // All eight binder calls share mask 0x7, so changing only the wrapper still rebinds every
        // view with freshly read view model parts.
        if ((dirtyFlags & 0x7L) != 0) {
            LabelViewModelBinder.bind(this.baseInfo, viewModelViewModelBaseInfo, viewModelLifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.draftInfo, viewModelViewModelDraftInfo, viewModelLifecycleOwnerWrapper);
            ImageViewModelBinder.bind(this.headshot, viewModelViewModelHeadshot, viewModelLifecycleOwnerWrapper, true);
            ViewModelBinderKt.bindViewModel(this.rootLayout, viewModelViewModel, viewModelLifecycleOwnerWrapper);
            // The accent color stream drives both this image and, two calls later, the rectangle's
            // background.
            ImageViewModelBinder.bind(this.accentImage, viewModelLifecycleOwnerWrapper, viewModelViewModelColorAccent);
            LabelViewModelBinder.bind(this.name, viewModelViewModelName, viewModelLifecycleOwnerWrapper);
            ViewBinding.bindBackground(this.rectangle, viewModelViewModelColorAccent, viewModelLifecycleOwnerWrapper, null);
            ImageViewModelBinder.bind(this.teamLogo, viewModelViewModelTeamLogo, viewModelLifecycleOwnerWrapper, true);
        }
    }
}
