package app.ads7;

/** A full-screen ad a manager holds once a load succeeded. */
public interface LoadedAd {
    boolean isLoaded();
}
