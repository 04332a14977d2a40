/*
 * A load step: tryStart reports whether a load began, and cancel stops it.
 */
package app.imagecache;

public interface Generator {
    boolean tryStart();
    void cancel();
}
