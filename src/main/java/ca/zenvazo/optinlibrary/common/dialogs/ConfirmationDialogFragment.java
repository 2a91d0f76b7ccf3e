package ca.zenvazo.optinlibrary.common.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * An alert dialog built from its arguments (title, message, button texts); its buttons are handed
 * to {@link #onClick}, and the subclass reports them to the {@link Callback} it is attached to.
 */
@Instrumented
public abstract class ConfirmationDialogFragment extends DialogFragment
        implements DialogInterface.OnClickListener {

    protected static final String TAG = LogUtils.makeLogTag(ConfirmationDialogFragment.class);

    /**
     * Implemented by the activity (or target fragment) that shows the dialog.
     */
    @Instrumented
    public interface Callback {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(args.getString("ConfirmationDialogFragment.BUNDLE_MESSAGE"));
        String title = args.getString("ConfirmationDialogFragment.BUNDLE_TITLE");
        if (title != null) {
            builder.setTitle(title);
        }
        String positive = args.getString("ConfirmationDialogFragment.POSITIVE_BUTTON_TEXT");
        if (positive != null) {
            builder.setPositiveButton(positive, this);
        }
        String negative = args.getString("ConfirmationDialogFragment.NEGATIVE_BUTTON_TEXT");
        if (negative != null) {
            builder.setNegativeButton(negative, this);
        }
        setCancelable(false);
        return builder.create();
    }

    protected Callback getCallback() {
        if (getTargetFragment() instanceof Callback) {
            return (Callback) getTargetFragment();
        }
        if (getActivity() instanceof Callback) {
            return (Callback) getActivity();
        }
        return null;
    }
}
