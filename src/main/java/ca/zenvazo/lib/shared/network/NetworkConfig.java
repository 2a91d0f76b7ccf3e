/*
 * Holds the settings Network reads when it builds a client: a base URI, connect, read and write
 * timeouts each with its unit, cache directory and size, required headers, global cookies, a
 * logging tag and an SSL flag. Instances come only from the nested Builder, which changes one
 * private working config through its setters. Each build call hands out a new instance, so later
 * scalar setter calls leave an already built config unchanged. The header and cookie sets pass
 * through DefensiveUtil.copySet both when copied and when read.
 */
package ca.zenvazo.lib.shared.network;

import android.net.Uri;

import ca.zenvazo.lib.shared.exception.BMNullArgumentException;
import ca.zenvazo.lib.shared.util.AppCompatUtil;
import ca.zenvazo.lib.shared.util.DefensiveUtil;
import ca.zenvazo.lib.shared.util.log.LogFactory;

import java.io.File;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@Deprecated
public class NetworkConfig {
    private int connectTimeout;
    private TimeUnit connectTimeUnit;
    private Set<NetworkCookie> globalNetworkCookies;
    private File cacheDirectory;
    private int cacheSize;
    private String loggingTag;
    private int readTimeout;
    private TimeUnit readTimeUnit;
    private Set<NetworkHeader> requiredHeaders;
    private Uri uri;
    private int writeTimeout;
    private TimeUnit writeTimeUnit;
    private boolean isSslDisabled;

    /**
     * Every field is compared, including the unit of each timeout, so 20 seconds and 20000
     * milliseconds are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NetworkConfig that = (NetworkConfig) o;

        if (connectTimeout != that.connectTimeout) return false;
        if (readTimeout != that.readTimeout) return false;
        if (writeTimeout != that.writeTimeout) return false;
        if (cacheSize != that.cacheSize) return false;
        if (isSslDisabled != that.isSslDisabled) return false;
        if (uri != null ? !uri.equals(that.uri) : that.uri != null) return false;
        if (connectTimeUnit != that.connectTimeUnit) return false;
        if (readTimeUnit != that.readTimeUnit) return false;
        if (writeTimeUnit != that.writeTimeUnit) return false;
        if (cacheDirectory != null ? !cacheDirectory.equals(that.cacheDirectory) : that.cacheDirectory != null)
            return false;
        if (requiredHeaders != null ? !requiredHeaders.equals(that.requiredHeaders) : that.requiredHeaders != null)
            return false;
        if (globalNetworkCookies != null ? !globalNetworkCookies.equals(that.globalNetworkCookies) : that.globalNetworkCookies != null)
            return false;
        return loggingTag != null ? loggingTag.equals(that.loggingTag) : that.loggingTag == null;

    }

    /**
     * Folds in the same fields as equals, each with a multiply-by-31 step, so equal configs
     * produce equal hashes.
     */
    @Override
    public int hashCode() {
        int result = uri != null ? uri.hashCode() : 0;
        result = 31 * result + connectTimeout;
        result = 31 * result + (connectTimeUnit != null ? connectTimeUnit.hashCode() : 0);
        result = 31 * result + readTimeout;
        result = 31 * result + (readTimeUnit != null ? readTimeUnit.hashCode() : 0);
        result = 31 * result + writeTimeout;
        result = 31 * result + (writeTimeUnit != null ? writeTimeUnit.hashCode() : 0);
        result = 31 * result + (cacheDirectory != null ? cacheDirectory.hashCode() : 0);
        result = 31 * result + cacheSize;
        result = 31 * result + (requiredHeaders != null ? requiredHeaders.hashCode() : 0);
        result = 31 * result + (globalNetworkCookies != null ? globalNetworkCookies.hashCode() : 0);
        result = 31 * result + (loggingTag != null ? loggingTag.hashCode() : 0);
        result = 31 * result + (isSslDisabled ? 1 : 0);
        return result;
    }

    /**
     * Leaves every field at its Java default: zero timeouts and cache size, and null units, URI
     * and sets; only the no-argument Builder fills in the timeout defaults.
     */
    private NetworkConfig() {
    }

    /**
     * Fields are assigned directly, except the header and cookie sets, which go through
     * DefensiveUtil.copySet. A null source throws NullPointerException on the first field read.
     */
    private NetworkConfig(NetworkConfig networkConfig) {
        this.uri = networkConfig.uri;
        this.connectTimeout = networkConfig.connectTimeout;
        this.connectTimeUnit = networkConfig.connectTimeUnit;
        this.readTimeout = networkConfig.readTimeout;
        this.readTimeUnit = networkConfig.readTimeUnit;
        this.writeTimeout = networkConfig.writeTimeout;
        this.writeTimeUnit = networkConfig.writeTimeUnit;
        this.cacheDirectory = networkConfig.cacheDirectory;
        this.cacheSize = networkConfig.cacheSize;
        this.requiredHeaders = DefensiveUtil.copySet(networkConfig.requiredHeaders);
        this.globalNetworkCookies = DefensiveUtil.copySet(networkConfig.globalNetworkCookies);
        this.loggingTag = networkConfig.loggingTag;
        this.isSslDisabled = networkConfig.isSslDisabled;
    }

    public Uri getBaseUri() {
        return uri;
    }

    public File getCacheDirectory() {
        return cacheDirectory;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public TimeUnit getConnectTimeUnit() {
        return connectTimeUnit;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public Set<NetworkCookie> getGlobalCookies() {
        return DefensiveUtil.copySet(globalNetworkCookies);
    }

    public String getLoggingTag() {
        return loggingTag;
    }

    public TimeUnit getReadTimeUnit() {
        return readTimeUnit;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public Set<NetworkHeader> getRequiredHeaders() {
        return DefensiveUtil.copySet(requiredHeaders);
    }

    public TimeUnit getWriteTimeUnit() {
        return writeTimeUnit;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public boolean isSslDisabled() {
        return isSslDisabled;
    }

    @Override
    public String toString() {
        return "NetworkConfig{" +
                "uri=" + uri +
                ", connectTimeout=" + connectTimeout +
                ", connectTimeUnit=" + connectTimeUnit +
                ", readTimeout=" + readTimeout +
                ", readTimeUnit=" + readTimeUnit +
                ", writeTimeout=" + writeTimeout +
                ", writeTimeUnit=" + writeTimeUnit +
                ", cacheDirectory=" + cacheDirectory +
                ", cacheSize=" + cacheSize +
                ", requiredHeaders=" + requiredHeaders +
                ", globalNetworkCookies=" + globalNetworkCookies +
                ", loggingTag='" + loggingTag + '\'' +
                ", isSslDisabled=" + isSslDisabled +
                '}';
    }

    /**
     * Holds one private working config for its whole life; setters write straight into it and
     * build returns a new instance made from it.
     */
    public static class Builder {
        public static final int DEFAULT_CONNECT_TIMEOUT = 20;
        public static final int DEFAULT_READ_TIMEOUT = 20;
        public static final int DEFAULT_WRITE_TIMEOUT = 20;
        public static final TimeUnit DEFAULT_TIME_UNIT = TimeUnit.SECONDS;
        private final NetworkConfig networkConfig;

        /**
         * Only this constructor applies the 20-second defaults; the copy constructor keeps
         * whatever timeouts the given config has, zero included.
         */
        public Builder() {
            networkConfig = new NetworkConfig();
            networkConfig.connectTimeout = DEFAULT_CONNECT_TIMEOUT;
            networkConfig.connectTimeUnit = DEFAULT_TIME_UNIT;
            networkConfig.readTimeout = DEFAULT_READ_TIMEOUT;
            networkConfig.readTimeUnit = DEFAULT_TIME_UNIT;
            networkConfig.writeTimeout = DEFAULT_WRITE_TIMEOUT;
            networkConfig.writeTimeUnit = DEFAULT_TIME_UNIT;

        }

        public Builder(NetworkConfig networkConfig) {
            this.networkConfig = new NetworkConfig(networkConfig);
        }

        public NetworkConfig build() {
            NetworkConfig finishedConfig = new NetworkConfig(networkConfig);
            LogFactory.newInstance().d("NetworkConfig.Builder building " + finishedConfig.toString());
            return finishedConfig;
        }

        /**
         * newRetrofitClient calls toString on this value, so it must be set before a client is
         * created.
         */
        public Builder setBaseUri(Uri baseUri) {
            networkConfig.uri = baseUri;
            return this;
        }

        public Builder setConnectionTimeout(int timeout, TimeUnit timeUnit) {
            networkConfig.connectTimeout = timeout;
            networkConfig.connectTimeUnit = timeUnit;
            return this;
        }

        /**
         * The cookie set is created on the first call. A cookie equal to one already present, as
         * NetworkCookie.equals decides, is removed and re-added, so the newest object replaces the
         * old one.
         */
        public Builder setGlobalCookie(NetworkCookie globalNetworkCookie) {
            if (globalNetworkCookie == null) {
                throw new BMNullArgumentException("value can not be null.");
            }
            if (networkConfig.globalNetworkCookies == null) {
                networkConfig.globalNetworkCookies = AppCompatUtil.createSet();
            }
            if (networkConfig.globalNetworkCookies.contains(globalNetworkCookie)) {
                networkConfig.globalNetworkCookies.remove(globalNetworkCookie);
            }
            networkConfig.globalNetworkCookies.add(globalNetworkCookie);
            return this;
        }

        public Builder setCacheDirectory(File cacheDirectory) {
            networkConfig.cacheDirectory = cacheDirectory;
            return this;
        }

        /**
         * Network sets up a cache only when this is positive and a cache directory is also set.
         */
        public Builder setCacheSize(int cacheSize) {
            networkConfig.cacheSize = cacheSize;
            return this;
        }

        /**
         * newRetrofitClient runs its trust-store setup only when this is true.
         */
        public Builder setIsSslDisabled(boolean isSslDisabled) {
            networkConfig.isSslDisabled = isSslDisabled;
            return this;
        }

        /**
         * Passed to the logging interceptor that Network appends to every client it builds.
         */
        public Builder setNetworkLoggingTag(String loggingTag) {
            networkConfig.loggingTag = loggingTag;
            return this;
        }

        public Builder setReadTimeout(int readTimeout, TimeUnit timeUnit) {
            networkConfig.readTimeout = readTimeout;
            networkConfig.readTimeUnit = timeUnit;
            return this;
        }

        /**
         * Same pattern as setGlobalCookie: the set is created on the first call, and an equal
         * header is swapped for the new one.
         */
        public Builder setRequiredHeader(NetworkHeader header) {
            if (header == null) {
                throw new BMNullArgumentException("value can not be null.");
            }
            if (networkConfig.requiredHeaders == null) {
                networkConfig.requiredHeaders = AppCompatUtil.createSet();
            }
            if (networkConfig.requiredHeaders.contains(header)) {
                networkConfig.requiredHeaders.remove(header);
            }
            networkConfig.requiredHeaders.add(header);
            return this;
        }

        /**
         * Stores the caller's set itself, so later setRequiredHeader calls add to that same set.
         * Passing null drops all headers until setRequiredHeader creates a new set.
         */
        public Builder setRequiredHeaders(Set<NetworkHeader> requiredHeaders) {
            networkConfig.requiredHeaders = requiredHeaders;
            return this;
        }

        public Builder setWriteTimeout(int writeTimeout, TimeUnit timeUnit) {
            networkConfig.writeTimeout = writeTimeout;
            networkConfig.writeTimeUnit = timeUnit;
            return this;
        }

        @Override
        public String toString() {
            return "NetworkConfig.Builder{" +
                    "networkConfig=" + networkConfig +
                    '}';
        }
    }
}
