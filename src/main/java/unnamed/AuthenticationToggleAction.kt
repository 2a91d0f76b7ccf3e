package unnamed

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.viewmodel.dialog.DialogButton
import com.evtara.media.sdk.viewmodel.dialog.DialogButtonType
import com.evtara.media.sdk.viewmodel.dialog.DialogViewData
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionNavigationDelegate
import com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionItemFactoryImpl
import com.evtara.media.um.dtc.login.portal.UMDTCLoginPortalNavigationData
import kotlinx.serialization.json.Json

/**
 * The compiled action of the settings' sign in / sign out button (AuthenticationButtonCollector), run
 * with the navigation delegate: signed in, it asks to confirm the sign-out ("Logout" confirms);
 * signed out, it opens the login portal with the settings' login options.
 */
class AuthenticationToggleAction(
    private val isAuthenticated: Boolean,
    private val factory: SettingsSectionItemFactoryImpl,
) : (SettingsSectionNavigationDelegate) -> Unit {
    override fun invoke(navigationDelegate: SettingsSectionNavigationDelegate) {
        if (isAuthenticated) {
            navigationDelegate.showDialog(
                DialogViewData(
                    title = factory.i18n.get(KWordTranslation.SETTINGS_SIGN_OUT_DIALOG_TITLE),
                    message = factory.i18n.get(KWordTranslation.SETTINGS_SIGN_OUT_DIALOG_MESSAGE),
                    buttons = listOf(
                        DialogButton(
                            title = factory.i18n.get(KWordTranslation.CANCEL_BUTTON),
                            type = DialogButtonType.CANCEL
                        ),
                        DialogButton(
                            title = factory.i18n.get(KWordTranslation.SETTINGS_SIGN_OUT_DIALOG_BUTTON),
                            type = DialogButtonType.CONFIRM_DESTRUCTIVE,
                            actionId = "Logout"
                        )
                    )
                ).toJson()
            )
        } else {
            navigationDelegate.navigateToLogin(
                Json.encodeToString(
                    UMDTCLoginPortalNavigationData.serializer(),
                    UMDTCLoginPortalNavigationData(options = SettingsSectionItemFactoryImpl.loginPortalOptions)
                )
            )
        }
    }
}
