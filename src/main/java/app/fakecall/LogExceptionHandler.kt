package app.fakecall

/** The graph's entry for injecting DummyCallActivity. */
interface LogExceptionHandler
