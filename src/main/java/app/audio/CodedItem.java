/*
 * Abstract base that fixes one int code at construction.
 */
package app.audio;

public abstract class CodedItem {
    public final int code;

    public CodedItem(int code) {
        this.code = code;
    }
}
