// Stand-in for androidx.hilt:hilt-work's @HiltWorker annotation (library not served here).
package androidx.hilt.work

/**
 * Marks a ListenableWorker whose constructor is @AssistedInject, so a Hilt worker factory can
 * build it. Without the Hilt annotation processor this is a marker only.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class HiltWorker
