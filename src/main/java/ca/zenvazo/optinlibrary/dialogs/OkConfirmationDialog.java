package ca.zenvazo.optinlibrary.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import ca.zenvazo.optinlibrary.R;
import ca.zenvazo.optinlibrary.common.dialogs.ConfirmationDialogFragment;
import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Shows a dialog with only an OK button; the attached callback must implement
 * OkConfirmationDialog.Callback.
 */
@Instrumented
public class OkConfirmationDialog extends ConfirmationDialogFragment {

    /**
     * Instantiates a new {@link OkConfirmationDialog}.
     *
     * @param context used to retrieve the positive button text
     * @param title   of the confirmation dialog
     * @param message of the confirmation dialog
     *
     * @return the new {@link OkConfirmationDialog} instance
     */
    public static OkConfirmationDialog newInstance(Context context, String title, String message) {
        OkConfirmationDialog dialog = new OkConfirmationDialog();
        // The button label is resolved now from this context's resources, so it follows that
        // context's configuration.
        Resources res = context.getResources();

        Bundle args = new Bundle();
        // The keys are literal strings, so a change here has to match wherever they are read back.
        args.putString("ConfirmationDialogFragment.BUNDLE_TITLE", title);
        args.putString("ConfirmationDialogFragment.BUNDLE_MESSAGE", message);
        args.putString("ConfirmationDialogFragment.POSITIVE_BUTTON_TEXT", res.getString(R.string.confirmation_dialog_button_ok));

        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Callback that fires when a {@link OkConfirmationDialog} is
     * closed by pressing 'OK'.
     */
    @Instrumented
    public interface Callback extends ConfirmationDialogFragment.Callback {

        /**
         * Fires when the 'OK' button of an {@link OkConfirmationDialog} is pressed.
         */
        void onOkConfirmationDialogClosed();
    }

    /**
     * Only a positive click reaches the callback; dismissing by any other button does nothing
     * beyond the null check.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean ok = (which == DialogInterface.BUTTON_POSITIVE);

        // Throws ClassCastException if the attached callback does not implement this dialog's
        // Callback.
        OkConfirmationDialog.Callback callback = (OkConfirmationDialog.Callback) getCallback();

        if (callback == null) {
            LogUtils.LOGE(TAG, "No callback attached to this dialog!");
            return;
        }

        if (ok) {
            callback.onOkConfirmationDialogClosed();
        }
    }

}
