package components

/** A holder of a component of the app's graph (the application, an activity, a fragment). */
interface GeneratedComponentManager {
    fun generatedComponent(): Any
}
