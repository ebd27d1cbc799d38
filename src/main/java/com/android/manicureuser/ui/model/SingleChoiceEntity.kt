/*
 * Pairs a nullable name with a nullable selected flag, both reassignable.
 */
package com.android.manicureuser.ui.model

data class SingleChoiceEntity (
    var name:String?,
    var selectedState:Boolean?
)
