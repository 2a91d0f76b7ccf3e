package com.pelnevel.appanalyzer;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * UDP probe client: requests downlink probe trains and sends uplink echoes to the probe server,
 * tracking delay, jitter and rate, and reports the results to the registered listeners.
 */
class ProbeClient {

	static int serverPort;

	// uplink probing state
	private InetAddress serverAddress;
	final Thread receiverThread;
	final Thread uplinkThread;
	private long lastUplinkTime;
	private volatile int pacingIntervalMs;
	private int uplinkBurstCount;
	private int burstPacketSize;
	private volatile double peakProbeRate = 0;
	private volatile double peakEchoRate = 0;

    volatile long echoCounter = 0;
    private long lastSendTime;
	volatile int state = 1; // 1 idle, 2 probing requested, 3 probing, 4 temporary uplink activity, 5 uplink probing
    private String serverHost;

	// receiver thread properties:
    byte[] receiveBuffer = new byte[64];

    private Long baseEchoRtt = null;

    // Aggregate state over probes
    private Long baseProbeOffset = null; // base downlink offset
    private Long minProbeDelay = null; // minimum downlink delay

	// TRUE once a packet was received, FALSE after a timeout, null when the local address changed
    Boolean localAddressChanged = null;

	// Aggregate state over echo
    private Long baseEchoOffset = null; // base uplink delay
    private Long minEchoDelay = null; // minimum uplink delay

	// Probe state
    private volatile int currentDelay = 0;  // latest computed jitter
    private volatile int probeIntervalMs = 5; // last probe interval (ms)
    private int probeCount = 1; // # of packets been sent in last probe
    private int probeSize = 0; // packet size used in last probe

    private Probe lastProbe = null;
    private ArrayDeque pendingQueue = new ArrayDeque();
    private long lastProbeStartTime = 0;
    private int echoIndex = 0;
    ArrayList probes;
    ArrayList echos;
	DatagramSocket socket;
	private Context context;
    InetAddress localAddress = null;
	private ArrayList listeners = new ArrayList();
	private boolean closed = false;
	int consecutiveFailures = 0; // number of consecutive failures to estimate rate

	/**
	 * Starts the receiver and uplink probing threads
	 * 
	 * @param context
	 */
	ProbeClient(Context context, final String host) {
        AppLog.debug("ProbeClient", host);
		this.context = context;
		this.probes = new ArrayList();
		this.echos = new ArrayList();
		this.serverHost = host;
		this.receiverThread = startReceiver();
        this.uplinkThread = startUplinkThread();

        serverPort = Config.getProbePort();
        AppLog.debug("ProbeClient", "probe server: " + host + ", port: " + serverPort);
	}

	/**
	 * Returns the probe request interval in ms for the given delay, at least the network's minimum interval.
	 * 
	 * @param echoDelay current delay
	 */
	private static int uplinkIntervalMs(int echoDelay) {
		// Treats the delay as microseconds, as processProbe does. Integer division truncates
		// before the multiply: 259000 µs gives 259 ms, then 25, then 125 ms, which is then raised
		// to the network minimum if smaller.
		return Math.max(networkMinInterval(), echoDelay / 1000 / 10 * 5);
	}
	
	/**
	 * Returns uplink pacing interval in ms for the given delay, at least the network's minimum interval.
	 * 
	 * @param echoDelay current delay
	 */
	private static int pacingIntervalMs(int echoDelay) {
		// Half the delay in ms, floored at the network minimum. For example, 200000 µs gives 100
		// ms, while 20000 µs gives 10 ms, which becomes 15 ms on Wi-Fi.
		return Math.max(networkMinInterval(), echoDelay / 1000 / 2);
	}

	private static int networkMinInterval() {
		if(NetInfo.wifiConnected) return 15;
		switch(NetInfo.getNetworkType()) {
		case TelephonyManager.NETWORK_TYPE_GPRS: return 250;
		case TelephonyManager.NETWORK_TYPE_EDGE: return 160;
		case TelephonyManager.NETWORK_TYPE_UMTS: return 120;
		case TelephonyManager.NETWORK_TYPE_CDMA: return 250;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A: return 80;
		case TelephonyManager.NETWORK_TYPE_1xRTT: return 250;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA: return 40;
		case TelephonyManager.NETWORK_TYPE_IDEN: return 250;
		case TelephonyManager.NETWORK_TYPE_EVDO_B: return 80;
		case TelephonyManager.NETWORK_TYPE_LTE: return 15;
		case TelephonyManager.NETWORK_TYPE_EHRPD: return 80;
		case TelephonyManager.NETWORK_TYPE_HSPAP: return 30;
		case 20: return 15; // NR
		default: return 50;
		}
	}

	/**
	 * Handles the state change and other incoming probe and echo reply packets
	 * 
	 * @param packet the incoming packet
	 */
    private void handlePacket(DatagramPacket packet) {
		// interface counters preceding any processing of the received packet:
		long rxPackets = InterfaceStats.totalRxPackets();
		long rxBytes = InterfaceStats.totalRxBytes();
		Object result = ProbeProtocolHandler.parsePacket(socket, packet);
		if(result instanceof ProbeProtocolHandler.ProbeValue) {
            // we have cancelled a probe request already, but the server is still sending packets
            if (state != 2 && state != 3 && lastSendTime + 1000000L < TimeUtils.elapsedRealtimeMicros()) {
                stopProbing();
            }

			handleProbe(new Probe((ProbeProtocolHandler.ProbeValue)result, rxPackets, rxBytes));
		} else if(result instanceof ProbeProtocolHandler.EchoReply) {
			ProbeProtocolHandler.EchoReply epvalue = ((ProbeProtocolHandler.EchoReply)result);
            Echo echo = findEchoFor(epvalue);
            notifyDelayMeasured(echo, epvalue.address, epvalue.payload);
            if(state == 5 /* STATE_UPLINK_PROBING */) {
				handleUplinkEcho(echo);
			} else {
				handleEcho(echo);
			}
		} else if(result instanceof ProbeProtocolHandler.ProbeResponse) {
            // A probe request response is turned into an EchoReply so that it matches the echo
            // created in sendProbeRequest. The response's port field carries that echo's seq, and
            // the token carries the server time.
            ProbeProtocolHandler.EchoReply reply = new ProbeProtocolHandler.EchoReply();
            ProbeProtocolHandler.ProbeResponse response = (ProbeProtocolHandler.ProbeResponse)result;
            reply.token = response.token;
            reply.receiveTime = TimeUtils.elapsedRealtimeMicros();
            if(response.type == 3 && response.status == 1) {
                notifyReset();
            }
            // port is seq
            if(response.port == null) {
                return;
            }
            reply.echoTime = response.port;

            Echo echo = findEchoFor(reply);
            handleEcho(echo);
            notifyDelayMeasured(echo, response.address, response.timestamp);
		} else if (result instanceof Integer) {
        } else if (result instanceof Boolean) {
        }
    }

	/**
	 * Updates downlink and uplink delay/jitter from the received echo
	 * 
	 * @param echo the echo
	 */
	private void handleEcho(Echo echo) {
        if (echo == null) {
            // no matching echo was found
            return;
        }
		try {
			// Update probe delay/jitter based on the echo timestamp:
			if(baseProbeOffset == null) {
				// The first echo fixes the downlink base, and the minimum starts at 0 relative to
				// it.
				baseProbeOffset = echoOffset(echo);
				minProbeDelay = 0L;
			} else if (echo.getDownlinkDelay() < minProbeDelay) {
				minProbeDelay = echo.getDownlinkDelay();
			}
			// Update uplink delay/jitter:
			if(baseEchoOffset == null) {
				baseEchoOffset = echoDelay(echo);
				minEchoDelay = 0L;
			} else if(echo.getEchoOffset() < minEchoDelay) {
				minEchoDelay = echo.getEchoOffset();
			}

            processEcho(echo);

			// Stop temporary successive probing once we see successful responses
			if(state == 4) { // STATE_ACTIVE_TEMP
				setState(1); // STATE_IDLE
			}
		} catch (Exception e) {
			AppLog.warn("ProbeClient",  e.toString());
		}
	}

    /**
     * Handles downlink probe responses: updates the downlink delay, checks the rate window
     * and processes the probe.
     */
    private void handleProbe(Probe probe) {

        // The first probe packet confirms that the request reached the server.
        if(state == 2) { // STATE_PROBING_WAITING
            setState(3); // STATE_PROBING
        }

        if (baseProbeOffset == null) {
            baseProbeOffset = probeOffset(probe);
            minProbeDelay = 0L;
        } else if (probe.getProbeDelay() < minProbeDelay) {
            minProbeDelay = probe.getProbeDelay();
        }

        // Adding and evaluating the window under one lock keeps reset from clearing the list
        // mid-calculation.
        synchronized(probes) {
            probes.add(probe);
            checkProbeRateWindow();
        }

        processProbe(probe);
    }

    /**
     * Handles uplink probe responses: 
     *  -Estimates the uplink rate
     */
    private void handleUplinkEcho(Echo echo) {
        if (echo == null) {
            return;
        }
        if (baseEchoOffset == null) {
            baseEchoOffset = echoDelay(echo);
            minEchoDelay = 0L;
        } else {
            if (echo.getEchoOffset() < minEchoDelay) {
                minEchoDelay = echo.getEchoOffset();
            }
            checkEchoRateWindow();
        }

        processEcho(echo);
    }

	/**
	 * Attempts to receive packet and handle the resulting operation
	 * @throws java.io.IOException
	 */
	private void receivePacket() throws IOException {
		if(closed) return;
        DatagramPacket packet = new DatagramPacket(receiveBuffer, receiveBuffer.length);
        // Reads the field once into a local because recreateSocket may replace or close the
        // field's socket from another thread while this receive is running.
        DatagramSocket current = socket;
        if(current == null) {
			// seems like we were interrupted? or we got closed
        	throw new IOException();
        }
		// Blocks for at most the 5 s timeout set in recreateSocket. A timeout surfaces as
		// InterruptedIOException, which drives the timeout branch of the receiver loop.
		current.receive(packet); // blocks until we receive a packet
        // Any received packet shows the current local address works. This clears the unknown
        // (null) state set by ensureConnected.
        localAddressChanged = Boolean.TRUE;
		handlePacket(packet);
	}

	private Echo findEchoFor(ProbeProtocolHandler.EchoReply epvalue) {
        synchronized(echos) {
            // find the echo with this sequence number by searching backwards from the last sent
            for(int i = echos.size() - 1; i >= 0; i--) {
                if(((Echo)echos.get(i)).seq == epvalue.echoTime) {
                    ((Echo)echos.get(i)).onReceived(epvalue, InterfaceStats.totalRxPackets(), 
                            InterfaceStats.totalRxBytes());
                    echoIndex = i;
                    return ((Echo)echos.get(i));
                }
            }
        }
        return null;
	}

	private Thread startReceiver() {
        Thread t = new Thread() {
			public void run() {
				this.setName("ProbeClient:receiver");
				try {
					this.setPriority(Thread.MAX_PRIORITY);
                    // Asks for the highest Linux scheduling priority. Failures are caught below,
                    // and resolving still runs only if this succeeds.
                    android.os.Process.setThreadPriority(-20);

	                // resolve server IP & create socket:
	                resolveAndReconnect();
				} catch (Exception e) {
		            AppLog.warn("ProbeClient", "Socket refresh exception:\n" + e.toString());
				}
				while ((!Thread.currentThread().isInterrupted()) && (!closed)) {
					try {
						receivePacket();
					} catch (InterruptedIOException e) {
						if (state == 2 || state == 4 ) { // STATE_PROBING_WAITING || STATE_ACTIVE_TEMP
							try {
								// no packets were received within the socket timeout, either
								// because a) large loss, b) agent blocked by OS, c) IP changed since last socket refresh
	                			// This timed out exception is also reasonable for sending lost/repeated probe requests!
	                			// Make sure the network details are accurate as possible: refresh resolving server IP & IP, then reconnect
	                			resolveAndReconnect();
                				// Resolve first, since ensureConnected does nothing without a
                				// socket and server address.
                				ensureConnected();
	                			if(state == 2) { // STATE_PROBING_WAITING
	                				// A timeout while waiting for probes is treated as a lost
	                				// request, so it is sent again with the last count and size.
	                				resendProbeRequest();
	                			}
							} catch(Exception e2) {
					            AppLog.warn("ProbeClient", "Socket refresh / connect / probe request exception:\n" + e2.toString());
							}
                			// A timeout turns "unknown" into "no packets", but never overrides
                			// TRUE from an earlier packet.
                			if(localAddressChanged == null) {
                				localAddressChanged = false;
                			}
						}
	                    else if (state == 5) { // uplink probing
	        	            if (localAddressChanged == null) {
	        	            	localAddressChanged = false;
	        	            }
	                    	// If there has been no sending activity for > 10s, return to idle state, 
	                    	// so that state != 5 at the top of the loop so we do not lock down here.
							if (lastUplinkTime + 10000 < TimeUtils.elapsedRealtimeMillis()) {
								setState(1); // STATE_IDLE
							}	                    	
	                    }
	                    else if (state == 1) { // STATE_IDLE
	                		try {
								// Inside this anonymous Thread subclass, "this" is the thread
								// object itself, the same monitor that wakeReceiver notifies
								// through receiverThread. Waiting on the outer ProbeClient here
								// would never be woken.
								synchronized(this) {
									AppLog.debug("ProbeClient", "Receiver thread waiting 1...");
									this.wait();
									if(closed) {
										AppLog.debug("ProbeClient", "Receiver thread: probe client closed 1...");
										break;
									} else {
										AppLog.debug("ProbeClient", "Receiver thread continuing 1");
									}
	                			}
	                		} catch (InterruptedException e2) {}
	                	}
						continue;
					} catch (IOException e) {
						AppLog.warn("ProbeClient", "Receive IO exception:\n" + e.toString());
						if (!closed) {
							try {
								synchronized(this) {
		                			AppLog.debug("ProbeClient", "Receiver thread waiting 2...");
									this.wait();
									if(closed) {
										AppLog.debug("ProbeClient", "Receiver thread: probe client closed 2...");
										break;
									} else {
		                				AppLog.debug("ProbeClient", "Receiver thread continuing 2");
									}
		            			}

		            			// The socket is rebuilt only after another state change wakes this
		            			// thread. Without that wake-up, the thread stays parked after an
		            			// IO error.
		            			resolveAndReconnect();
		            			ensureConnected();
							} catch (Exception e2) {
					            AppLog.warn("ProbeClient", "Socket refresh / connect exception:\n" + e.toString());
							}
						} else {
							break;
						}
					}
				}

				AppLog.debug("ProbeClient", "receiver thread exited");
			}
        };

        t.start();
        return t;
	}

	private synchronized void resendProbeRequest() {
		sendProbeRequest(uplinkIntervalMs(currentDelay), probeCount, probeSize);
	}

    private void checkEchoRateWindow() {
        // echoIndex > 3 keeps echoIndex - 3 a valid index. The window spans the four echoes from
        // echoIndex - 3 to echoIndex.
        Echo current = null;
        Echo first = null;
        synchronized(echos) {
            if(echos.size() > echoIndex && echoIndex > 3) {
                current = (Echo)echos.get(echoIndex);
                first = (Echo)echos.get(echoIndex - 3);
            }
        }
        if(current != null) {
            Echo previous;
            if(current.evalue == null || first.evalue == null) {
                // not all were received yet
                return;
            }
            ProbeProtocolHandler.EchoReply cvalue = current.evalue;
            ProbeProtocolHandler.EchoReply fvalue = first.evalue;

            long recvtsSpan = cvalue.token - fvalue.token;

            previous = first.findPreviousEcho();
            if(previous == null) {
                return;
            }
            long sntTimeSpan = current.sentAt - previous.sentAt;
            long bytes = current.sntByteCounter - first.sntByteCounter;
            // The rate is in bits per second. For example, 30000 bytes over 200000 µs is 0.2 s,
            // giving 1.2 Mbit/s. Only the peak is kept.
            double seconds = sntTimeSpan / 1000000.0;
            double tmpRate = (bytes * 8) / seconds;
            if(peakEchoRate < tmpRate) {
                peakEchoRate = tmpRate;
            }
            long segmentCount = current.sntPacketCounter - first.sntPacketCounter - 2;
            // detect idling here...
            if(sntTimeSpan > (currentDelay/2)) {
                if(segmentCount > 0) {
                    if( (bytes / segmentCount) < 600 ) {
                        stopUplinkProbing();
                    }
                } else if(segmentCount == 0){
                    stopUplinkProbing();
                }
            }
        }
    }

	// downlink probe rate calculation
    private void checkProbeRateWindow() {
        // At least three probes are needed. The window spans the last three received.
        if (probes.size() >= 3) {
            Probe current = (Probe) probes.get(probes.size() - 1);
            Probe first = (Probe) probes.get(probes.size() - 3);
            ProbeProtocolHandler.ProbeValue cvalue = current.pvalue;
            ProbeProtocolHandler.ProbeValue fvalue = first.pvalue;

            long tttBetweenProbes = cvalue.receiveTime - fvalue.receiveTime;
            long bytes = current.txBytes - first.txBytes;
            double seconds = tttBetweenProbes / 1000000.0;
            double tmpRate = (bytes * 8) / seconds;
            if(peakProbeRate < tmpRate) {
                peakProbeRate = tmpRate;
            }
            long ackCount = current.rxBytes - first.rxBytes - 2;
            // detect idling here...
            if(5 < tttBetweenProbes && tttBetweenProbes > (currentDelay/2)) {
                if(ackCount > 0) {
                    if( (bytes / ackCount) < 600 ) {
                        stopProbing();
                    }
                } else if(ackCount <= 0){
                    stopProbing();
                }
            }
        }
    }

	private Thread startUplinkThread() {
        Thread t = new Thread() {
			public void run() {
				setName("ProbeClient:uplinkProbing");

				while ((!Thread.currentThread().isInterrupted()) && (!closed)) {
					try {
						while (state != 5 && !closed) { // is uplink probing state yet?
							// "this" is the uplink Thread object, the monitor wakeUplinkThread
							// notifies. The surrounding while re-checks state, so a wake-up that
							// does not enter state 5 puts the thread back to waiting.
							synchronized(this) {
								AppLog.debug("ProbeClient", "UplinkProbing thread waiting...");
								this.wait();
								if(closed) {
									AppLog.debug("ProbeClient", "UplinkProbing thread: probe client closed");
									break;
								} else {
									AppLog.debug("ProbeClient", "UplinkProbing thread continuing");
								}
		        			}
						}
					} catch (Exception e) {
						continue;
					}
					if(closed) {
						break;
					}
					// interval:
                    for(int i = 0; i < uplinkBurstCount; i++) {
                        sendUplinkProbe(0, burstPacketSize);
                    }
					lastUplinkTime = TimeUtils.elapsedRealtimeMillis();
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        Thread.yield();
                    }
					try {
						pacingIntervalMs = pacingIntervalMs(currentDelay);
						// Sleeps to the next multiple of the pacing interval on the elapsed clock,
						// always between 1 and pacingIntervalMs. For example, with an interval of
						// 40 ms and the clock at 1013 ms it sleeps 27 ms and wakes at 1040. The
						// interval is never 0 because networkMinInterval is at least 15.
						Thread.sleep(pacingIntervalMs - TimeUtils.elapsedRealtimeMillis() % pacingIntervalMs);
					} catch (InterruptedException e) {
						AppLog.warn("ProbeClient", "Uplink probing thread interrupted:\n" + e.toString());
					}
				}

                AppLog.debug("ProbeClient", "Uplink probing thread exited");
			}
        };

        t.start();
        return t;
	}

	private Echo newEcho() {
        long seq = 0;
        synchronized(echos) {
            // The seq is taken and the echo appended under one lock, so echos stays in ascending
            // seq order. findEchoFor and findPreviousEcho rely on this when scanning backwards.
            seq = echoCounter++;
            Echo echo = new Echo(seq, NetInfo.wifiConnected ? -1 : NetInfo.getNetworkType(), InterfaceStats.totalTxPackets(), InterfaceStats.totalTxBytes());
            echos.add(echo);
            notifyEchoSent(echo);
            return echo;
        }
	}


	// ------------------ Computed values -------------------------

	private Long echoOffset(Echo echo) {
		// Server token minus local receive time. The clocks are unrelated, so only differences
		// between such offsets carry meaning.
		return echo.evalue.token - echo.receivedAt;
	}

    private Long probeOffset(Probe probe) {
        return probe.pvalue.token - probe.pvalue.receiveTime;
    }

	private Long echoDelay(Echo echo) {
		return echo.sentAt - echo.evalue.token;
	}

    public double getPeakProbeRate() {
        return peakProbeRate;
    }

    public double getPeakEchoRate() {
        return peakEchoRate;
    }

    public int getState() {
		return state;
	}

	public void requestRefresh(boolean reset) {
		// Refreshes on reset, 3 s after the last request, or after 2 s while still waiting for the
		// first probe. Repeated calls within those windows send nothing.
		if(reset || lastProbeStartTime + 3000 < TimeUtils.syncedMillis() ||
				(state == 2 /*probing waiting*/ && lastProbeStartTime + 2000 < TimeUtils.syncedMillis())) {
            probeIntervalMs = uplinkIntervalMs(currentDelay);
			sendProbeRequest(probeIntervalMs, probeCount, probeSize);
		}
	}

	void notifyRateSample(final long rate, final long delay, final int network) {
		synchronized(listeners) {
			Iterator i = listeners.iterator();
	
			while(i.hasNext()) {
				ProbeListener plistener = (ProbeListener)i.next();
				plistener.onSample(rate, delay, network);
			}
		}
	}

    void processEcho(Echo echo) {
        Echo previousEcho = echo.findPreviousEcho();

        if(echo.isReceived() && previousEcho != null && previousEcho.isReceived()) {
            long recvtsSpan = echo.evalue.token - previousEcho.evalue.token;
            long sntTimeSpan = echo.sentAt - previousEcho.sentAt;
            currentDelay = (int)echo.getUplinkJitter();

            // detect congestion
            if(echo.getUplinkJitter() > sntTimeSpan && previousEcho.getUplinkJitter() > 0) {
                if (previousEcho.sameNetworkAs(echo)) {
                    long bytes = echo.sntByteCounter - previousEcho.sntByteCounter;
                    long packetsCount = (echo.sntPacketCounter - previousEcho.sntPacketCounter) - 1;

                    if (bytes > 0 && packetsCount > 0 && sntTimeSpan > 0
                            && (bytes / packetsCount) > 500) {
                        notifyCongestion(bytes, recvtsSpan, echo.getSentNetworkType());
                    }
                }
            }
        }

        synchronized(listeners) {
            // Notify listeners
            Iterator i = listeners.iterator();
            while(i.hasNext()) {
                ProbeListener plistener = (ProbeListener)i.next();
                plistener.onEchoReceived2(echo);
            }
        }
    }

    void notifyEchoSent(Echo echo) {
        synchronized(listeners) {
            // Notify listeners
            Iterator i = listeners.iterator();
            while(i.hasNext()) {
                ProbeListener plistener = (ProbeListener)i.next();
                plistener.onEchoLost(echo);
            }
        }
    }

    /*
     * Reports the delay from the given source address to the server, reduced by half the round trip time.
     * Ignored unless the echo was received, the source is known and the timestamp is non-zero.
     */
    void notifyDelayMeasured(Echo echo, String src, long latency) {
        // A zero timestamp, an unmatched or unreceived echo, or an unknown source produces no
        // trace.
        if(latency == 0 || echo == null || !echo.isReceived() || src == null) {
            return;
        }

        long roundTripTime = echo.rtt();
        // Half the round trip is subtracted as the one-way share. For example, a latency of 50000
        // with an rtt of 20000 reports 40000.
        latency -= (roundTripTime/2);

        synchronized(listeners) {
            Iterator i = listeners.iterator();
            while(i.hasNext()) {
                ProbeListener plistener = (ProbeListener)i.next();
                plistener.onTrace(
                    src,
                    serverAddress.getHostAddress(),
                    latency);
            }
        }
    }

    void processProbe(Probe probe) {
        Probe previousProbe = probe.findPreviousProbe(consecutiveFailures);
        if (previousProbe != null) {
            long tttBetweenProbes = probe.pvalue.receiveTime - previousProbe.pvalue.receiveTime;

            long serverTimeSpan = probe.pvalue.token - previousProbe.pvalue.token;

            // detect congestion and in consequence current rate:
            currentDelay = (int) probe.getProbeJitter();

            // Did the delay grow much?
            if (probeIntervalMs >= 20 && currentDelay/1000 > probeIntervalMs*3) {
                requestRefresh(true);
            }

            // detect congestion
            if(probe.getProbeJitter() > tttBetweenProbes && previousProbe.getProbeJitter() > 0) {
                if (previousProbe.isSameNetwork(probe)) {
                    long bytes = probe.txBytes - previousProbe.txBytes;
                    // consecutiveFailures is also passed to findPreviousProbe, which skips that
                    // many earlier probes. The window therefore widens by one probe per failed
                    // sample, and the same count is subtracted here.
                    long packetsCount = probe.rxBytes - previousProbe.rxBytes - consecutiveFailures;

                    if (bytes > 0 && packetsCount > 0 && tttBetweenProbes > 0
                            && (bytes / packetsCount) > 500) {
                        // A sample was reported, so the next window goes back to the immediately
                        // previous probe.
                        consecutiveFailures = 0; // reset congestion counter
                        notifyRateSample(bytes, tttBetweenProbes, probe.getNetworkType());
                    } else {
                        consecutiveFailures++;
                    }
                } else {
                    consecutiveFailures = 0;
                }
            } else {
                consecutiveFailures = 0;
            }
        }

        // Notify listeners
        synchronized(listeners) {
            Iterator i = listeners.iterator();
            while(i.hasNext()) {
                ProbeListener plistener = (ProbeListener)i.next();
                plistener.onProbeSent(probe, state);
            }
        }
    }

    void notifyReset() {
        // Notify listeners
        synchronized(listeners) {
            Iterator i = listeners.iterator();
            while(i.hasNext()) {
                ProbeListener plistener = (ProbeListener)i.next();
                plistener.onComplete();
            }
        }
    }

    void notifyCongestion(final long bytes, final long time, final int network) {
        // Notify listeners
        synchronized(listeners) {
            Iterator i = listeners.iterator();
            while(i.hasNext()) {
                ProbeListener plistener = (ProbeListener)i.next();
                plistener.onRoundTrip(bytes, time, network);
            }
        }
    }

    void removeListener(ProbeListener l) {
        synchronized(listeners) {
            listeners.remove(l);
        }
    }

    void clearListeners() {
        synchronized(listeners) {
            listeners.clear();
        }
    }

    /**
     * Sends downlink probe request
     *
     * @param delay
     * @param burstlen
     * @param size
     */
    synchronized void sendProbeRequest(final int delay,
                                       final int burstlen, final int size) {
    	ensureConnected();
        Echo e = newEcho();
        // e.seq ties the request to an echo, so the server's response can be matched in
        // handlePacket.
        ProbeProtocolHandler.sendProbeRequest(socket, delay, burstlen, size, 9000L, e.seq);
        this.probeIntervalMs = delay;
        this.probeCount = burstlen;
        this.probeSize = size;
        lastProbeStartTime = TimeUtils.syncedMillis();
        // A resend while probes are already arriving keeps state 3 instead of dropping back to
        // waiting.
        if(state != 3) { // not STATE_PROBING
            setState(2); // STATE_PROBING_WAITING
        }
    }

    /**
     * Sends an uplink echo request
     *
     * @param delay value sent with the request; 12 is used for the first echo when 0
     * @param size packet size
     */
    void sendUplinkProbe(final int delay, final int size) {
    	ensureConnected();
    	int burst = 12;
    	// 12 is sent only for the very first echo of a session with delay 0. Afterwards the given
    	// delay is sent as is.
    	if(!(echos.isEmpty()) || delay != 0 ) { // != begin
    		burst = delay;
		}
		// Sending from idle marks temporary activity. handleEcho returns to idle once a reply
		// arrives.
		if(state == 1) { // STATE_IDLE
			setState(4); // STATE_ACTIVE_TEMP
		}
    	Echo e = newEcho();
		ProbeProtocolHandler.sendEchoRequest(socket, e.seq, burst, size);
    }

	void setState(int state) {
		this.state = state;
		// Any non-idle state wakes the receiver, which sleeps while idle or after an IO error.
		// Only state 5 wakes the uplink thread.
		if(this.state != 1) { // not STATE_IDLE
			wakeReceiver();
		}
		if(this.state == 5 /* STATE_UPLINK_PROBING */) {
			wakeUplinkThread();
		}
	}

	/**
	 * Closes the current socket, if any, and creates a new one.
	 * 
	 * @throws SocketException
	 */
	void recreateSocket() throws SocketException {
		if(socket != null) {
			try {
				socket.close();
			} catch (Exception e) {
                AppLog.warn("ProbeClient", "Failed to close socket when reconstructing:\n" + e.toString());
			}
		}
		socket = new DatagramSocket();
		// This timeout drives the receiver's resend and idle handling.
		socket.setSoTimeout(5 /* s */ * 1000 /* ms */);
	}

	/**
	 * Resolves server name and recreates the socket
	 * 
	 * @throws SocketException
	 * @throws UnknownHostException 
	 */
	void resolveAndReconnect() throws SocketException, UnknownHostException {
		serverAddress = InetAddress.getByName(this.serverHost);
        recreateSocket();
	}

	/**
     * Starts downlink probing. When already recording, this will start with
     * new values immediately.
     * 
     * @param count
     * @param size
     * @return false when uplink probing is active
     */
    public synchronized boolean startProbing(final int count, final int size) {
    	if(state == /* STATE_UPLINK_PROBING */ 5) {
			return false; // don't stop uplink probing automatically (must stop explicitly instead)
    	}
        sendProbeRequest(uplinkIntervalMs(currentDelay), count, size);
        return true;
    }

    /**
     * Starts uplink probing
     * 
     * @param count
     * @param size
     */
    public synchronized void startUplinkProbing(
			int count, int size) {
    	ensureConnected();
    	// Downlink trains are stopped first, so server traffic does not mix with the uplink
    	// measurement.
    	if(state == 3) { // STATE_PROBING
        	stopProbing(); // are we still probing? then stop now
    	}
    	pacingIntervalMs = pacingIntervalMs(currentDelay);
		this.uplinkBurstCount = count;
		this.burstPacketSize = size;
		setState(5); // STATE_UPLINK_PROBING
	}

	/**
     * Stops downlink probing
     */
    public synchronized void stopProbing() {
		updateLastSendTime();

    	// Stop server response:
		ProbeProtocolHandler.sendProbeRequest(socket, 0, 0, 0, 0, 0);
		setState(1); // STATE_IDLE
    }

	synchronized void updateLastSendTime() {
		lastSendTime = TimeUtils.elapsedRealtimeMicros();
	}

    /**
     * Stops downlink or uplink probing if active
     */
	synchronized void cancelActiveMode() {
    	if ( state == 3 /* STATE_PROBING */ ) {
    		stopProbing();
    	}
    	else if ( state == 5 /* STATE_UPLINK_PROBING */ ) {
    		stopUplinkProbing();
    	}
    }

    /**
     * Stops uplink probing
     */
	public synchronized void stopUplinkProbing() {
		updateLastUplinkTime();
		setState(1); // STATE_IDLE
	}

	synchronized void updateLastUplinkTime() {
		lastSendTime = TimeUtils.elapsedRealtimeMicros();
	}

	/**
	 * Wakes the receiver thread if it is waiting
	 */
	void wakeReceiver() {
        synchronized (receiverThread) {
            receiverThread.notifyAll();
        }
	}

	void wakeUplinkThread() {
        synchronized (uplinkThread) {
            uplinkThread.notifyAll();
        }
	}


	/**
     * Adds listener to notify on events. Listener is not added if it already exists.
     * 
     * @param l
     */
    void addListener(ProbeListener l) {
        synchronized(listeners) {
            if(!listeners.contains(l)) {
                listeners.add(l);
            }
        }
    }

    /**
     * Resets values in this probing session
     */
    void reset() {
        // Each list is cleared under its own lock, together with the values the rate windows
        // derive from it.
        synchronized(probes) {
            probes.clear();
            consecutiveFailures = 0;
            lastProbe = null;
            peakProbeRate = 0;
        }
        synchronized(echos) {
            echos.clear();
            echoIndex = 0;
            peakEchoRate = 0;
        }
        currentDelay = 0;
        probeIntervalMs = 5;
        pacingIntervalMs = 5;
        baseEchoOffset = null;
        baseProbeOffset = null;
        minEchoDelay = null;
        minProbeDelay = null;
    }
    
    /**
     * Stops the threads and active probing and closes the socket
     */
    synchronized void close() {
        // Set first so that threads woken below see closed and leave their loops instead of
        // waiting again.
        closed = true;

        if(receiverThread != null && receiverThread.isAlive()) {
            try {
				wakeReceiver();
        	} catch(Exception e) {}
            receiverThread.interrupt();
        }
        if(uplinkThread != null && uplinkThread.isAlive()) {
            try {
				wakeUplinkThread();
			} catch(Exception e) {}
            uplinkThread.interrupt();
        }

        if(socket != null) {
        	// stop active modes
			if(state == 3 /* STATE_PROBING */) {
        		stopProbing(); // also sets idle state
        	} else if(state == 5 /* STATE_UPLINK_PROBING */) {
        		stopUplinkProbing(); // also sets idle state
        	}
        	socket.close();
        }
    }


	void ensureConnected() {
        // we connect the UDP in latest possible point
		// NOTE: if we want to check device ip address later, we can only do that after receiving an UDP packet in socket!
        if(socket != null && serverAddress != null) {
	        // Connects only once per socket. recreateSocket makes a fresh unconnected socket, so
	        // each reconnect re-evaluates the local address.
	        if (!socket.isConnected()) {
	        	socket.connect(serverAddress, serverPort);
	        	// Tri-state: an earlier known result becomes null when the connected local address
	        	// differs from the last one. The address is read only after connect, since an
	        	// unconnected UDP socket has no chosen route.
	        	if (localAddressChanged != null) {
	        		if (localAddress == null || !localAddress.equals(socket.getLocalAddress())) {
	        			localAddressChanged = null; // address changed, we don't know this for sure
	        		}
	        	}
	        	localAddress = socket.getLocalAddress();
	        }
    	}
	}

	/**
	 * Echo bound to this client, so delays use the client's current base offsets and minimums.
	 */
	public class Echo extends com.pelnevel.appanalyzer.Echo {
		private Echo previousEcho;
		private long echoDelayBase;
		TelephonyManager telephonyManager = (TelephonyManager)ProbeClient.this.context.getSystemService( Context.TELEPHONY_SERVICE );

		Echo(long seq, int network, long sntCtr, long byteCtr) {
            super(seq, network, sntCtr, byteCtr);
		}

        @Override
		void onReceived(ProbeProtocolHandler.EchoReply evalue, long rcvCtr, long byteCtr) {
			this.receivedNetworkType = NetInfo.wifiConnected ? -1 : NetInfo.getNetworkType();
			this.rcvByteCounter = byteCtr;
			this.rcvPacketCounter = rcvCtr;
			this.evalue = evalue;
            this.receivedAt = this.evalue.receiveTime;

            // calculate delay if possible
            if(baseEchoOffset != null) {
	        	// Uplink delay relative to the base offset. It is -1 until a base exists, so the
	        	// first echoes of a session carry no delay.
	        	echoDelayBase = evalue.token + baseEchoOffset - sentAt;
	        } else {
                echoDelayBase = -1;
	        }
		}
        
        /**
         * The result is cached after the first search. It picks the newest echo sent strictly
         * earlier, or null for the first echo.
         */
        Echo findPreviousEcho() {
            if(previousEcho == null) {
                synchronized(echos) {
                    // find the previous echo by searching backwards from the last seen
                    for(int i = echos.size() - 1; i >= 0; i--) {
                        if(((Echo)echos.get(i)).sentAt < sentAt) {
                            previousEcho = ((Echo)echos.get(i));
                            break;
                        }
                    }
                }
            }
            return previousEcho;
        }

        /**
         * Requires minEchoDelay to be set, which handleEcho and handleUplinkEcho do once a base
         * echo is seen. Unboxing a null throws.
         */
        long getUplinkJitter() {
            return echoDelayBase - minEchoDelay;
        }
        
        long getEchoOffset() {
            return echoDelayBase;
        }

        long getDownlinkDelay() {
            if(baseProbeOffset != null && evalue != null) {
                return evalue.receiveTime + baseProbeOffset - evalue.token;
            }
            return -1;
        }
	}

	/**
	 * One received downlink probe packet, with interface counters read before parsing and a
	 * downlink delay adjusted by the base offset.
	 */
	public class Probe {
		long rxBytes;
        long txBytes;
        public ProbeProtocolHandler.ProbeValue pvalue;
        long adjustedTime;
        int networkType;
        Probe previousProbe;
        
        Probe(ProbeProtocolHandler.ProbeValue pvalue, long rcvCtr, long sntCtr) {
            this.rxBytes = rcvCtr;
            this.txBytes = sntCtr;
            this.pvalue = pvalue;
            // -1 when constructed before the first probe set the base offset.
            if(baseProbeOffset != null) {
	            adjustedTime = this.pvalue.receiveTime + baseProbeOffset - this.pvalue.token;
	        } else {
                adjustedTime = -1;
	        }
            // fill in previous probe
            if(lastProbe != null) {
                previousProbe = lastProbe;
            }
            lastProbe = this;
            this.networkType = NetInfo.wifiConnected ? -1 : NetInfo.getNetworkType();
		}

		int getNetworkType() {
			return this.networkType;
		}

		Probe findPreviousProbe(int missingCount) {
            // A cached previous probe is reused only when no probes are to be skipped. With
            // missingCount 2, the third earlier probe by receive time is chosen and the cache is
            // overwritten.
            if(previousProbe == null || missingCount > 0) {
			synchronized(probes) {
				// find the previous probe by searching backwards from the last seen
                    for(int i = probes.size() - 1; i >= 0; i--) {
					// Strictly earlier receive time only, so a probe never pairs with itself. The
					// result stays null when none is earlier.
					if(((Probe)probes.get(i)).pvalue.receiveTime < pvalue.receiveTime) {
                            if(missingCount > 0) {
                                missingCount--;
                                continue;
                            }
						previousProbe = ((Probe)probes.get(i));
						break;
					}
				}
			}
            }
			return previousProbe;
		}

        long getProbeDelay() {
            return adjustedTime;
        }

        long getProbeJitter() {
		// -1 until a base probe has set the minimum.
		if(minProbeDelay == null) {
			return -1;
		}
            return adjustedTime - minProbeDelay;
        }

		boolean isSameNetwork(Probe other) {
			return this.networkType == other.networkType;
		}
	}
}
