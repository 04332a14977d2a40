package com.android.call.color.app.adapters

/** The recent searches' adapter: ThemeAdapter's type 0 rows, whose clicks RecentSearchItemClick and RecentSearchMenuClick are. */
typealias RecentSearchAdapter = ThemeAdapter
