package ca.talveno.mobile.android.common.vidi

import ca.zenvazo.lib.brand.Brand
import ca.zenvazo.lib.vidi.VidiConfiguration

fun createVidiConfiguration(
	baseUrl: String,
	destination: String,
	platform: String,
	brandConfigUrl: String,
	brand: Brand
): VidiConfiguration {
	// Named, as the configuration's parameters are ordered baseUrl, destination, brand, platform;
	// the reco, profile, device and DRM settings stay unset.
	return VidiConfiguration(
		baseUrl = baseUrl,
		destination = destination,
		brand = brand,
		platform = platform,
		brandConfigUrl = brandConfigUrl,
		brandExtras = null,
		logVerbose = true
	)
}
