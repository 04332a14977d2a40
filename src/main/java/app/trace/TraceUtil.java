package app.trace;

import android.os.Trace;

/** Tracing utilities. */
public final class TraceUtil {

  /**
   * Holds static helpers only, so it is never instantiated.
   */
  private TraceUtil() {}

  /**
   * Returns whether trace event recording is currently enabled.
   */
  public static boolean isTraceEnabled() {
    return Trace.isEnabled();
  }
}
