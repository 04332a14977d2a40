package adapters

/** The name the Kotlin DAOs give the deletion adapter. */
typealias EntityDeletionAdapter = DeletionAdapter
