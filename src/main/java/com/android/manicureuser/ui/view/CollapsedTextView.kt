package com.android.manicureuser.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that shows at most a few lines (the layout's maxLines, else 3) with an ellipsis; a tap
 * expands it and a second tap folds it again. When there is nothing to expand, the tap goes to the
 * nearest ancestor with a click listener (the list item). New text starts folded, so a recycled
 * item never keeps the old state.
 */
class CollapsedTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private val collapsedLines = if (maxLines in 1 until Int.MAX_VALUE) maxLines else 3
    private var expanded = false

    init {
        maxLines = collapsedLines
        if (ellipsize == null) ellipsize = TextUtils.TruncateAt.END
        setOnClickListener {
            if (expanded || isEllipsized()) {
                expanded = !expanded
                maxLines = if (expanded) Int.MAX_VALUE else collapsedLines
            } else {
                var p = parent
                while (p is View && !p.hasOnClickListeners()) p = p.parent
                (p as? View)?.performClick()
            }
        }
    }

    private fun isEllipsized(): Boolean {
        val l = layout ?: return false
        return l.lineCount > 0 && l.getEllipsisCount(l.lineCount - 1) > 0
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        // expanded is still false while the super constructor sets the first text.
        if (expanded) {
            expanded = false
            maxLines = collapsedLines
        }
    }
}
