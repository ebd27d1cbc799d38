/*
 * Binds DynamicItem posts into a dated timeline list. Each row's year, month and day labels are
 * shown or hidden by comparing the row with the one above it in data. They are then hidden again
 * for rows dated in the current year or on today's date. The calendar fields fix "today" once,
 * when the adapter is constructed. After the date, a row shows its title, image, image count, and
 * either the like count or a review status taken from item.check.
 */
package com.android.manicureuser.adapter

import android.util.Log
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import android.widget.TextView
import com.android.manicureuser.R
import com.android.manicureuser.extension.load
import com.android.manicureuser.ui.model.DynamicItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Calendar

class DynamicAdapter :
    BaseQuickAdapter<DynamicItem, BaseViewHolder>(R.layout.item_dynamic_view, null) {
    /**
     * Captured once at construction; the values do not change while the adapter lives.
     */
    val calendar = Calendar.getInstance()
    val year: Int = calendar.get(Calendar.YEAR)
    /**
     * Calendar.MONTH is zero-based, which is why the comparison further down adds 1 before
     * matching it to an item's month.
     */
    val month: Int = calendar.get(Calendar.MONTH)
    val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
    var cYear: String = "$year"
    var cMonth: String = "$month"
    var cDay: String = "$day"

    override fun convert(holder: BaseViewHolder, item: DynamicItem) {
        val tvYear = holder.getView<TextView>(R.id.tv_year)
        val tvDay = holder.getView<TextView>(R.id.tv_day)
        val tvMonth = holder.getView<TextView>(R.id.tv_month)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        val tvStatusFailed = holder.getView<TextView>(R.id.tv_status_failed)
        val content = holder.getView<TextView>(R.id.content)
        val tvZanCount = holder.getView<TextView>(R.id.tv_zan_count)
        val tvCount = holder.getView<TextView>(R.id.tv_count)
        val ifvImg = holder.getView<ImageFilterView>(R.id.ifv_img)

        // item.money is used as the month number; this default display is overridden by the
        // grouping branches below.
        tvMonth.text = item.money + "月"
        tvMonth.visibility = View.VISIBLE
        // Rows are grouped against the previous row. The year appears only when the year string
        // differs, and day and month appear only when the date differs.
        if (holder.position > 0) {
            Log.i(
                "TAG",
                "item.money=" + item.money + "   data[holder.oldPosition - 1].money  ==" + data[holder.position - 1].money
            )
            // data[position - 1] is the row directly above, so this check needs position > 0,
            // which the enclosing if guarantees.
            if (item.year != data[holder.position - 1].year) {
                tvYear.text = item.year + "年"
                tvYear.visibility = View.VISIBLE
            } else {
                tvYear.visibility = View.GONE
            }

            // Day and month reappear if any of day, month or year changed. For example, rows dated
            // 5 in month 3 and 5 in month 4 differ in month, so the second row shows its day and
            // month again.
            if (item.day != data[holder.position - 1].day || item.money != data[holder.position - 1].money || item.year != data[holder.position - 1].year) {
                tvDay.text = item.day
                tvDay.visibility = View.VISIBLE
                tvMonth.text = item.money + "月"
                tvMonth.visibility = View.VISIBLE
            } else {
                tvDay.visibility = View.GONE
                tvMonth.visibility = View.GONE
            }
        } else {
            // The first row has no previous row, so all three date labels are always shown before
            // the current-date check.
            tvYear.text = item.year + "年"
            tvYear.visibility = View.VISIBLE
            tvMonth.text = item.money + "月"
            tvMonth.visibility = View.VISIBLE
            tvDay.text = item.day
            tvDay.visibility = View.VISIBLE
        }
        // Year strings are compared as text, so a current-year row always hides its year, whatever
        // the grouping above decided.
        if (item.year == year.toString()) {
            tvYear.visibility = View.GONE
            item.money?.let {
                // toInt throws if money or day is not numeric. For example, if MONTH gives 3 and
                // the day is 15 when the adapter is built, an item with money "4" and day "15"
                // matches and hides both labels.
                if (it.toInt() == (month + 1)) {
                    item.day?.let {
                        if (it.toInt() == day) {
                            tvDay.visibility = View.GONE
                            tvMonth.visibility = View.GONE
                        }
                    }
                }
            }
        }
        content.text = item.title
        item.img_url?.let {
            ifvImg.load(it)
        }

        // img_num is put between 共 and 张, so 3 displays as 共3张 (a total of 3 images).
        tvCount.text = "共" + item.img_num + "张"
        // A null check shows the like count and hides both status labels.
        if (item.check == null) {
            tvZanCount.text = item.like_num.toString()
            tvZanCount.visibility = View.VISIBLE
            tvStatus.visibility = View.GONE
            tvStatusFailed.visibility = View.INVISIBLE
        } else {
            // An exact match on 审核通过 (review passed) is treated the same as no status and shows
            // the like count.
            if ("审核通过" == item.check) {
                tvStatus.visibility = View.GONE
                tvZanCount.text = item.like_num.toString()
                tvZanCount.visibility = View.VISIBLE
                tvStatusFailed.visibility = View.INVISIBLE
            } else {
                // Any status containing 失败 (failed) uses the failure label. Every other status
                // text goes to the plain status label, and the like count is hidden in both cases.
                if (item.check.toString().contains("失败")) {
                    tvStatusFailed.visibility = View.VISIBLE
                    tvStatusFailed.text = item.check
                    tvZanCount.visibility = View.GONE
                    tvStatus.visibility = View.GONE
                } else {
                    tvStatus.visibility = View.VISIBLE
                    tvStatus.text = item.check
                    tvZanCount.visibility = View.GONE
                    tvStatusFailed.visibility = View.INVISIBLE
                }
            }
        }
    }
}
