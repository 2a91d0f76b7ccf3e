/*
 * Supplies the SDK's device capabilities interface with the model string from Build.MODEL.
 */
package ca.talveno.mobile.android.common.utility

import android.os.Build
import com.evtara.media.sdk.usecase.DeviceCapabilitiesProvider

class AndroidDeviceCapabilitiesProvider : DeviceCapabilitiesProvider {
    override fun deviceModel(): String = Build.MODEL
}
