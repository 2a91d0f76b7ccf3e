/*
 * Shows an app survey prompt as a dialog-styled activity that is launched with an Intent from
 * intent(), which carries the AppSurveyViewData as JSON. The view model controller and the view
 * binding are both built lazily through companion helpers on first access. onCreate inflates the
 * layout and sizes the dialog card for tablet or phone. Both closing the dialog and starting the
 * survey run the same out transition on the background before the activity finishes.
 */
package ca.talveno.mobile.android.dialog

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.updateLayoutParams

import ca.talveno.mobile.android.common.activity.BaseViewModelActivity
import ca.talveno.mobile.android.common.utility.AppSettings
import ca.talveno.mobile.android.common.utility.WebHelper
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.common.utils.startDialogOutTransition
import ca.talveno.mobile.android.databinding.ActivitySurveyDialogBinding

import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyViewData
import com.evtara.media.sdk.viewmodel.survey.SurveyDialogNavigationDelegate
import com.evtara.media.sdk.viewmodel.survey.SurveyDialogViewModel
import com.evtara.media.sdk.viewmodel.survey.app.AppSurveyDialogViewModelController
import com.evtara.media.utils.TransitionUtils
import com.dralanor.coffeeshop.extensions.dpToPx

class AppSurveyDialogActivity :
    BaseViewModelActivity<SurveyDialogNavigationDelegate, SurveyDialogViewModel>(),
    SurveyDialogNavigationDelegate {

    companion object {
        /**
         * The extra holds JSON text produced with the navigation parser's AppSurveyViewData
         * serializer, not a Parcelable.
         */
        fun intent(context: Context, appSurveyViewData: AppSurveyViewData) = Intent(
            context,
            AppSurveyDialogActivity::class.java
        ).extraSerializedData(
            JsonParserFactory.navigation.encodeToString(AppSurveyViewData.serializer(), appSurveyViewData)
        )

        private fun createBinding(activity: AppSurveyDialogActivity) = ActivitySurveyDialogBinding.inflate(
            activity.layoutInflater
        )

        private fun finishActivity(
            activity: AppSurveyDialogActivity
        ) = activity.finish()

        private fun createViewModelController(
            activity: AppSurveyDialogActivity
        ) = activity.getViewModelController(AppSurveyDialogViewModelController::class)
    }

    /**
     * Holding the Lazy in its own field lets the overridden property delegate to it, so
     * getViewModelController runs only on the first read.
     */
    private val viewModelControllerLazy = lazy { createViewModelController(this) }
    override val viewModelController by viewModelControllerLazy

    private val bindingLazy = lazy { createBinding(this) }
    override val binding by bindingLazy

    private fun dismissWithTransition() {
        // Finishing is passed as the callback of startDialogOutTransition instead of being called
        // directly.
        binding.background.startDialogOutTransition { finishActivity(this) }
    }

    override fun finish() {
        super.finish()

        // This runs after super.finish(), so it applies to every finish path, including the one
        // from dismissWithTransition.
        TransitionUtils.overrideTransition(
            this,
            1,
            0,
            0
        )
    }

    override fun setLayoutOrientation(): Boolean {
        // Orientation switch is turned off only on Android 8.0
        return Build.VERSION.SDK_INT != Build.VERSION_CODES.O
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is the first read of binding, so it triggers the lazy inflation with the activity's
        // layoutInflater.
        setContentView(binding.root)

        // Tablets get a fixed 300dp card width. Phones fill the parent minus 40dp on each side, so
        // a 360dp-wide screen leaves 280dp for the content.
        binding.dialogContent.updateLayoutParams<FrameLayout.LayoutParams> {
            if (AppSettings.isTablet(this@AppSurveyDialogActivity)) {
                width = 300.dpToPx
            } else {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                leftMargin = 40.dpToPx
                rightMargin = 40.dpToPx
            }
        }
    }

    override fun onDismiss() {
        dismissWithTransition()
    }

    override fun startSurvey(url: String) {
        WebHelper.launchUrl(this@AppSurveyDialogActivity, url)
        // The URL is launched first, and then the dialog closes with its out transition instead of
        // staying open.
        dismissWithTransition()
    }
}
