/*
 * Declares the typed binding for the interruption toast layout. It holds eight view references set
 * once by the constructor, plus two bindable variables: a lifecycle owner wrapper and an
 * InterruptionToastViewModel. The static inflate methods inflate
 * R.layout.view_player_interruption_toast through ViewDataBinding.inflateInternal, while bind
 * attaches to views that are already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The setters are abstract so the implementing class can
 * mark dirty flags and schedule a rebind, while the getters return the stored fields.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.player.common.InterruptionToastViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewPlayerInterruptionToastBinding extends ViewDataBinding {
    @NonNull
    public final TextView action;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final ConstraintLayout expandedContent;
    @NonNull
    public final View expandedContentBackground;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final FrameLayout iconContainer;
    @NonNull
    public final View separator;
    @NonNull
    public final TextView title;
    /**
     * The implementing setters write these fields and flag a rebind at the same time. Assigning a
     * field directly stores the value but schedules no binding pass.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected InterruptionToastViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the binding watches, and the
     * implementing class passes 0. Each view is stored as given, in the order the subclass casts
     * it from its bindings array.
     */
    protected ViewPlayerInterruptionToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView action, ConstraintLayout content, ConstraintLayout expandedContent,
            View expandedContentBackground, ImageView icon, FrameLayout iconContainer, View separator,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.action = action;
        this.content = content;
        this.expandedContent = expandedContent;
        this.expandedContentBackground = expandedContentBackground;
        this.icon = icon;
        this.iconContainer = iconContainer;
        this.separator = separator;
        this.title = title;
    }

    /**
     * This follows the LayoutInflater rule: when attachToRoot is true, the inflated views are
     * added to root. root may be null.
     */
    @NonNull
    public static ViewPlayerInterruptionToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPlayerInterruptionToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewPlayerInterruptionToastBinding>inflateInternal(inflater, R.layout.view_player_interruption_toast, root, attachToRoot, component);
    }

    /**
     * This inflates with no parent and without attaching, so no parent supplies layout params for
     * the new root.
     */
    @NonNull
    public static ViewPlayerInterruptionToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPlayerInterruptionToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewPlayerInterruptionToastBinding>inflateInternal(inflater, R.layout.view_player_interruption_toast, null, false, component);
    }

    /**
     * The view must have been inflated from this layout, because the lookup passes
     * R.layout.view_player_interruption_toast and casts the result to this type.
     */
    public static ViewPlayerInterruptionToastBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPlayerInterruptionToastBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewPlayerInterruptionToastBinding)bind(component, view, R.layout.view_player_interruption_toast);
    }

    /**
     * Implementations set a dirty bit and request a rebind after storing the value. They also
     * update the field that getLifecycleOwnerWrapper returns.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable InterruptionToastViewModel viewModel);

    @Nullable
    public InterruptionToastViewModel getViewModel() {
        return mViewModel;
    }
}
