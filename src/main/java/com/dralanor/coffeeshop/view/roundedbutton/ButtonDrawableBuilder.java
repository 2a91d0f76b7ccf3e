/*
 * Builds a StateListDrawable for a round button, where each view state maps to its own
 * circle-and-icon drawable. The outer builder holds the settings shared by all states (circle
 * size, stroke width and icon padding) and the list of committed state entries. Each withState
 * call returns a StateBuilderWrapper that sets the per-state color, fill and icon on its own
 * CircleTintedDrawableBuilder. A wrapper is committed to the list only when the chain moves on
 * through withState or ends with build, so the shared setters must be called before the states
 * they should affect are committed.
 */
package com.dralanor.coffeeshop.view.roundedbutton;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.DrawableRes;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class ButtonDrawableBuilder {
    /**
     * Pass this before NORMAL_STATE: StateListDrawable uses the first entry that matches, and the
     * empty NORMAL_STATE set matches every state, so any entry added after it is never shown.
     */
    public static final int[] PRESSED_STATE = new int[]{android.R.attr.state_pressed};
    public static final int[] NORMAL_STATE = new int[]{};

    /**
     * Kept in the order the entries were committed, which is the order build hands them to the
     * StateListDrawable.
     */
    private final List<StateEntry> states = new ArrayList<>();
    private final Resources resources;
    /**
     * Left null when never set, so the circle builder falls back to its own defaults.
     */
    private Integer circleCircumference;
    private Integer strokeWidth;
    /**
     * Zero means no default icon; each wrapper's circle builder starts from this value until
     * setIcon replaces it.
     */
    private final int drawableResource;
    private Integer iconPadding;

    public ButtonDrawableBuilder(Resources resources) {
        this(resources, 0);
    }

    public ButtonDrawableBuilder(Resources resources, @DrawableRes int drawableResource) {
        this.resources = resources;
        this.drawableResource = drawableResource;
    }

    /**
     * Pairs a state set with the finished drawable for it.
     */
    private static class StateEntry {
        int[] state;
        Drawable drawable;

        private StateEntry(int[] state, Drawable drawable) {
            this.state = state;
            this.drawable = drawable;
        }
    }

    public StateBuilderWrapper withState(int[] state) {
        return withState(state, true);
    }

    /**
     * Only opens a wrapper and commits nothing; with addCurrent false, the wrapper's drawable is
     * never added.
     */
    public StateBuilderWrapper withState(int[] state, boolean addCurrent) {
        return new StateBuilderWrapper(state, addCurrent);
    }

    /**
     * Adding no entries gives an empty StateListDrawable.
     */
    public StateListDrawable build() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        for(StateEntry stateEntry : states) {
            stateListDrawable.addState(stateEntry.state, stateEntry.drawable);
        }
        return stateListDrawable;
    }

    public ButtonDrawableBuilder setCircleCircumference(int circleCircumference) {
        this.circleCircumference = circleCircumference;
        return this;
    }

    public ButtonDrawableBuilder setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public ButtonDrawableBuilder setIconPadding(Integer iconPadding) {
        this.iconPadding = iconPadding;
        return this;
    }

    @Instrumented
    public class StateBuilderWrapper {
        private final CircleTintedDrawableBuilder circleBuilder;
        private final int[] states;
        private final boolean autoAdd;

        private StateBuilderWrapper(int[] states, boolean autoAdd) {
            this.states = states;
            this.autoAdd = autoAdd;
            this.circleBuilder = new CircleTintedDrawableBuilder(resources, drawableResource);
        }

        /**
         * Reads the outer circle size, stroke and padding at this moment, so changes made to them
         * later do not reach entries already committed.
         */
        private void addCurrentState() {
            if(autoAdd) {
                ButtonDrawableBuilder.this.states.add(new StateEntry(states, circleBuilder
                        .setCircleCircumference(circleCircumference)
                        .setStokeWidth(strokeWidth)
                        .setIconPadding(iconPadding)
                        .build()));
            }
        }

        public StateBuilderWrapper withState(int[] state) {
            return withState(state, true);
        }

        /**
         * Commits this wrapper's state first, then returns a fresh wrapper with its own circle
         * builder, so the per-state settings never carry over from one state to the next.
         */
        public StateBuilderWrapper withState(int[] state, boolean addCurrent) {
            addCurrentState();
            return new StateBuilderWrapper(state, addCurrent);
        }

        /**
         * Commits the last open state, then builds from the outer entry list.
         */
        public StateListDrawable build() {
            addCurrentState();
            return ButtonDrawableBuilder.this.build();
        }

        public StateBuilderWrapper setCircleColor(int circleColor) {
            circleBuilder.setCircleColor(circleColor);
            return this;
        }

        public StateBuilderWrapper setCircleIsFilled(boolean filled) {
            circleBuilder.setCircleIsFilled(filled);
            return this;
        }

        public StateBuilderWrapper setIcon(@DrawableRes int drawableRes) {
            circleBuilder.setIconDrawableResource(drawableRes);
            return this;
        }

        public StateBuilderWrapper setIconTintColor(int iconTintColor) {
            circleBuilder.setIconTintColor(iconTintColor);
            return this;
        }
    }
}
