package com.android.call.color.app.fragments.my_list

/** The tabs of My list: themes used, themes downloaded, the user's own themes. */
enum class MyThemTab { USED, DOWNLOAD, CUSTOM }
