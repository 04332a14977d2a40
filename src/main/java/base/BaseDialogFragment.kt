package base

import androidx.fragment.app.DialogFragment

/** Base of the app's dialogs: a dialog fragment whose subclasses give its view. */
abstract class BaseDialogFragment : DialogFragment()
