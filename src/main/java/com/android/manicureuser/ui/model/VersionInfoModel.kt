/*
 * Carries an app version record, including its force flag and download URL.
 */
package com.android.manicureuser.ui.model

data class VersionInfoModel(
    var app_id: String? = "",
    var is_force: Int? = 0,
    var desc: String= "",
    var update_time: String? = "",
    var download_url: String = ""
)
