package app.fakecall

/** The graph's entry for injecting FakeVideoCallActivity. */
interface VideoCallLogHandler
