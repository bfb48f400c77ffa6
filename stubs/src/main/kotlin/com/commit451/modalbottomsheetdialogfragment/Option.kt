// Stand-in for Commit451 ModalBottomSheetDialogFragment's Option: one row of the sheet, as
// reported to ModalBottomSheetDialogFragment.Listener.
package com.commit451.modalbottomsheetdialogfragment

import android.graphics.drawable.Drawable

class Option(val id: Int, val title: CharSequence?, val icon: Drawable?)
