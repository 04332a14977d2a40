/*
 * Abstract base holding a final int code, requiring subclasses to define hashCode.
 */
package app.audio;

public abstract class CodedValue {
    public final int code;

    public CodedValue(int code) {
        this.code = code;
    }

    @Override
    public abstract int hashCode();
}
