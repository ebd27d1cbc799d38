/*
 * Callback interface whose one method is passed a list's new element count.
 */
package com.android.manicureuser.interfaces;

public interface OnListSizeChangedListener {
    void onSizeChanged(int size);
}
