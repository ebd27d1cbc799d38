/*
 * A ViewModel factory whose create rejects every requested class by throwing
 * IllegalArgumentException naming it.
 */
package com.android.manicure.merchant.http

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OrderVMFactory() : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
  }
}
