package backend

/** The view model class names a component builds ([keys]) and the builder that makes them. */
class CctBackendLookup(@JvmField val keys: Set<String>, @JvmField val builder: Any)
