package store

/** The name the home screen gives the product ids. */
typealias ProductIds = app.common.CursorUtil
