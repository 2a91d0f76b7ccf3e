/*
 * Turns authentication data into either a Required entity that lists resource codes or the
 * NotRequired object, chosen by the required flag; null data gives null.
 */
package ca.talveno.mobile.android.data.video.capi.authentication.mapper

import ca.talveno.mobile.android.data.common.mapper.Mapper
import ca.talveno.mobile.android.data.video.capi.authentication.entity.AuthenticationData
import ca.talveno.mobile.android.data.video.capi.authentication.resources.entity.ResourceData
import ca.talveno.mobile.android.domain.video.authentication.entity.AuthenticationEntity

class AuthenticationMapper: Mapper<AuthenticationData, AuthenticationEntity> {
    override fun mapFrom(from: AuthenticationData?): AuthenticationEntity? {
        return from?.run {
            if (required) {
                // Each resource adds its resourceCode in list order, and the with block returns
                // the Required instance unchanged.
                with(AuthenticationEntity.Required(
                    resources.map { resource: ResourceData -> resource.resourceCode }
                )) { this }
            } else {
                AuthenticationEntity.NotRequired
            }
        }
    }
}
