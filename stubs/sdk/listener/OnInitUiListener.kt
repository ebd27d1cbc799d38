// Stand-in for the UpdateAppUtils library: called with the dialog's view before it is shown.
package listener

import android.view.View
import model.UiConfig
import model.UpdateConfig

fun interface OnInitUiListener {
    fun onInitUpdateUi(view: View?, updateConfig: UpdateConfig, uiConfig: UiConfig)
}
