/*
 * Listens for connectivity changes and stores the current transport both in the given NetInfo and
 * in the static connectionType, which all instances share. The value is 1 for a cellular
 * transport, -1 for Wi-Fi and 0 when the network is lost, unavailable or neither. A Wi-Fi
 * transport also calls NetInfo.refreshWifiInfo before the value is stored.
 */
package com.pelnevel.appanalyzer;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
  private NetInfo netInfo;
  // 1 = cellular, -1 = wifi, 0 = none
  static int connectionType;
  public NetworkStateCallback(NetInfo netInfo) {
    this.netInfo = netInfo;
  }

  @Override
  public void onAvailable(Network network) {

  }

  @Override
  public void onLosing(Network network, int maxMsToLive) {

  }

  @Override
  public void onLost(Network network) {
    connectionType = 0;
    netInfo.setConnectionType(0);
  }

  @Override
  public void onUnavailable() {
    connectionType = 0;
    netInfo.setConnectionType(0);
  }

  @Override
  public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
    // Wi-Fi is checked second, so a network reporting both transports ends up as -1.
    int transport = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? 1 : 0;
    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
      NetInfo.refreshWifiInfo();
      transport = -1;
    }
    connectionType = transport;
    netInfo.setConnectionType(transport);
  }

  @Override
  public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {

  }

  @Override
  public void onBlockedStatusChanged(Network network, boolean blocked) {

  }
}
