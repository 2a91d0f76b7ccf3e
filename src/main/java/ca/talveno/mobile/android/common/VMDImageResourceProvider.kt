/*
 * A concrete image provider that adds nothing and hands the legacy provider to its base.
 */
package ca.talveno.mobile.android.common

import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceProvider

class VMDImageResourceProvider(legacyImageResourceProvider: ImageViewModelResourceProvider) : BaseVMDImageResourceProvider(legacyImageResourceProvider)
