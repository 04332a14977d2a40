package appconfig

/** app.analytics.ScreenNames under the name home uses. */
typealias Screens = app.analytics.ScreenNames

/** app.analytics.AnalyticsEvents under the name home uses. */
typealias TrackingEvents = app.analytics.AnalyticsEvents
