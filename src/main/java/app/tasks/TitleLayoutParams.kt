package app.tasks

import android.view.ViewGroup

/** The layout of an action mode's title view: [width] wide, as tall as its text. */
class TitleLayoutParams(width: Int) : ViewGroup.LayoutParams(width, WRAP_CONTENT)
