/*
 * Gives empty bodies to the start, error, cancel and success callbacks, so an open subclass
 * overrides only the events it needs.
 */
package ca.talveno.mobile.android.common.utils

import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

open class ImageRequestListenerAdapter : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {}
    override fun onError(request: ImageRequest, result: ErrorResult) {}
    override fun onCancel(request: ImageRequest) {}
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {}
}
