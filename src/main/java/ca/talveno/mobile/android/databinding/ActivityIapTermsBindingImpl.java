/*
 * Binds the legal-terms screen, which has a web view and a loading progress bar driven by one view
 * model and a lifecycle wrapper. Each setter stores its value, sets a dirty bit and requests a
 * rebind. executeBindings then takes and clears the bits, reads the web-view model and its loading
 * model, and passes them with the wrapper to the shared loading and web-view binder helpers. No
 * sub-layouts are included and no fields are observed, so there are no child bindings to fan out
 * to.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.binding.LoadingBinding;
import ca.talveno.mobile.android.common.binding.WebViewBinding;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ActivityIapTermsBindingImpl extends ActivityIapTermsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes, the five binding slots are: 0 the root, 1 the web view, 2 the progress
        // bar, and 3 and 4 the app bar and toolbar mapped by id below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.compose_toolbar, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityIapTermsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityIapTermsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (ca.talveno.mobile.android.common.webview.CustomWebView) bindings[1]
            );
        // Tags are cleared on the root and the two bound views once each has been taken from the
        // bindings array.
        this.loading.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.webview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; it lies inside the 0x7 mask in executeBindings,
                // so a full invalidation rebinds both views.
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

    /**
     * Uses the same ids as the plan-selection binding: 13 routes to the wrapper setter and 25 to
     * the view-model setter, and any other id returns false without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.iap.legal.IAPLegalWebViewModel) variable);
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
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.iap.legal.IAPLegalWebViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits under the lock keeps any bits a concurrent setter sets
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.iap.legal.IAPLegalWebViewModel viewModel = mViewModel;
        com.evtara.media.sdk.viewmodel.components.ProgressViewModel loadingViewModel = null;
        com.evtara.media.sdk.viewmodel.components.WebViewModel webview = null;

        // The 0x7 mask covers all three bits, so any single change, such as setting only the
        // wrapper (0x1), reads the models again and rebinds both views.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.webView
                webview = viewModel.getWebView();
            }


            // A null viewModel yields a null web-view model and then a null loading model, and
            // both helpers below are still called with those nulls.
            if (webview != null) {
                // read viewModel.webView.loading
                loadingViewModel = webview.getLoading();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            LoadingBinding.bindLoadingProgressBar(this.loading, loadingViewModel, lifecycleOwnerWrapper, true);
            WebViewBinding.bindWebView(this.webview, webview, lifecycleOwnerWrapper);
        }
    }
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
