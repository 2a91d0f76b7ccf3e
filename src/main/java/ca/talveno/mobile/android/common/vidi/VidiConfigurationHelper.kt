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
	// The arguments are positional, so moving any null shifts brandConfigUrl and brand into the
	// wrong slots.
	return VidiConfiguration(
		baseUrl,
		destination,
		platform,
		null,
		null,
		null,
		brandConfigUrl,
		null,
		null,
		brand,
		null,
		true
	)
}
