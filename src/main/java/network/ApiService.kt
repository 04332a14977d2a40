package network

/** api.ApiService under the name the files that import it from here use. */
typealias ApiService = api.ApiService
