/*
 * Shows one child of a ViewAnimator, picked by a condition, by id or by tag. A selection made in
 * code is stored as a child index and reapplied when the view is attached. If no index is stored,
 * the id read from the selected_id XML attribute is used instead. Detaching clears the stored
 * index, so after a reattach the XML id applies again.
 */
package com.dralanor.coffeeshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewAnimator;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Works just like ViewAnimator but displays the first child matching
 * a condition
 */
@Instrumented
public class ViewSelector extends ViewAnimator {
    /**
     * Index of the last matched child, or -1 when none is stored. On attach it takes priority over
     * selectedId.
     */
    private Integer selectedIndex = -1;
    private Integer selectedId = -1;

    public ViewSelector(Context context) {
        super(context);
    }

    public ViewSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewSelector, 0, 0);
        // Without the attribute this stays -1, and nothing is selected automatically on attach.
        selectedId = a.getResourceId(R.styleable.ViewSelector_selected_id, -1);
        selectedIndex = -1;
        a.recycle();
    }

    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();
        if(selectedIndex != -1){
            setDisplayedChild(selectedIndex);
        } else if (selectedId != -1){
            // Throws IllegalArgumentException here if no child has this id when the view is
            // attached.
            selectById(selectedId);
        }
    }

    @Override
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        selectedIndex = -1;
    }

    @Instrumented
    public static abstract class Condition {
        public abstract boolean isSatified(View view);
        public String getErrorMessage() {
            return "Nothing satisfies this condition";
        }
    }



    /**
     * Children are checked in order and the first match is shown. If none matches, the displayed
     * child and the stored index stay unchanged and the condition's message is thrown.
     */
    public void selectByCondition(Condition condition) {
        for(int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if(condition.isSatified(child)) {
                setDisplayedChild(i);
                selectedIndex = i;
                return;
            }
        }
        throw new IllegalArgumentException(condition.getErrorMessage());
    }


    public void selectById(final int id){
        selectByCondition(new Condition() {
            @Override
            public boolean isSatified(View view) {
                return view.getId() == id;
            }

            @Override
            public String getErrorMessage() {
                return "No view found with id=" + id;
            }
        });
    }

    public void selectByTag(final String tag) {
        selectByCondition(new Condition() {
            @Override
            public boolean isSatified(View view) {
                // Only String tags can match, compared ignoring case. A null tag argument never
                // matches, so it always throws.
                return view.getTag() != null && view.getTag() instanceof String && ((String) view.getTag()).equalsIgnoreCase(tag);
            }

            @Override
            public String getErrorMessage() {
                return "No view found with tag=" + tag;
            }
        });
    }

}
