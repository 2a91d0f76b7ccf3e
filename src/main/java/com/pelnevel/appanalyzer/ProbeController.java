/*
 * Decides, on each monitor tick, when the ProbeClient should start or stop downlink or uplink
 * probing or send a single uplink probe, using traffic windows and two adaptive rate thresholds.
 * The thresholds decay while traffic is heavy and are raised to a floor taken from the peak speed
 * once probing ends, so the next trigger needs comparable traffic. A null client, or a call to
 * close(), disables the controller, and every entry point then returns early. setMonitor must be
 * called before adjustProbing, which reads the monitor's phase directly.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;

import java.net.SocketException;

class ProbeController {


    private ProbeClient client;
    private MonitorThread monitor;

    /**
     * Set to 3 by startProbing and to 5 by startUplinkProbing; the same numbers are compared with
     * client.getState().
     */
    private int probeMode = 0;
    /**
     * Both thresholds start at 100 * 1024 = 102400 and change only through the decrease and
     * raise-floor helpers.
     */
    private double downloadRate = 100 * 1024;
    private double uploadRate = 100 * 1024;
    private boolean disabled = false;

    ProbeController(ProbeClient client, Context context) {
        if(client == null){
            disabled = true;
        }else {
            this.client = client;
        }
    }
    /**
     * Divides by 1 plus the duration; for example, 102400 with 0.5 becomes 102400 / 1.5 ≈ 68267,
     * so longer busy windows lower the threshold faster.
     */
    private void decreaseDownloadRate(double duration) {
        this.downloadRate /= (1 + duration);
    }

    /**
     * True while fewer than 2000 echoes in total have been sent, which caps uplink probing.
     */
    private boolean isRecentlyActive(MeasurementSession stats) {
        return stats.probeEchosSent + stats.independentEchosSent < 2000;
    }

    /**
     * True while fewer than 2000 probes have been sent.
     */
    private boolean hasLowLatency(MeasurementSession stats) {
        return stats.probesSent < 2000;
    }

    /**
     * Never lowers the threshold. The candidate is peak / 1.5 with a floor of 51200; for example,
     * a 300000 peak proposes 200000, which replaces a decayed 68267.
     */
    private void raiseDownloadFloor(double current, double probeRate) {
        double proposedFloor = Math.max(50 * 1024, current / 1.5);

        if (this.downloadRate < proposedFloor) {
            this.downloadRate = proposedFloor;
        }
    }

    private void raiseUploadFloor(double current, double probeRate) {
        double proposedFloor = Math.max(50 * 1024, current / 1.5);

        if (this.uploadRate < proposedFloor) {
            this.uploadRate = proposedFloor;
        }
    }

    private void decreaseUploadRate(double seconds) {
        this.uploadRate /= (1 + seconds);
    }

    void addListener(ProbeListener listener){
        if(!disabled) client.addListener(listener);
    }

    void resetProbes(){
        if(disabled) return;
        client.ensureConnected();
        client.reset();
    }


    void adjustProbing(TrafficSampler downWindow, TrafficSampler upWindow, MeasurementSession stats) {
        if(disabled) return;
        // The phase says PROBING but the client is in neither active state 3 nor 5, so probing has
        // ended; the phase moves on and the floor is raised for the direction probeMode records.
        boolean postActive = this.monitor.getPhase() == MonitorThread.Phase.PROBING && this.client.getState() != 3 && this.client.getState() != 5;
        if(postActive) {
            this.monitor.setPhase(MonitorThread.Phase.POST_PROBING);

            if(this.probeMode == 3) {
                this.raiseDownloadFloor(downWindow.getPeakSpeed(), this.client.getPeakProbeRate());
            }
            else {
                this.raiseUploadFloor(upWindow.getPeakSpeed(), this.client.getPeakEchoRate());
            }
        }
        else {
            boolean isActive = this.isRecentlyActive(stats) && this.client.getState() != 5;
            if(isActive){
                // Uplink traffic over 1200 bytes per tick decays the threshold. Uplink probing
                // then starts only if the recent average beats the threshold and uplink's last
                // speed is at least three times the downlink's.
                if(upWindow.getBytesPerTick() > 1200){
                    this.decreaseUploadRate(upWindow.getLastDuration() / 1000000.0D);
                    if(upWindow.getAverageRecentSpeed() > this.uploadRate && upWindow.getLastSpeed() / downWindow.getLastSpeed() >= 3.0D) {
                        this.monitor.setPhase(MonitorThread.Phase.PROBING);
                        this.probeMode = 5;
                        this.client.startUplinkProbing(1, 0);
                    }
                    else if((double)stats.probeEchosSent < (double)this.monitor.getPhaseElapsedMs() / 1000.0D) {
                        this.client.sendUplinkProbe(0, 0);
                    }
                }
                else if(this.monitor.getPhase() != MonitorThread.Phase.PROBING && upWindow.getTickRate() > 10.0D && stats.probeEchosSent < this.monitor.getPhaseElapsedMs() / 5000L) {
                    this.client.sendUplinkProbe(0, 0);
                }
            }
            if(this.hasLowLatency(stats) && this.client.getState() != 5 && this.client.getState() != 3){
                // Downlink uses the same decay-then-compare scheme at 1300 bytes per tick, but
                // compares the last speed instead of the recent average and needs no ratio.
                if(downWindow.getBytesPerTick() > 1300){
                    this.decreaseDownloadRate(downWindow.getLastDuration() / 1000000.0D);
                    if(downWindow.getLastSpeed() > this.downloadRate) {
                        this.monitor.setPhase(MonitorThread.Phase.PROBING);
                        this.probeMode = 3;
                        this.client.startProbing(1, 0);
                    }
                    else if((double)stats.probeEchosSent < (double)this.monitor.getPhaseElapsedMs() / 1000.0D) {
                        this.client.sendUplinkProbe(0, 0);
                    }
                }
            }

        }

        boolean hasLowLatency = this.hasLowLatency(stats);
        // Downlink probing stops when the probe budget is spent, the recent average drops below
        // half the threshold, or ticks fall under 600 bytes; uplink uses a quarter of its
        // threshold instead.
        boolean postClose = !hasLowLatency || downWindow.getAverageRecentSpeed() < this.downloadRate / 2.0D || downWindow.getBytesPerTick() < 600.0D;
        if(this.client.getState() == 3 && postClose) {
            this.client.stopProbing();
            this.monitor.setPhase(MonitorThread.Phase.POST_PROBING);
            this.raiseDownloadFloor(downWindow.getPeakSpeed(), this.client.getPeakProbeRate());
        }
        else if(this.client.getState() == 5 && (!this.isRecentlyActive(stats) || upWindow.getAverageRecentSpeed() < this.uploadRate / 4.0D || upWindow.getBytesPerTick() < 600.0D)) {
            this.client.stopUplinkProbing();
            this.monitor.setPhase(MonitorThread.Phase.POST_PROBING);
            this.raiseUploadFloor(upWindow.getPeakSpeed(), this.client.getPeakEchoRate());
        }
        else if(upWindow.getAverageRecentSpeed() > 0.0D && downWindow.getAverageRecentSpeed() == 0.0D && this.monitor.getPhaseElapsedMs() >= 1750L && (long)stats.probeEchosSent < this.monitor.getPhaseElapsedMs() / 1000L) {
            this.client.sendUplinkProbe(0, 0);
        }
        // While downlink probing stays active, the client is asked for a refresh on every tick.
        if(this.client.getState() == 3) {
            this.client.requestRefresh(false);
        }

    }

    void reconnectSocket(){
        if(disabled) return;
        try {
            client.recreateSocket();
        } catch (SocketException e) {
            AppLog.warn("ProbeLogic", "Failed to reconstruct socket:\n" + e.toString());
        }
    }

    void removeListener(ProbeListener listener){
        if(!disabled) client.removeListener(listener);
    }

    public void setMonitor(MonitorThread monitor) {
        this.monitor = monitor;
    }
    void setSessionNumber(int number){
        if(disabled) return;
        client.setState(number);
    }

    /**
     * Sets disabled first so later calls return early; a second call finds client null and only
     * sets the flag again.
     */
    void close(){
        disabled = true;
        if(client != null) {
            client.clearListeners();
            client.cancelActiveMode();
            client.close();
            client = null;
        }

    }

    /**
     * Any exception from waking the receiver is logged instead of propagating.
     */
    void runNextRound(){
        if(disabled) return;
        try {
            client.wakeReceiver();
        }
        catch(Exception ex) {
            AppLog.warn("ProbeLogic", ex.toString());
        }
    }
}
