/*
 * Describes whether content needs authentication and carries the resource codes when it does.
 */
package ca.talveno.mobile.android.domain.video.authentication.entity

import java.io.Serializable

sealed class AuthenticationEntity : Serializable {
    object NotRequired : AuthenticationEntity()
    data class Required(val resourceCodes: List<String>) : AuthenticationEntity()
}
