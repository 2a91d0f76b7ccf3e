/*
 * Declares the label and thumbnail views and the bindable variables for the
 * view_video_highlight_thumbnail_c layout, plus static inflate and bind entry points. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout resource, and the two-argument
 * bind hands the resource to ViewDataBinding.bind. The overloads without a component use
 * DataBindingUtil's default. A subclass passes the located views to the constructor and implements
 * the two abstract setters.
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

import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewVideoHighlightThumbnailCBinding extends ViewDataBinding {

    // views
    @NonNull

    public final TextView label;
    /**
     * Public and final, so callers can reach the image view directly but cannot replace it.
     */
    @NonNull

    public final ImageView thumbnail;
    // variables
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * Protected so the subclass setter can store the model that getViewModel returns.
     */
    @Bindable
    protected VideoHighlightThumbnailViewModel mViewModel;

    @NonNull
    public static ViewVideoHighlightThumbnailCBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewVideoHighlightThumbnailCBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false return the inflated view unattached.
        return inflate(inflater, null, false, bindingComponent);
    }
    @NonNull
    public static ViewVideoHighlightThumbnailCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewVideoHighlightThumbnailCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout resource decides which binding class inflateInternal builds, and the result
        // is cast to this type.
        return (ViewVideoHighlightThumbnailCBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_video_highlight_thumbnail_c, root, attachToRoot, bindingComponent);
    }
    public static ViewVideoHighlightThumbnailCBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewVideoHighlightThumbnailCBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ViewVideoHighlightThumbnailCBinding)bind(bindingComponent, view, R.layout.view_video_highlight_thumbnail_c);
    }

    /**
     * The views arrive already found by the subclass, so this constructor only stores them.
     */
    protected ViewVideoHighlightThumbnailCBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label, ImageView thumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.thumbnail = thumbnail;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    /**
     * Implemented by a subclass; this class only holds the field and its getter.
     */
    public abstract void setViewModel(@Nullable VideoHighlightThumbnailViewModel ViewModel);
    @Nullable
    public VideoHighlightThumbnailViewModel getViewModel() {
        return mViewModel;
    }

}
