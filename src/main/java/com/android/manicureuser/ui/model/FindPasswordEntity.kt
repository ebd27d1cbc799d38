/*
 * Holds a nullable mobile number and password as one value object.
 */
package com.android.manicureuser.ui.model

data class FindPasswordEntity(
    var mobile : String?,
    var password : String?
)
