/*
 * Shows each SingleChoiceEntity as a name with a selected or unselected mark. The adapter only
 * draws selectedState, so whatever changes the choice must update the entities and refresh the
 * list.
 */
package com.android.manicureuser.adapter

import android.widget.ImageView
import com.android.manicureuser.R
import com.android.manicureuser.ui.model.SingleChoiceEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SingleChoiceAdapter : BaseQuickAdapter<SingleChoiceEntity, BaseViewHolder>(R.layout.layout_single_choice_item) {
    override fun convert(holder: BaseViewHolder, item: SingleChoiceEntity) {
        val view = holder.getView<ImageView>(R.id.iv_select_state)
        holder.setText(R.id.tv_name, item.name)
        // A null selectedState is drawn as unselected.
        if (item.selectedState == true) {
            view.setImageResource(R.mipmap.ic_rule_selected)
        } else {
            view.setImageResource(R.mipmap.ic_rule_unselected)
        }
    }
}
