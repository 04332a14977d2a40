/*
 * Single-method check that reports whether something is ready for use.
 */
package ads.loader;

public interface Readiness {

    boolean isReady();
}
