/*
 * A bottom-sheet dialog for posting a comment on a product, or a reply to a selected comment.
 * getInstance packs the product id, any draft text and the selected comment (as Gson JSON) into
 * the arguments. onCreate unpacks them before onViewCreated uses them to prefill the text or
 * choose the hint. Pressing send builds a ReplyCommentModel and submits it through
 * CommunityViewModel, and its success signal runs backSucc. Hiding the soft keyboard instead
 * reports the unsent text through callback and closes the dialog.
 */
package com.android.manicureuser.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.android.manicureuser.R
import com.android.manicureuser.databinding.ManicureCommentDialogBinding
import com.android.manicureuser.http.ApiState
import com.android.manicureuser.ui.base.ManicureBaseDialog
import com.android.manicureuser.ui.community.viewmodel.CommunityViewModel
import com.android.manicureuser.ui.model.CommentItem
import com.android.manicureuser.ui.model.ReplyCommentModel
import com.android.manicureuser.util.SoftKeyBoardListener
import com.android.manicureuser.util.SoftKeyBoardListener.OnSoftKeyBoardChangeListener
import com.google.gson.Gson

class ManicureCommentDialog : ManicureBaseDialog<ManicureCommentDialogBinding>() {
    private var softKeyBoardListener: SoftKeyBoardListener? = null
    lateinit var editText: EditText
    /**
     * The first argument is true after a successful post and false when the keyboard hide closes
     * the dialog; the second is the typed text on keyboard hide, otherwise null.
     */
    var callback: ((Boolean, String?) -> Unit)? = null
    var productId = 0
    private var selectedCommentItem: CommentItem? = null
    val viewModel by lazy { ViewModelProvider(this).get(CommunityViewModel::class.java) }
    var textContent: String? = null
    override fun getTheme(): Int {
        return R.style.edit_dialog_theme
    }

    override fun useBottomSheet(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editText = view.findViewById(R.id.comment_content)!!
        editText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // The parent id and top_id come from selectedCommentItem, so both are null
                    // when no comment was chosen and the post targets the product itself.
                    val model = ReplyCommentModel(
                        productId,
                        editText.text.toString(),
                        selectedCommentItem?.id,
                        selectedCommentItem?.top_id
                    )
                    viewModel.commitComment(model)
                    // Returning true consumes the send action; any other action returns false and
                    // keeps the editor's default handling.
                    return true
                }
                return false
            }
        })
        softKeyBoardListener =
            SoftKeyBoardListener.setListener(activity, object : OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                }

                // Hiding the keyboard closes the dialog and hands back the typed text
                override fun keyBoardHide(height: Int) {
                    // Reports false with the current text before dismissing.
                    editText?.let {
                        callback?.invoke(false, editText.text.toString())
                        dismiss()
                    } ?: run {
                        callback?.invoke(false, null)
                        dismiss()
                    }
                }
            })
        // Draft text wins over the hint; the hint only matters when the field starts empty. For
        // example, a selected comment from user X gives the hint "回复 X:".
        if (!TextUtils.isEmpty(textContent)) {
            editText.setText(textContent)
        } else {
            if (selectedCommentItem != null) {
                editText.hint = "回复 ${selectedCommentItem?.from_username}:"
            } else {
                editText.hint = getString(R.string.comment_hint)
            }
        }

        // This fires after commitComment succeeds and closes the dialog through backSucc.
        viewModel.commentSucc.observe(viewLifecycleOwner) {
            backSucc()
        }
        viewModel.state.observe(viewLifecycleOwner) {
            context?.let { context -> ApiState.handleDefaultState(context, it) }
        }
    }

    /**
     * Clears the text, hint and selection, hides the keyboard and reports true to callback before
     * dismissing.
     */
    fun backSucc() {
        editText.setText(null)
        editText.hint = getString(R.string.comment_hint)
        selectedCommentItem = null
        hideInputMethod()
        callback?.invoke(true, null)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, productId falls back to 0.
        productId = arguments?.getInt(KEY_PRODUCT_ID) ?: 0
        textContent = arguments?.getString(KEYCONTENT)
        val commentItemJson = arguments?.getString(COMMENTITEM)
        // When getInstance got a null item, Gson wrote "null", which fromJson reads back as null,
        // so the dialog stays in top-level comment mode.
        selectedCommentItem =
            commentItemJson?.let { Gson().fromJson(it, CommentItem::class.java) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the dialog is re-anchored to the bottom, and the keyboard and
        // focus return after the app comes back to the foreground.
        setDialogBottom()
        showInputMethod()
        binding.commentContent.requestFocus()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ManicureCommentDialogBinding {
        return ManicureCommentDialogBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the layout listener set up in onViewCreated so keyboard changes no longer reach
        // this dialog after it is destroyed.
        softKeyBoardListener?.removeGlobalLayoutListener()
    }

    companion object {
        const val KEYCONTENT = "KEY_CONTENT"
        const val KEY_PRODUCT_ID = "KEY_RESULT"
        const val COMMENTITEM = "COMMENT_ITEM"
        /**
         * This is the only place the argument keys are written; a dialog built with the bare
         * constructor has productId 0 and no selected comment.
         */
        fun getInstance(
            product_id: Int,
            content: String?,
            selectedItem: CommentItem?
        ): ManicureCommentDialog {
            val manicureCommentDialog = ManicureCommentDialog()
            val bundle = Bundle()
            bundle.putInt(KEY_PRODUCT_ID, product_id)
            bundle.putString(KEYCONTENT, content)
            bundle.putString(COMMENTITEM, Gson().toJson(selectedItem))
            manicureCommentDialog.arguments = bundle
            return manicureCommentDialog
        }
    }
}
