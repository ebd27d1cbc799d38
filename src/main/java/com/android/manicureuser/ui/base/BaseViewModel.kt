package com.android.manicureuser.ui.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
