/*
 * Exercises the profile area under Robolectric: editing nickname, gender and signature, changing
 * the avatar through the picture picker, and paging and changing the fans and follow lists. Each
 * test creates fresh users with MineSupport and logs one in. It opens screens either from the
 * intent the previous screen started (nextStarted) or directly with an intent. The editor screens
 * are built separately, so their result is handed back by hand with receiveResult once they
 * finish. Checks cover three places: the views, ManiCommonSp.commonSp and the user info the server
 * returns.
 */
package com.android.manicureuser.ui.userhomepage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.android.manicureuser.AppTest
import com.android.manicureuser.R
import com.android.manicureuser.adapter.FansAndFollowAdapter
import com.android.manicureuser.sp.ManiCommonSp
import com.android.manicureuser.nextStarted
import com.android.manicureuser.toastText
import com.android.manicureuser.ui.mine.MineSupport
import com.android.manicureuser.ui.model.FollowIdEntity
import com.android.manicureuser.ui.userhomepage.activity.AvatarActivity
import com.android.manicureuser.ui.userhomepage.activity.EditInfoChildActivity
import com.android.manicureuser.ui.userhomepage.activity.EditUserInfoActivity
import com.android.manicureuser.ui.userhomepage.activity.MyFollowAndFansActivity
import com.android.manicureuser.waitUntil
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Native graphics gives real bitmaps, so pick() writes a real PNG and shown() can compare actual
 * pixel colours.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileJobsTest : AppTest() {

    /** Opens the editor [row] leads to, runs [fill] on it and taps save; returns the editor. */
    private fun child(edit: EditUserInfoActivity, row: View, fill: (EditInfoChildActivity) -> Unit = {}): EditInfoChildActivity {
        // The row's click starts the editor; that intent is used to build it, fill runs, and the
        // title bar's right text is tapped as save.
        row.performClick()
        val c = Robolectric.buildActivity(EditInfoChildActivity::class.java,
            nextStarted(edit, EditInfoChildActivity::class.java)).setup().get()
        fill(c)
        c.binding.layoutTitle.tvRightText.performClick()
        return c
    }

    /** Hands the closed editor's result back to the profile screen. */
    private fun back(edit: EditUserInfoActivity, c: EditInfoChildActivity) {
        // Waits until the editor has closed itself after a successful save. The result is then
        // delivered to the profile screen with the editor's own intent as the request.
        waitUntil { c.isFinishing }
        shadowOf(edit).receiveResult(c.intent, shadowOf(c).resultCode, shadowOf(c).resultIntent)
    }

    // Job 2
    @Test
    fun editNicknameGenderAndSignChecksAndSaves() {
        val me = MineSupport.newUser()
        MineSupport.logIn(me)
        val (home, page) = MineSupport.myPage()
        page.binding.tvEditUserinfo.performClick()
        val edit = Robolectric.buildActivity(EditUserInfoActivity::class.java,
            nextStarted(home.get(), EditUserInfoActivity::class.java)).setup().get()

        // An empty nickname is refused with a toast and the editor stays open, so the same editor
        // is reused for the next tries.
        val nick = child(edit, edit.binding.rlNickname) { it.binding.etNickname.setText("") }
        assertEquals("昵称不能为空", toastText())
        // A single character is refused as shorter than two characters.
        nick.binding.etNickname.setText("鹿")
        nick.binding.layoutTitle.tvRightText.performClick()
        assertEquals("昵称不能少于两个字符", toastText())
        nick.binding.etNickname.setText("新的昵称")
        nick.binding.layoutTitle.tvRightText.performClick()
        back(edit, nick)
        assertEquals("修改成功", toastText())
        assertEquals("新的昵称", edit.binding.tvNickname.text.toString())

        // Picking rlBoy should show "男" and store gender 1, as checked below.
        back(edit, child(edit, edit.binding.rlGender) { it.binding.rlBoy.performClick() })
        assertEquals("男", edit.binding.tvGender.text.toString())

        val sign = child(edit, edit.binding.rlUserSign) { it.binding.etSign.setText("") }
        assertEquals("签名不能为空", toastText())
        sign.binding.etSign.setText("新的签名")
        sign.binding.layoutTitle.tvRightText.performClick()
        back(edit, sign)
        assertEquals("新的签名", edit.binding.tvSign.text.toString())

        val server = me.call { getUserInfo() }.data!!.userInfo!!
        // The server must hold all three saved values, with gender 1 from the boy choice.
        assertEquals(listOf("新的昵称", 1, "新的签名"), listOf(server.nick_name, server.gender, server.desc))
        val sp = ManiCommonSp.commonSp
        assertEquals(listOf("新的昵称", 1, "新的签名"), listOf(sp.nick_name, sp.gender, sp.desc))
        assertEquals("新的昵称", page.binding.tvName.text.toString())
        assertEquals("新的签名", page.binding.tvSign.text.toString())
        // compoundDrawables index 2 is the right-hand drawable of the name on my page.
        assertEquals(R.mipmap.ic_boy, shadowOf(page.binding.tvName.compoundDrawables[2]).createdFromResId)
    }

    @Test
    fun serverRejectKeepsEditorOpenAndPickWithoutPictureIsRefused() {
        val me = MineSupport.newUser()
        MineSupport.logIn(me)
        // Built straight from an empty intent, with no need to start from my page.
        val edit = Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().get()
        // 101 characters, one over the 100-character limit in the expected toast; waitUntil is
        // used because the toast follows the server's reply.
        val sign = child(edit, edit.binding.rlUserSign) { it.binding.etSign.setText("长".repeat(101)) }
        waitUntil { toastText() == "签名不能超过100个字" }
        assertFalse(sign.isFinishing)
        // The rejected signature must not reach local storage, so desc stays empty.
        assertEquals("", ManiCommonSp.commonSp.desc)

        openPicker(edit.binding.ivPhoto)
        // A LocalMedia with no path set stands for a pick with no picture, so the screen shows the
        // failure toast and the server avatar stays empty.
        shadowOf(edit).receiveResult(shadowOf(edit).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("extra_result_media", arrayListOf(LocalMedia())))
        assertEquals("照片获取失败，请重试！", toastText())
        assertEquals("", me.call { getUserInfo() }.data!!.userInfo!!.avatar_url)
    }

    /** The centre pixel of what [v] shows, or null while it shows no bitmap. */
    private fun shown(v: ImageView): Int? =
        (v.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }

    /** Taps [v] to open PictureSelector, which ignores a second tap within 800 ms of the last. */
    private fun openPicker(v: View) {
        // Thread.sleep waits in real time, not on the looper clock; 850 ms is just past the 800 ms
        // window, so the tap is not dropped as a repeat of the previous one.
        Thread.sleep(850)
        v.performClick()
    }

    /** Returns PictureSelector's result: one cropped picture of colour [color]. */
    private fun pick(a: Activity, color: Int) {
        val png = File(a.cacheDir, "crop.png")
        // Fills all 64 × 64 = 4096 pixels with color and writes them as PNG to the cache dir.
        png.outputStream().use { Bitmap.createBitmap(IntArray(64 * 64) { color }, 64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val req = shadowOf(a).nextStartedActivityForResult
        assertEquals(188, req.requestCode)
        // path and cutPath both point at the file and isCut is true, so the screen gets the same
        // picture from either path.
        val media = LocalMedia().apply { path = png.path; cutPath = png.path; isCut = true }
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("extra_result_media", arrayListOf(media)))
    }

    // Job 3
    @Test
    fun avatarPickedCroppedUploadsAndShowsEverywhere() {
        val me = MineSupport.newUser()
        MineSupport.logIn(me)
        val (home, page) = MineSupport.myPage()
        page.binding.ivAvatar.performClick()
        val avatar = Robolectric.buildActivity(AvatarActivity::class.java,
            nextStarted(home.get(), AvatarActivity::class.java)).setup().get()
        openPicker(avatar.binding.tvChangeAvatar)
        // 0xFF22AA44 is above Int.MAX_VALUE, so the literal is a Long; toInt() keeps the same 32
        // bits as an ARGB colour int.
        val green = 0xFF22AA44.toInt()
        pick(avatar, green)
        waitUntil { shown(avatar.binding.ivAvatar) == green }
        // My page must update too, not only the avatar screen.
        waitUntil { shown(page.binding.ivAvatar) == green }
        val url = me.call { getUserInfo() }.data!!.userInfo!!.avatar_url!!
        assertEquals(url, ManiCommonSp.commonSp.avatar_url)

        val edit = Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().get()
        // The editor opens showing the green avatar already saved, before a second change to blue.
        waitUntil { shown(edit.binding.ivPhoto) == green }
        openPicker(edit.binding.ivPhoto)
        val blue = 0xFF2244CC.toInt()
        pick(edit, blue)
        waitUntil { shown(edit.binding.ivPhoto) == blue && shown(page.binding.ivAvatar) == blue }
        // A new upload must give the server a new URL.
        assertNotEquals(url, me.call { getUserInfo() }.data!!.userInfo!!.avatar_url)
    }

    /** The list's rows, laid out. */
    private fun rows(a: MyFollowAndFansActivity): FansAndFollowAdapter {
        MineSupport.clickRow(a.binding.rlvList, -1)
        return a.binding.rlvList.adapter as FansAndFollowAdapter
    }

    /**
     * !! throws when row i has no laid-out view or lacks the id.
     */
    private fun row(a: MyFollowAndFansActivity, i: Int, id: Int) =
        rows(a).recyclerView.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(id)!!

    // Job 4
    @Test
    fun fansAndFollowListsPageFollowBackAndUnfollow() {
        val me = MineSupport.newUser()
        // 21 fans, one more than the 20-row first page.
        val fans = List(21) { MineSupport.newUser() }
        fans.forEach { f -> f.call { follow(FollowIdEntity(me.id)) } }
        val star = MineSupport.newUser()
        // me follows fans[0] back, making that pair mutual, and also follows star, who is not a
        // fan.
        me.call { follow(FollowIdEntity(fans[0].id)); follow(FollowIdEntity(star.id)) }
        MineSupport.logIn(me)
        val (home, page) = MineSupport.myPage()

        page.binding.llFansContent.performClick()
        val fanList = Robolectric.buildActivity(MyFollowAndFansActivity::class.java,
            nextStarted(home.get(), MyFollowAndFansActivity::class.java)).setup().get()
        waitUntil { rows(fanList).data.size == 20 }
        fanList.binding.refreshLayout.autoLoadMore()
        // Advances the clock two seconds so the load-more request and its completion run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil { rows(fanList).data.size == 21 }
        // Rows are found by user id rather than by position, since the server decides the order.
        val mutual = rows(fanList).data.indexOfFirst { it.user_id == fans[0].id }
        assertEquals(View.VISIBLE, row(fanList, mutual, R.id.tv_relationship).visibility)
        row(fanList, mutual, R.id.tv_relationship).performClick()
        // Unfollowing a mutual fan needs a confirmation; the row then offers tv_go_follow again.
        MineSupport.confirm(fanList)
        waitUntil { row(fanList, mutual, R.id.tv_go_follow).visibility == View.VISIBLE }
        val other = rows(fanList).data.indexOfFirst { it.user_id == fans[20].id }
        row(fanList, other, R.id.tv_go_follow).performClick()
        waitUntil { row(fanList, other, R.id.tv_relationship).visibility == View.VISIBLE }
        // fans[0] is gone and fans[20] was added, listed in the order the server returns.
        assertEquals(listOf(fans[20].id, star.id), me.call { getMyFollowList(1) }.data!!.list!!.map { it.follow_user_id })

        page.binding.llFollowContent.performClick()
        val followList = Robolectric.buildActivity(MyFollowAndFansActivity::class.java,
            nextStarted(home.get(), MyFollowAndFansActivity::class.java)).setup().get()
        waitUntil { rows(followList).data.size == 2 }
        assertEquals(star.id, rows(followList).data[1].follow_user_id)
        // Unfollowing star keeps the row in the list but switches it to tv_follow.
        row(followList, 1, R.id.tv_already_follow).performClick()
        MineSupport.confirm(followList)
        waitUntil { row(followList, 1, R.id.tv_follow).visibility == View.VISIBLE }
        assertEquals(listOf(fans[20].id), me.call { getMyFollowList(1) }.data!!.list!!.map { it.follow_user_id })
        row(followList, 1, R.id.tv_follow).performClick()
        waitUntil { row(followList, 1, R.id.tv_already_follow).visibility == View.VISIBLE }
        // Following star again brings the count back to 2.
        assertEquals(2, me.call { getMyFollowList(1) }.data!!.count)
    }

    @Test
    fun fullLoadMorePageFinishesAndRefreshDropsOldRows() {
        val me = MineSupport.newUser()
        // 40 fans fill exactly two full pages of 20.
        List(40) { MineSupport.newUser() }.forEach { f -> f.call { follow(FollowIdEntity(me.id)) } }
        MineSupport.logIn(me)
        val a = Robolectric.buildActivity(MyFollowAndFansActivity::class.java,
            Intent().putExtra("type", "fans")).setup().get()
        waitUntil { rows(a).data.size == 20 }
        a.binding.refreshLayout.autoLoadMore()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil { rows(a).data.size == 40 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // After the second full page has loaded, the layout must be back at None rather than left
        // loading.
        assertEquals(RefreshState.None, a.binding.refreshLayout.state)
        a.binding.refreshLayout.autoRefresh()
        val adapter = rows(a)
        // Runs main-looper tasks one at a time until the row count first moves off 40, so the old,
        // still laid-out rows can be tapped while the refresh is under way.
        while (adapter.data.size == 40) shadowOf(Looper.getMainLooper()).runOneTask()
        // a row shown before the refresh, tapped while the first page loads
        adapter.recyclerView.getChildAt(0)!!.findViewById<View>(R.id.tv_go_follow)!!.performClick()
        waitUntil { adapter.data.size == 20 }
        // Exactly 20 child views after laying out again, so no row from before the refresh is left
        // on screen.
        assertEquals(20, rows(a).recyclerView.childCount)
    }
}
