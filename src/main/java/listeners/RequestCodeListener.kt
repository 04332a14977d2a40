package listeners

/**
 * A screen (fragment or activity) told the request code of a result or of a cancelled dialog
 * (see app.dialogs.RequestCodeDialogFragment).
 */
interface RequestCodeListener {
    fun logActivityResult(requestCode: Int)
}
