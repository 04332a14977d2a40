package service

// RoutingViewModel imports the services from this package; they are the ones in package api.
typealias ApiService = api.ApiService
typealias DownloadService = api.DownloadService
