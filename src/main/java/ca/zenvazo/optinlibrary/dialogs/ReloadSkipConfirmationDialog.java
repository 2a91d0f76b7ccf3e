/*
 * A two-button confirmation dialog. newInstance puts the message and both button labels into the
 * fragment arguments under the keys ConfirmationDialogFragment uses. onClick sends the pressed
 * button to the attached Callback: the positive button means reload, and every other button means
 * skip. When no callback is attached, a click is only logged and nothing else happens.
 */
package ca.zenvazo.optinlibrary.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;

import ca.zenvazo.optinlibrary.common.dialogs.ConfirmationDialogFragment;
import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ReloadSkipConfirmationDialog
        extends ConfirmationDialogFragment {

    /**
     * Callback that fires when a {@link ReloadSkipConfirmationDialog} is
     * closed by pressing 'Skip' or 'Reload'.
     */
    @Instrumented
    public interface Callback extends ConfirmationDialogFragment.Callback {

        /**
         * Fires when any button other than the 'Positive' one is pressed.
         */
        void onSkipConfirmationButtonClicked();

        /**
         * Fires when the 'Positive' button is pressed.
         */
        void onReloadConfirmationButtonClicked();
    }

    /**
     * The caller supplies both labels, so the same dialog can show any wording. Because the text
     * is set as fragment arguments, it is in place before the dialog is shown.
     */
    public static ReloadSkipConfirmationDialog newInstance(
            String message,
            String positiveButtonText,
            String negativeButtonText
    ) {
        ReloadSkipConfirmationDialog dialog =
                new ReloadSkipConfirmationDialog();

        Bundle args = new Bundle();
        args.putString("ConfirmationDialogFragment.BUNDLE_MESSAGE", message);
        args.putString("ConfirmationDialogFragment.POSITIVE_BUTTON_TEXT", positiveButtonText);
        args.putString("ConfirmationDialogFragment.NEGATIVE_BUTTON_TEXT", negativeButtonText);

        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean positiveButton = (which == DialogInterface.BUTTON_POSITIVE);

        // The cast throws ClassCastException when the attached callback is a
        // ConfirmationDialogFragment.Callback of another type, so the host must implement this
        // interface.
        ReloadSkipConfirmationDialog.Callback callback =
                (ReloadSkipConfirmationDialog.Callback) getCallback();

        if (callback == null) {
            LogUtils.LOGE(TAG, "No callback attached to this dialog!");
            return;
        }

        if (positiveButton) {
            callback.onReloadConfirmationButtonClicked();
        } else {
            callback.onSkipConfirmationButtonClicked();
        }
    }
}
