// Stand-in for Commit451 ModalBottomSheetDialogFragment
// (com.commit451.modalbottomsheetdialogfragment.ModalBottomSheetDialogFragment): a bottom sheet
// listing the items of menu resources and OptionRequests in the order they were added. A tap
// reports the option to the Listener (parent fragment, else activity) and dismisses the sheet.
package com.commit451.modalbottomsheetdialogfragment

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.annotation.MenuRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ModalBottomSheetDialogFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onModalOptionSelected(tag: String?, option: Option)
    }

    /**
     * Only menu resources and OptionRequests can be added in this stub, while the library's
     * builder also offers a header and a column count.
     */
    class Builder {
        // Kept as bundles so the requests survive in the fragment's arguments.
        private val requests = ArrayList<Bundle>()

        fun add(@MenuRes menuRes: Int): Builder = apply {
            requests += Bundle().apply { putInt(KEY_MENU, menuRes) }
        }

        fun add(request: OptionRequest): Builder = apply {
            requests += Bundle().apply {
                putInt(KEY_ID, request.id)
                putString(KEY_TITLE, request.title)
                putInt(KEY_ICON, request.icon)
            }
        }

        fun build() = ModalBottomSheetDialogFragment().apply {
            arguments = Bundle().apply { putParcelableArrayList(KEY_REQUESTS, ArrayList(requests)) }
        }

        fun show(fragmentManager: FragmentManager, tag: String?): ModalBottomSheetDialogFragment =
            build().also { it.show(fragmentManager, tag) }
    }

    /**
     * Rows are plain LinearLayouts built in code, each with an optional 24dp icon and 16sp text,
     * in a single column with no header.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val dp = context.resources.displayMetrics.density
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, (8 * dp).toInt(), 0, (8 * dp).toInt())
        }
        val rowBackground = TypedValue().also {
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true)
        }.resourceId
        for (option in options()) {
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                minimumHeight = (48 * dp).toInt()
                setPadding((16 * dp).toInt(), 0, (16 * dp).toInt(), 0)
                if (rowBackground != 0) setBackgroundResource(rowBackground)
                setOnClickListener {
                    listener()?.onModalOptionSelected(this@ModalBottomSheetDialogFragment.tag, option)
                    dismiss()
                }
            }
            if (option.icon != null) {
                row.addView(ImageView(context).apply { setImageDrawable(option.icon) },
                    LinearLayout.LayoutParams((24 * dp).toInt(), (24 * dp).toInt()).apply { marginEnd = (32 * dp).toInt() })
            }
            row.addView(TextView(context).apply {
                text = option.title
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            })
            list.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        return list
    }

    private fun options(): List<Option> {
        val context = requireContext()
        @Suppress("DEPRECATION")
        val requests = arguments?.getParcelableArrayList<Bundle>(KEY_REQUESTS).orEmpty()
        return requests.flatMap { request ->
            if (request.containsKey(KEY_MENU)) {
                // A throwaway PopupMenu provides a Menu to inflate the resource into.
                val popup = PopupMenu(context, View(context))
                popup.menuInflater.inflate(request.getInt(KEY_MENU), popup.menu)
                val menu = popup.menu
                (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }
                    .map { Option(it.itemId, it.title, it.icon) }
            } else {
                val icon = request.getInt(KEY_ICON)
                listOf(Option(request.getInt(KEY_ID), request.getString(KEY_TITLE),
                    if (icon != 0) ContextCompat.getDrawable(context, icon) else null))
            }
        }
    }

    private fun listener(): Listener? = parentFragment as? Listener ?: activity as? Listener

    private companion object {
        const val KEY_REQUESTS = "requests"
        const val KEY_MENU = "menu"
        const val KEY_ID = "id"
        const val KEY_TITLE = "title"
        const val KEY_ICON = "icon"
    }
}
