package ads.holder;

/**
 * A reference that a load or show step hands on (a listener, continuation, dialog or activity);
 * the step that uses it clears it, so it is used at most once and not kept alive.
 */
public final class LoadCallbackHolder {
    public Object value;

    public LoadCallbackHolder(Object value) {
        this.value = value;
    }
}
