package com.android.manicureuser.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The app's input box (phone, nickname, search key). Passing attrs on keeps the default
 * editTextStyle.
 */
class MyEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
