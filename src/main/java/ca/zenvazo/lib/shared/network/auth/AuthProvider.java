package ca.zenvazo.lib.shared.network.auth;

import android.net.Uri;

import ca.zenvazo.lib.shared.network.NetworkConfig;

/**
 * Adds a request's authentication: query parameters through the URI, cookies through a network
 * config. A provider that adds none of one kind throws UnsupportedOperationException for it.
 */
public interface AuthProvider {

    Uri.Builder getUriBuilder(Uri.Builder uriBuilder);

    NetworkConfig.Builder getNetworkConfigBuilder(NetworkConfig.Builder networkConfigBuilder);
}
