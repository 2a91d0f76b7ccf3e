package ca.talveno.mobile.android.common.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Adapter for dropdowns showing a simple list of strings
 */
public class SimpleSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private Context context;
    /**
     * Raw list, so each item is cast to CharSequence when bound. The constructor only admits
     * Strings.
     */
    private List items;
    /**
     * Defaults to 0, so the first item is drawn bold until setPositionSelected is called.
     */
    private int positionSelected;

    /**
     * Constructor
     * @param context Context used to inflate the item views
     * @param items Items to be shown
     */
    public SimpleSpinnerAdapter(@NonNull Context context, @NonNull List<String> items) {
        this.context = context;
        setItems(items);
    }

    private void setItems(List items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public final List<String> getData() {
        return this.items;
    }

    @Override
    public View getDropDownView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
        // Reuses the recycled row when one is given. Otherwise it inflates the platform dropdown
        // row.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, viewGroup, false);
        }

        TextView textView1 = view.findViewById(android.R.id.text1);
        textView1.setText((CharSequence) items.get(i));
        textView1.setAllCaps(true);

        // in cas the item is the current selected, let's make it BOLD
        if (positionSelected == i) {
            textView1.setTypeface(null, Typeface.BOLD);
        } else {
            textView1.setTypeface(null, Typeface.NORMAL);
        }

        return view;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions rather than items when the list
        // changes.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        CheckedTextView checkedTextView1;

        if(view == null) {
            // The collapsed view reuses the dropdown layout, which must be a CheckedTextView for
            // this cast. It is always drawn bold.
            checkedTextView1 = (CheckedTextView)LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, viewGroup, false);
        } else {
            checkedTextView1 = (CheckedTextView)view;
        }

        checkedTextView1.setTypeface(null, Typeface.BOLD);
        checkedTextView1.setText((CharSequence)items.get(i));
        checkedTextView1.setAllCaps(true);

        return checkedTextView1;
    }

    /**
     * Sets the position of the selected item, whose dropdown text is shown in BOLD
     * @param i Item index position of the current selected item
     */
    public void setPositionSelected(int i) {
        // Does not call notifyDataSetChanged. The bold row changes only when dropdown views are
        // next bound.
        this.positionSelected = i;
    }
}
