// Stand-in for Adobe Media Heartbeat's MediaHeartbeatConfig (see MediaObject.java): the tracker's settings.
package com.adobe.primetime.va.simple;

public class MediaHeartbeatConfig {
    public String trackingServer;
    public String channel;
    public String ovp;
    public String appVersion;
    public String playerName;
    public Boolean ssl = false;
    public Boolean debugLogging = false;
}
