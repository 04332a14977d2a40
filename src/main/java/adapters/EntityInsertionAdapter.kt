package adapters

/** The name the Kotlin DAOs give the insertion adapter. */
typealias EntityInsertionAdapter = InsertionAdapter
