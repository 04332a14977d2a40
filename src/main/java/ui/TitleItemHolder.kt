package ui

/** A row holder that knows the item it was last bound to (the DIY gallery's title row). */
interface TitleItemHolder {
    fun getItem(): Any?
}
