// Stand-in for the UpdateAppUtils library (model.UiConfig): uiType "CUSTOM" with customLayoutId shows
// the caller's layout; anything else shows a plain built-in dialog.
package model

data class UiConfig(
    var uiType: String = "SIMPLE",
    var customLayoutId: Int? = null
)
