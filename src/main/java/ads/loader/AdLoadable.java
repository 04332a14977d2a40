package ads.loader;

/**
 * A full-screen ad the start screens load together and ask for readiness.
 */
public interface AdLoadable extends Readiness, ResultCallback, StringListener {
}
