// Stand-in for Conviva's ConvivaException (video analytics; served as com.conviva.sdk:conviva-core-sdk, whose
// client sends its heartbeats to Conviva's gateway, which no machine here may reach): the error a Conviva
// client call reports. The Vidi player's Conviva files catch it; they name the client's classes by shrunk names.
package com.conviva.api;

public class ConvivaException extends Exception {
    public ConvivaException(String message) {
        super(message);
    }
}
