package com.android.manicureuser.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Text of the load-error and load-more rows; no custom font is named, so it keeps the default one. */
class TypefaceTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
