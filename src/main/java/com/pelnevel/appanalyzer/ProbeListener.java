/*
 * Declares the callbacks a ProbeClient delivers to listeners added through ProbeController:
 * traces, receive samples, sent probes, lost and received echoes, round trips and completion.
 */
package com.pelnevel.appanalyzer;

interface ProbeListener {
    void onTrace(String fromIP, String hostname, long owd);

    void onSample(long bytesReceived, long packetsReceived, int lastSeq);
    
    void onProbeSent(ProbeClient.Probe probe, int failed);

    void onEchoLost(ProbeClient.Echo lost);

    void onEchoReceived2(ProbeClient.Echo echo);

    void onRoundTrip(long stamp, long start, int seq);

    void onComplete();
}
