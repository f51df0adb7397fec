package app.resources.dialog

import androidx.fragment.app.DialogFragment

/**
 * Base of the plain dialog fragments that build their own dialog.
 */
abstract class BaseDialogFragment : DialogFragment()
