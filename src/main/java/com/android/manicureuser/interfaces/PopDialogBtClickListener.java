/*
 * Callback for a dialog's two buttons, with one method for cancel and one for confirm.
 */
package com.android.manicureuser.interfaces;

public interface PopDialogBtClickListener {
    void cancel();
    void sure();
}
