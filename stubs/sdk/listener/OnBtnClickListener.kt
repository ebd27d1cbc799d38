// Stand-in for the UpdateAppUtils library: a dialog button callback; return true to consume the click.
package listener

fun interface OnBtnClickListener {
    fun onClick(): Boolean
}
