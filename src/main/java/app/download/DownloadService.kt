package app.download

/** api.DownloadService under the name the files that import it from here use. */
typealias DownloadService = api.DownloadService
