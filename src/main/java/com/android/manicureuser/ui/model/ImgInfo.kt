/*
 * Pairs a pic_id with a file_path; Serializable allows Java serialization of instances.
 */
package com.android.manicureuser.ui.model

import java.io.Serializable

data class ImgInfo(
    var pic_id: String?,
    var file_path: String?
):Serializable
