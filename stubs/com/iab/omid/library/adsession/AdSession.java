// Stand-in for the Open Measurement SDK's ad session (ad verification SDK, not served): a session
// is started, then finished, under a configuration.
package com.iab.omid.library.adsession;

public class AdSession {
    private final AdSessionConfiguration configuration;
    private boolean started;
    private boolean finished;

    public AdSession(AdSessionConfiguration configuration) {
        this.configuration = configuration;
    }

    public void start() {
        started = true;
    }

    public void finish() {
        finished = true;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isFinished() {
        return finished;
    }

    public AdSessionConfiguration getAdSessionConfiguration() {
        return configuration;
    }
}
