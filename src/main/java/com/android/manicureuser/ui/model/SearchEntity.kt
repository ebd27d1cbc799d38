/*
 * Wraps a single nullable, mutable search text in a data class.
 */
package com.android.manicureuser.ui.model

data class SearchEntity (
    var search_text:String?
)
