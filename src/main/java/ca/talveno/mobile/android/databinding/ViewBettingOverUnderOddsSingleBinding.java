/*
 * Declares the views and bindable variables of the single over/under odds layout, along with the
 * factory methods that inflate it or attach to an existing root. A subclass implements the three
 * setters and decides when the views refresh. Callers inflate or bind, then set a lifecycle owner
 * wrapper and the image and label view models; the getters only return the fields and never
 * trigger binding.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewBettingOverUnderOddsSingleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView overImage;
    @NonNull
    public final TextView overTitle;
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected ImageViewModel mOverImageViewModel;
    @Bindable
    protected LabelViewModel mOverTitleViewModel;
    protected ViewBettingOverUnderOddsSingleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView overImage
        , TextView overTitle
    ) {
        // The local field count is forwarded unchanged, and the two views arrive already cast from
        // the subclass's mapped bindings array.
        super(_bindingComponent, _root, _localFieldCount);
        this.overImage = overImage;
        this.overTitle = overTitle;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    public abstract void setOverImageViewModel(@Nullable ImageViewModel OverImageViewModel);
    @Nullable
    public ImageViewModel getOverImageViewModel() {
        return mOverImageViewModel;
    }
    public abstract void setOverTitleViewModel(@Nullable LabelViewModel OverTitleViewModel);
    @Nullable
    public LabelViewModel getOverTitleViewModel() {
        return mOverTitleViewModel;
    }
    @NonNull
    public static ViewBettingOverUnderOddsSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewBettingOverUnderOddsSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewBettingOverUnderOddsSingleBinding)inflateInternal(inflater, R.layout.view_betting_over_under_odds_single, root, attachToRoot, component);
    }
    @NonNull
    public static ViewBettingOverUnderOddsSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewBettingOverUnderOddsSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the inflated root gets no layout parameters from a container
        // until it is added to one.
        return (ViewBettingOverUnderOddsSingleBinding)inflateInternal(inflater, R.layout.view_betting_over_under_odds_single, null, false, component);
    }
    /**
     * view must be the root view inflated from the single over/under odds layout.
     */
    public static ViewBettingOverUnderOddsSingleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewBettingOverUnderOddsSingleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewBettingOverUnderOddsSingleBinding)bind(component, view, R.layout.view_betting_over_under_odds_single);
    }
}
