// Stand-in for comScore's Configuration (see Analytics.java): the publisher clients added to it.
package com.comscore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Configuration {
    private final Map<String, PublisherConfiguration> publishers = new ConcurrentHashMap<>();

    Configuration() {}

    public void addClient(PublisherConfiguration client) {
        publishers.put(client.getPublisherId(), client);
    }

    public PublisherConfiguration getPublisherConfiguration(String publisherId) {
        return publishers.get(publisherId);
    }
}
