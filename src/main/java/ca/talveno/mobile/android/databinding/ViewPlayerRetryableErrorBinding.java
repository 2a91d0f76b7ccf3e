/*
 * Declares the typed binding for the retryable error layout. It holds four text views and a close
 * image, plus a lifecycle owner wrapper and a VideoPlayerRetryableErrorViewModel as bindable
 * variables. The inflate overloads go through ViewDataBinding.inflateInternal with
 * R.layout.view_player_retryable_error, and bind wraps a view that is already inflated. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(). The implementing class
 * supplies the setters, which store the value and request a rebind, and the getters return what
 * was last stored.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.player.common.retryable.VideoPlayerRetryableErrorViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewPlayerRetryableErrorBinding extends ViewDataBinding {
    @NonNull
    public final TextView learnMore;
    @NonNull
    public final TextView playerRetryableErrorCode;
    @NonNull
    public final TextView playerRetryableErrorDescription;
    @NonNull
    public final TextView playerRetryableErrorTitle;
    /**
     * The implementing binding drives this image view with a button view model, so taps and state
     * come from the close button.
     */
    @NonNull
    public final AppCompatImageView playerRetryabledErrorClose;
    /**
     * These fields are written by the implementing setters together with a dirty bit. A direct
     * assignment schedules no binding pass.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected VideoPlayerRetryableErrorViewModel mViewModel;

    /**
     * Views arrive in the order the subclass casts them from its bindings array, and each is
     * stored unchanged.
     */
    protected ViewPlayerRetryableErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView learnMore, TextView playerRetryableErrorCode, TextView playerRetryableErrorDescription,
            TextView playerRetryableErrorTitle, AppCompatImageView playerRetryabledErrorClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.learnMore = learnMore;
        this.playerRetryableErrorCode = playerRetryableErrorCode;
        this.playerRetryableErrorDescription = playerRetryableErrorDescription;
        this.playerRetryableErrorTitle = playerRetryableErrorTitle;
        this.playerRetryabledErrorClose = playerRetryabledErrorClose;
    }

    /**
     * When attachToRoot is true, the inflated views are added to root, following the
     * LayoutInflater rule. root may be null.
     */
    @NonNull
    public static ViewPlayerRetryableErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPlayerRetryableErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewPlayerRetryableErrorBinding>inflateInternal(inflater, R.layout.view_player_retryable_error, root, attachToRoot, component);
    }

    /**
     * This inflates with no parent and without attaching, so the new root gets no layout params
     * from a parent.
     */
    @NonNull
    public static ViewPlayerRetryableErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPlayerRetryableErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewPlayerRetryableErrorBinding>inflateInternal(inflater, R.layout.view_player_retryable_error, null, false, component);
    }

    /**
     * The view must come from this layout, because the lookup uses
     * R.layout.view_player_retryable_error and casts to this type.
     */
    public static ViewPlayerRetryableErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPlayerRetryableErrorBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewPlayerRetryableErrorBinding)bind(component, view, R.layout.view_player_retryable_error);
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    /**
     * Implementations mark the view model dirty so the next pass rereads every label and button
     * from it.
     */
    public abstract void setViewModel(@Nullable VideoPlayerRetryableErrorViewModel viewModel);

    @Nullable
    public VideoPlayerRetryableErrorViewModel getViewModel() {
        return mViewModel;
    }
}
