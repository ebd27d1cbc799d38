// Stand-in for the UpdateAppUtils library (model.UpdateConfig). Callers use both `force` and
// `forcedUpgrade`; either one makes the update mandatory (no cancel button, dialog not cancelable).
package model

data class UpdateConfig(
    var force: Boolean = false,
    var forcedUpgrade: Boolean = false
) {
    val isForce: Boolean get() = force || forcedUpgrade
}
