/*
 * Carries the outcome of one latency test against a named server: its addresses, mean round trip,
 * loss, jitter, a deviation figure, the per-sequence samples, duplicate replies, and an error kind
 * with a message. Fields are package-private and filled by other code. Getters read them, and
 * toJSONObject and toJSON serialise them, with LatencySample supplying each sample's seq and rtt.
 */
package com.pelnevel.appanalyzer;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Instrumented
public class LatencyResult {
    public enum Error {
        NETWORK, NOT_FOUND, NOT_RESPONDING,
        OTHER
    }

    //Timestamp of latency test
    String timestamp;
    //name of the server which has been tested
    String serverName;

    //IP address of the v4 server which has been tested
    String serverIPv4;

    //IP address of the v6 server which has been tested
    String serverIPv6;

    //Average round trip time for latency data
    int latencyRT = -1;
    //loss = -1.0: loss unknown
    double loss = -1.0;
    //jitter = -1.0: jitter unknown
    double jitter = -1.0;
    /**
     * Serialised under the key variance in both JSON and toString, and -1.0 when unset, like loss
     * and jitter.
     */
    double meanAverageDeviation = -1.0;

    /**
     * Raw lists of LatencySample objects; toJSONObject casts each element to LatencySample.
     */
    List latencies;

    List duplicates;

    Error error;

    String errorMessage;


    public List<LatencySample> getDuplicates() {
        return duplicates;
    }

    public Error getError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public double getJitter() {
        return jitter;
    }

    public List<LatencySample> getLatencies() {
        return latencies;
    }

    public int getLatencyRT() {
        return latencyRT;
    }

    public double getLoss() {
        return loss;
    }

    public double getMeanAverageDeviation() {
        return meanAverageDeviation;
    }

    public String getServerIPv4() {
        return serverIPv4;
    }

    public String getServerIPv6() {
        return serverIPv6;
    }

    public String getServerName() {
        return serverName;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String toJSON() {
        JSONObject json = this.toJSONObject();
        // toJSONObject never returns null, so the instrumented toString is always the branch
        // taken.
        return json == null ? json.toString() : JSONObjectInstrumentation.toString(json);
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        JSONArray latArray;
        // A null list or a bad element ends the try silently, so the result keeps only the keys
        // put before the failure; for example, null latencies still give the scalar fields but
        // neither sample array.
        try {
            // With Android's org.json, passing a null value to put removes the key, so unset
            // strings and a null error are simply absent.
            json.put("timestamp", timestamp);
            json.put("serverName", serverName);
            json.put("serverIPv4", serverIPv4);
            json.put("serverIPv6", serverIPv6);

            json.put("latencyRT", latencyRT);
            json.put("loss", loss);
            json.put("jitter", jitter);
            json.put("variance", meanAverageDeviation);
            json.put("error", error);
            json.put("errorMessage", errorMessage);
            // An empty list adds no array key at all, so readers must treat a missing key as no
            // samples.
            if(latencies.size() > 0 ){
                latArray = new JSONArray();
                for(Object latency : latencies) {
                    LatencyResult.LatencySample s = (LatencyResult.LatencySample) latency;
                    latArray.put(s.toJsonObject());
                }
                json.put("latencies", latArray);
            }
            if(duplicates.size() > 0 ){
                latArray = new JSONArray();
                for(Object latency : duplicates) {
                    LatencyResult.LatencySample s = (LatencyResult.LatencySample) latency;
                    latArray.put(s.toJsonObject());
                }
                json.put("duplicateLatencies", latArray);
            }
        } catch (Exception ignored) {}
        return json;
    }

    @Override
    public String toString() {
        // Lists latencies but leaves duplicates out.
        return "LatencyResult{" +
                "timestamp='" + timestamp + '\'' +
                ", serverName='" + serverName + '\'' +
                ", serverIPv4='" + serverIPv4 + '\'' +
                ", serverIPv6='" + serverIPv6 + '\'' +
                ", latencyRT=" + latencyRT +
                ", loss=" + loss +
                ", jitter=" + jitter +
                ", variance=" + meanAverageDeviation +
                ", latencies=" + latencies +
                ", error=" + error +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }

    /**
     * One reply's sequence number and round-trip time, fixed at construction.
     */
    @Instrumented
    public static class LatencySample {
        private int seq;

        private int rtt;

        public LatencySample(int seq, int rtt) {
            this.seq = seq;
            this.rtt = rtt;
        }

        JSONObject toJsonObject() {
            JSONObject json = new JSONObject();
            try {
                json.put("seq", seq);
                json.put("rtt", rtt);
            } catch (Exception ignored) {}

            return json;
        }

        public int getRTT() {
            return rtt;
        }

        public int getSeq() {
            return seq;
        }

        public String toJSON() {
            JSONObject json = this.toJsonObject();
            // Takes the same always-instrumented path as LatencyResult.toJSON.
            return json == null ? json.toString() : JSONObjectInstrumentation.toString(json);
        }

        @Override
        public String toString() {
            return "LatencySample{" +
                    "seq=" + seq +
                    ", rtt=" + rtt +
                    '}';
        }
    }

}
