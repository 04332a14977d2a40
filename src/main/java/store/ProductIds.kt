package store

/** app.common.CursorUtil (the products the app sells) under the name home uses. */
typealias ProductIds = app.common.CursorUtil
