package calls

/** x6.CallRegistry under the name the call screen's update task uses. */
typealias CallState = x6.CallRegistry
