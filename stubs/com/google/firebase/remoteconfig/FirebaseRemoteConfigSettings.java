// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (com.google.firebase:firebase-config), not served by the registry.
package com.google.firebase.remoteconfig;

/**
 * Fetch settings. There is no server behind this stand-in, so they are only kept for reading back.
 */
public class FirebaseRemoteConfigSettings {
    private final long minimumFetchIntervalInSeconds;
    private final long fetchTimeoutInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
        this.fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }

    public long getFetchTimeoutInSeconds() {
        return fetchTimeoutInSeconds;
    }

    public static class Builder {
        private long minimumFetchIntervalInSeconds = 12 * 3600L;
        private long fetchTimeoutInSeconds = 60L;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            if (seconds < 0) {
                throw new IllegalArgumentException("Minimum fetch interval " + seconds + " is negative");
            }
            this.minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public Builder setFetchTimeoutInSeconds(long seconds) {
            if (seconds < 0) {
                throw new IllegalArgumentException("Fetch timeout " + seconds + " is negative");
            }
            this.fetchTimeoutInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
