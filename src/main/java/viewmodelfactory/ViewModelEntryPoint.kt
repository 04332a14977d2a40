package viewmodelfactory

import backend.CctBackendLookup

/** Gives the view models a component can build, and their builder. */
interface ViewModelEntryPoint {
    fun backendLookup(): CctBackendLookup
}
