package annotations

/** Marks the constructor that a custom view is inflated through (context and attributes). */
@Target(AnnotationTarget.CONSTRUCTOR)
annotation class NativeDefaults
