package contacts

/** The name the contacts database gives the groups DAO. */
typealias ViewModelProviderFactory = GroupDaoImpl
