// Stand-in for Commit451 ModalBottomSheetDialogFragment's OptionRequest: an option added to the
// Builder in code rather than from a menu resource.
package com.commit451.modalbottomsheetdialogfragment

import androidx.annotation.DrawableRes

class OptionRequest(val id: Int, val title: String, @DrawableRes val icon: Int)
