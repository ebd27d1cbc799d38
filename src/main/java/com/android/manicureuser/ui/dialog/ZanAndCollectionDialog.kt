/*
 * Shows a dialog with like and collection counts, passed as strings through newInstance, and an OK
 * button that runs an optional callback and then dismisses. onCreate reads the counts from the
 * arguments before onViewCreated writes them into the views.
 */
package com.android.manicureuser.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.manicureuser.databinding.PopwindowShowZanCollectionBinding
import com.android.manicureuser.ui.base.ManicureBaseDialog

class ZanAndCollectionDialog : ManicureBaseDialog<PopwindowShowZanCollectionBinding>() {
    /**
     * Not kept in the arguments, so after the system recreates the dialog it is null and OK only
     * dismisses.
     */
    var callback: (()-> Unit)? = null
    /**
     * Overwritten in onCreate from the arguments, so setting these directly before showing has no
     * effect; a missing key gives an empty string.
     */
    var mZanNum: String = ""
    var mCollectionNum: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvZanNum.text = mZanNum
        binding.tvCollectionNum.text = mCollectionNum

        binding.tvOk?.setOnClickListener {
            callback?.invoke()
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        super.setDialogWidth(0.72F)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mZanNum = arguments?.getString(ZANNUM) ?: ""
        this.mCollectionNum = arguments?.getString(COLLECTION) ?: ""
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PopwindowShowZanCollectionBinding =
        PopwindowShowZanCollectionBinding.inflate(inflater, container, false)

    companion object {
        private const val ZANNUM = "zan"
        private const val COLLECTION = "collection"
        fun newInstance(zanNum: String, collectionNum: String): ZanAndCollectionDialog {
            val fragment = ZanAndCollectionDialog()
            val bundle = Bundle()
            bundle.putString(ZANNUM,zanNum)
            bundle.putString(COLLECTION,collectionNum)
            fragment.arguments = bundle
            return fragment
        }
    }

}
