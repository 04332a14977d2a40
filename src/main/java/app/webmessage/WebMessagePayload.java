/*
 * Holds a web message as either string data (type 0) or array-buffer data (type 1), and allows
 * string data to be read only from a string payload.
 */
package app.webmessage;

import java.util.Objects;

import app.text.StringUtils;

public final class WebMessagePayload {
    public final String stringData;
    // 0 for string data, 1 for array buffer data
    public final int type;

    public WebMessagePayload(String data) {
        this.stringData = data;
        this.type = 0;
    }

    public final String getStringData() {
        int i = this.type;
        if (i == 0) {
            return this.stringData;
        }
        // A type-1 payload throws IllegalStateException, and its message, built with
        // StringUtils.appendAll, names the payload's type.
        throw new IllegalStateException(StringUtils.appendAll(new StringBuilder("Wrong data accessor type detected. "), i != 0 ? i != 1 ? "Unknown" : "ArrayBuffer" : "String", " expected, but got ", "String"));
    }

    public WebMessagePayload(byte[] bytes) {
        Objects.requireNonNull(bytes);
        this.stringData = null;
        this.type = 1;
    }
}
