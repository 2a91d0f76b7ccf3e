/*
 * Turns each authentication flag from the upstream flow into button content whose label and click
 * action both depend on that flag. The action runs with a navigation delegate as its receiver.
 * When signed in, it shows a sign-out confirmation dialog that is encoded as JSON. Otherwise it
 * opens the login portal with serialized navigation data. All texts come from the factory's i18n
 * lookup.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.viewmodel.dialog.DialogButton
import com.evtara.media.sdk.viewmodel.dialog.DialogButtonType
import com.evtara.media.sdk.viewmodel.dialog.DialogViewData
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionNavigationDelegate
import com.evtara.media.um.dtc.login.portal.UMDTCLoginPortalNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

// Maps the authentication state to a sign in / sign out button.
@Instrumented
class AuthenticationButtonFlow(
    private val upstream: Flow<Boolean>,
    private val impl: SettingsSectionItemFactoryImpl,
) : Flow<StatefulButtonContentData> {
    /**
     * Each collector starts its own collection of upstream and gets one button per upstream value,
     * so repeated equal flags produce repeated emissions. The label is resolved when the button is
     * emitted, but the dialog texts are resolved only when the action runs. If the receiver is
     * null, neither branch does anything.
     */
    override suspend fun collect(collector: FlowCollector<StatefulButtonContentData>) = upstream.collect { isAuthenticated ->
        val content = StatefulButtonContentData(
            label = if (isAuthenticated) impl.i18n.get(KWordTranslation.SETTINGS_SIGN_OUT) else impl.i18n.get(KWordTranslation.SETTINGS_SIGN_IN),
            action = {
                val navigationDelegate: SettingsSectionNavigationDelegate? = this
                if (isAuthenticated) {
                    // Ask for confirmation before signing out
                    navigationDelegate?.showDialog(
                        DialogViewData(
                            title = impl.i18n.get(KWordTranslation.SETTINGS_SIGN_OUT_DIALOG_TITLE),
                            message = impl.i18n.get(KWordTranslation.SETTINGS_SIGN_OUT_DIALOG_MESSAGE),
                            buttons = listOf(
                                DialogButton(
                                    title = impl.i18n.get(KWordTranslation.CANCEL_BUTTON),
                                    type = DialogButtonType.CANCEL
                                ),
                                DialogButton(
                                    title = impl.i18n.get(KWordTranslation.SETTINGS_SIGN_OUT_DIALOG_BUTTON),
                                    type = DialogButtonType.CONFIRM_DESTRUCTIVE,
                                    actionId = "Logout"
                                )
                            )
                        ).toJson()
                    )
                } else {
                    // The login payload always carries the factory's shared login portal options,
                    // whatever the current item.
                    navigationDelegate?.navigateToLogin(
                        Json.encodeToString(
                            UMDTCLoginPortalNavigationData.serializer(),
                            UMDTCLoginPortalNavigationData(
                                options = SettingsSectionItemFactoryImpl.loginPortalOptions
                            )
                        )
                    )
                }
            }
        )

        // emit runs the downstream collector before the next upstream value is read, so a slow
        // consumer holds back upstream.
        collector.emit(content)
    }
}
