/*
 * Wraps one public ArrayDeque, created empty with no preset capacity.
 */
package app.gif;

import java.util.ArrayDeque;

public final class ArrayPool {
    public final ArrayDeque pool = new ArrayDeque<>(0);
}
