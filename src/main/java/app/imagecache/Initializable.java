/*
 * Single-method contract for objects that need an explicit setup call.
 */
package app.imagecache;

public interface Initializable {

    void initialize();
}
