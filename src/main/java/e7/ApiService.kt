package e7

/** The catalog API (api.ApiService) under the package the sync worker imports it from. */
typealias ApiService = api.ApiService
