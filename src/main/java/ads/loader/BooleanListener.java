/*
 * Callback that receives a single boolean each time a watched value changes.
 */
package ads.loader;

public interface BooleanListener {
    void onChanged(boolean value);
}
