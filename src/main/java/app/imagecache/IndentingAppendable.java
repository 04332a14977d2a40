/*
 * Appendable wrapper that writes two spaces before the very first output and before output that
 * follows any append ending in a newline.
 */
package app.imagecache;

import java.io.IOException;

public final class IndentingAppendable implements Appendable {
    private static final String INDENT = "  ";
    public final Appendable delegate;
    /**
     * Despite its name, true means an indent is still owed before the next output.
     */
    public boolean printedIndentation = true;

    public IndentingAppendable(Appendable delegate) {
        this.delegate = delegate;
    }

    @Override
    public Appendable append(CharSequence csq) throws IOException {
        if (csq == null) {
            csq = "";
        }
        return append(csq, 0, csq.length());
    }

    @Override
    public Appendable append(CharSequence csq, int start, int end) throws IOException {
        if (csq == null) {
            csq = "";
        }
        boolean indentPending = this.printedIndentation;
        Appendable appendable = this.delegate;
        if (indentPending) {
            this.printedIndentation = false;
            appendable.append(INDENT);
        }
        // Only the chunk's last character is checked; for a chunk of a, newline, b, newline, only
        // a is indented, and the indent is owed again for the next call.
        this.printedIndentation = csq.length() > 0 && csq.charAt(end - 1) == '\n';
        appendable.append(csq, start, end);
        return this;
    }

    @Override
    public Appendable append(char c) throws IOException {
        if (this.printedIndentation) {
            this.printedIndentation = false;
            this.delegate.append(INDENT);
        }
        this.printedIndentation = c == '\n';
        this.delegate.append(c);
        return this;
    }
}
