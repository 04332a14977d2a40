/*
 * Callback that receives one text message per notification.
 */
package ads.loader;

public interface StringListener {
    void onMessage(String message);
}
