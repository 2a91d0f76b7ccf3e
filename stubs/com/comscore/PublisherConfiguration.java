// Stand-in for comScore's PublisherConfiguration (see Analytics.java): a publisher id and its persistent labels.
package com.comscore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PublisherConfiguration {
    private final String publisherId;
    private final Map<String, String> persistentLabels = new ConcurrentHashMap<>();

    private PublisherConfiguration(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPersistentLabel(String name, String value) {
        persistentLabels.put(name, value);
    }

    public String getPersistentLabel(String name) {
        return persistentLabels.get(name);
    }

    public static final class Builder {
        private String publisherId;

        public Builder publisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(publisherId);
        }
    }
}
