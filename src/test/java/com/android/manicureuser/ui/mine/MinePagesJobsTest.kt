/*
 * Robolectric tests of the My tab and the pages it leads to: the profile and notes with load-more
 * and note detail, the message badge and messages page, liked notes, settings cache and About, and
 * the black list. TestUser and MineSupport build server state directly. newUser registers
 * sequential phones, publish posts notes sharing one uploaded picture, and TestUser.call runs API
 * calls under one user's token. A test then logs in through PsdLoginViewModel, opens home on the
 * My tab with myPage and drives the UI, afterwards checking the server's view with further calls.
 */
package com.android.manicureuser.ui.mine

import com.android.manicureuser.registerUser
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.manicureuser.AppTest
import com.android.manicureuser.R
import com.android.manicureuser.nextStarted
import com.android.manicureuser.toastText
import com.android.manicureuser.TestServer
import com.android.manicureuser.http.Api
import com.android.manicureuser.http.HttpManager
import com.android.manicureuser.sp.ManiCommonSp
import com.android.manicureuser.ui.WebViewActivity
import com.android.manicureuser.ui.community.Srv
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.dialog.ManicureCommentDialog
import com.android.manicureuser.ui.dialog.OperateTipsDialog
import com.android.manicureuser.ui.login.viewmodel.PsdLoginViewModel
import com.android.manicureuser.ui.main.NewMainActivity
import com.android.manicureuser.ui.mine.activity.AboutUsActivity
import com.android.manicureuser.ui.mine.activity.BlackListActivity
import com.android.manicureuser.ui.mine.activity.DynamicDetailsActivity
import com.android.manicureuser.ui.mine.activity.MessageActivity
import com.android.manicureuser.ui.mine.activity.MyDynamicDetailsActivity
import com.android.manicureuser.ui.mine.activity.MyLikeListActivity
import com.android.manicureuser.ui.mine.activity.SettingActivity
import com.android.manicureuser.ui.mine.fragment.NewMineFragment
import com.android.manicureuser.ui.model.ChangeDescEntity
import com.android.manicureuser.ui.model.ChangeGenderEntity
import com.android.manicureuser.ui.model.FollowIdEntity
import com.android.manicureuser.ui.model.OtpEntity
import com.android.manicureuser.ui.model.PageEntity
import com.android.manicureuser.ui.model.ProductIdEntity
import com.android.manicureuser.ui.model.RegisterEntity
import com.android.manicureuser.ui.model.ReplyCommentModel
import com.android.manicureuser.ui.model.UserIdEntity
import com.android.manicureuser.ui.model.UserIdPageEntity
import com.android.manicureuser.waitUntil
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer
import java.io.ByteArrayOutputStream
import java.io.File

/** A user of the replacement server. */
class TestUser(val phone: String, val token: String, val id: Int) {
    /** Calls the server as this user (the app's API with this user's token). */
    fun <T> call(block: suspend Api.() -> T): T {
        // The user's token replaces the stored one only for the blocking call. finally puts it
        // back even when the call throws, so the logged-in user is unchanged.
        val sp = ManiCommonSp.commonSp
        val old = sp.token
        sp.token = token
        try {
            return runBlocking { HttpManager.service.block() }
        } finally {
            sp.token = old
        }
    }
}

object MineSupport {
    /**
     * The counter is shared by every test in the run, so each user gets a new phone.
     */
    private var seq = 0

    /** Registers a new user (password abc123) through the server's register call. */
    fun newUser(): TestUser {
        // Sequence 1 gives "1361600" + "0001" = 13616000001.
        val phone = "1361600" + "%04d".format(++seq)
        val info = registerUser(phone)
        // A register answer without a token or id fails the test here.
        return TestUser(phone, info.token!!, info.user_id!!)
    }

    /** Logs [u] in the way the password login screen does. */
    fun logIn(u: TestUser) {
        // Privacy is marked as agreed before logging in, as the UI would require.
        ManiCommonSp.commonSp.isAgreen = true
        PsdLoginViewModel().psdLogin(u.phone, "abc123")
        waitUntil { Constant.isLogin }
    }

    /** Publishes [n] notes "[title]0".."[title]n-1" for [u]. */
    fun publish(u: TestUser, n: Int, title: String = "笔记") {
        // A four-byte body sent as image/png. It is uploaded once and its id is attached to every
        // note.
        val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())
        val pic = u.call {
            upLoadPic(listOf(MultipartBody.Part.createFormData("pic[]", "a.png", RequestBody.create(MediaType.parse("image/png"), png))))
        }.data!![0]
        // Notes are titled title plus index, so with n = 12 they run from 笔记0 to 笔记11. Each
        // release must succeed.
        repeat(n) {
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("title", "$title$it").addFormDataPart("description", "描述")
                .addFormDataPart("pic_ids[]", pic).build()
            assertTrue(u.call { releasePyq(body.parts()) }.isSuccess)
        }
    }

    /** The ids of [u]'s notes, newest first. */
    fun notes(u: TestUser) = u.call {
        (1..3).flatMap { p -> getUserProduction(UserIdPageEntity(page_num = p)).data!!.map { it.id!! } }
    }

    /** The home screen on the My tab, once the profile shows. */
    fun myPage(): Pair<ActivityController<NewMainActivity>, NewMineFragment> {
        val home = Robolectric.buildActivity(NewMainActivity::class.java).setup()
        home.get().binding.navigationBar.btnMine.performClick()
        var f: NewMineFragment? = null
        // Polls until the My fragment exists and shows the stored nickname, that is, until the
        // profile has loaded. The controller is returned so tests can pause and resume home.
        waitUntil {
            f = home.get().supportFragmentManager.fragments.firstOrNull { it is NewMineFragment } as NewMineFragment?
            f?.view?.findViewById<TextView>(R.id.tv_name)?.text?.toString() == Constant.nickName
        }
        return home to f!!
    }

    /** Confirms the OperateTipsDialog [a] shows. */
    fun confirm(a: FragmentActivity) {
        var d: OperateTipsDialog? = null
        // Waits until the dialog fragment has a view, because its binding is only usable then.
        waitUntil { d = a.supportFragmentManager.fragments.firstOrNull { it is OperateTipsDialog } as OperateTipsDialog?; d?.view != null }
        d!!.binding.tvSure.performClick()
    }

    /** Taps the view [id] in row [i] of a list. */
    fun clickRowChild(list: RecyclerView, i: Int, id: Int) {
        // Passing -1 only lays the list out, so the row's view holder exists before its child is
        // tapped.
        clickRow(list, -1)
        list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(id)!!.performClick()
    }

    fun text(v: View, id: Int) = v.findViewById<TextView>(id)!!.text.toString()

    /** Taps row [i] of a list (laid out tall enough to hold it). */
    fun clickRow(list: RecyclerView, i: Int) {
        // The list is measured and laid out at an exact 1080 by 20000 so rows are bound.
        // findViewHolderForAdapterPosition gives null for rows that were never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        if (i >= 0) list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    }
}

/**
 * Native graphics make Bitmap compression and getPixel work on real pixels, which the avatar check
 * needs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MinePagesJobsTest : AppTest() {

    // Job 1
    @Test
    fun myPageShowsProfileNotesLoadsMoreAndOpensNoteDetail() {
        val me = MineSupport.newUser()
        val fan = MineSupport.newUser()
        // A 64 by 64 image of one colour, compressed to PNG. The avatar's centre pixel is later
        // compared against that colour.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(IntArray(64 * 64) { 0xFFCC3377.toInt() }, 64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        me.call {
            // Gender "2" must show ic_girl at the end of the name, as checked below.
            changeDesc(me.token, ChangeDescEntity("我的签名")); changeGender(me.token, ChangeGenderEntity("2"))
            updateHeadImg(me.token, MultipartBody.Part.createFormData("avatar", "a.png", RequestBody.create(MediaType.parse("image/png"), png)))
        }
        // Twelve notes: the first page must hold 10, and load-more brings the total to 12.
        MineSupport.publish(me, 12)
        // Notes come newest first, so the first id belongs to 笔记11.
        val first = MineSupport.notes(me)[0]
        // The fan's follow and like give one fan, one received like, and the badge count of 2.
        fan.call { follow(FollowIdEntity(me.id)); likeProduct(ProductIdEntity(first)) }
        MineSupport.logIn(me)
        val (home, page) = MineSupport.myPage()
        val v = page.requireView()
        waitUntil { MineSupport.text(v, R.id.tv_fans_num) == "1" && page.adapter.data.size == 10 }
        // A user registered today shows one day.
        assertEquals("加入缤目1天", MineSupport.text(v, R.id.tv_register_time))
        assertEquals("我的签名", MineSupport.text(v, R.id.tv_sign))
        assertEquals(R.mipmap.ic_girl, shadowOf(page.binding.tvName.compoundDrawables[2]).createdFromResId)
        assertEquals(listOf("1", "0", "0"), listOf(R.id.tv_be_like_num, R.id.tv_follow_num, R.id.tv_zan_num).map { MineSupport.text(v, it) })
        waitUntil { (page.binding.ivAvatar.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } == 0xFFCC3377.toInt() }
        assertEquals(View.VISIBLE, page.binding.tvMsgCount.visibility)
        assertEquals("2", page.binding.tvMsgCount.badge.badgeText)

        page.binding.refreshLayout.autoLoadMore()
        waitUntil { page.adapter.data.size == 12 }
        // Newest first, so 笔记11 stays at index 0 after load-more.
        assertEquals("笔记11", page.adapter.data[0].title)

        // Row 1 holds 笔记10, which the detail screen must show.
        MineSupport.clickRow(page.binding.rlvList, 1)
        val intent = nextStarted(home.get(), MyDynamicDetailsActivity::class.java)
        val detail = Robolectric.buildActivity(MyDynamicDetailsActivity::class.java, intent).setup().get()
        waitUntil { detail.binding.tvTitle.text == "笔记10" }
        detail.binding.tvLikeNum.performClick()
        waitUntil { toastText() == "点赞成功" }
        // A touch-down on the comment field opens ManicureCommentDialog, and the send action on
        // its edit text posts the comment.
        detail.binding.etComment.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        waitUntil { detail.supportFragmentManager.fragments.any { it is ManicureCommentDialog && it.view != null } }
        val dialog = detail.supportFragmentManager.fragments.first { it is ManicureCommentDialog } as ManicureCommentDialog
        dialog.editText.setText("真好看")
        dialog.editText.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitUntil { detail.commentList.any { it.content == "真好看" } }
        assertEquals("1", detail.binding.tvCommentCount.text.toString())

        // Resuming home reloads the notes. Once the count is no longer 12, no id may appear twice.
        home.pause().resume() // back from the note
        waitUntil { page.adapter.data.size != 12 }
        assertEquals(page.adapter.data.map { it.id }.distinct(), page.adapter.data.map { it.id })
    }

    @Test
    fun messageBadgeShowsNinetyNinePlusOverNinetyNine() {
        val me = MineSupport.newUser()
        MineSupport.publish(me, 1)
        val id = MineSupport.notes(me)[0]
        // A second user posts 100 comments on the one note. Above 99 the badge shows "99+".
        MineSupport.newUser().call { repeat(100) { commitComment(ReplyCommentModel(id, "第${it}条", null, null)) } }
        MineSupport.logIn(me)
        val page = MineSupport.myPage().second
        waitUntil { page.binding.tvMsgCount.visibility == View.VISIBLE }
        assertEquals("99+", page.binding.tvMsgCount.badge.badgeText)
    }

    // Job 5
    @Test
    fun myLikesListUnlikeAndOpenDetail() {
        val author = MineSupport.newUser()
        MineSupport.publish(author, 2, "赞过")
        val me = MineSupport.newUser()
        // ids are newest first, so ids[0] is 赞过1 and ids[1] is 赞过0. me likes ids[0] first and
        // ids[1] last.
        val ids = MineSupport.notes(author)
        ids.forEach { id -> me.call { likeProduct(ProductIdEntity(id)) } }
        MineSupport.logIn(me)
        val (home, page) = MineSupport.myPage()
        page.binding.llZan.performClick()
        val likes = Robolectric.buildActivity(MyLikeListActivity::class.java,
            nextStarted(home.get(), MyLikeListActivity::class.java)).setup().get()
        val list = likes.binding.rlvZanList
        waitUntil { list.adapter!!.itemCount == 2 }
        MineSupport.clickRow(list, 0)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Row 0 is 赞过0, the note liked last. Tapping it opens DynamicDetailsActivity with ids[1].
        assertEquals("赞过0", MineSupport.text(row, R.id.tv_product_name))
        assertEquals(ids[1], nextStarted(likes, DynamicDetailsActivity::class.java).getSerializableExtra("product_id"))
        // Unliking row 0 leaves only ids[0] in the server's like list.
        row.findViewById<View>(R.id.tv_like)!!.performClick()
        waitUntil { toastText() == "已取消点赞" }
        assertEquals(listOf(ids[0]), me.call { getZanList(PageEntity(1, 20)) }.data!!.list!!.map { it!!.id })
    }

    // Job 6
    @Test
    fun messagesPageAndOpeningMarksThemRead() {
        val me = MineSupport.newUser()
        MineSupport.publish(me, 20, "消息")
        val fan = MineSupport.newUser()
        val ids = MineSupport.notes(me)
        ids.forEach { id -> fan.call { likeProduct(ProductIdEntity(id)) } }
        // 20 likes, one follow and one comment make the badge show 22. Made in that order, they
        // list newest first: comment, follow, like.
        fan.call { follow(FollowIdEntity(me.id)); commitComment(ReplyCommentModel(ids[0], "好看", null, null)) }
        MineSupport.logIn(me)
        val (home, page) = MineSupport.myPage()
        waitUntil { page.binding.tvMsgCount.visibility == View.VISIBLE }
        assertEquals("22", page.binding.tvMsgCount.badge.badgeText)
        page.binding.ivMsg.performClick()
        val msg = Robolectric.buildActivity(MessageActivity::class.java,
            nextStarted(home.get(), MessageActivity::class.java)).setup().get()
        // The first page holds 20 messages and load-more reaches 22. Opening the page sets the
        // server's msg_count to 0, so the badge hides after home resumes.
        waitUntil { msg.mAdapter.data.size == 20 }
        assertEquals(listOf("评论了你的作品：好看", "关注了你", "赞了你的作品"), msg.mAdapter.data.take(3).map { it.msg })
        msg.binding.refreshLayout.autoLoadMore()
        waitUntil { msg.mAdapter.data.size == 22 }
        assertEquals(0, me.call { getUserInfo() }.data!!.userInfo!!.msg_count)
        home.pause().resume()
        waitUntil { page.binding.tvMsgCount.visibility == View.GONE }
    }

    // Job 7
    @Test
    fun settingsCacheSizeAndClearThenAboutVersionAndLinks() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // 3 * 1024 = 3072 bytes show as "3kB". Clearing must show "0kB" and empty the cache
        // directory.
        File(app.cacheDir, "blob").writeBytes(ByteArray(3 * 1024))
        val set = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("3kB", set.binding.tvCacheNum.text.toString())
        set.binding.rlClearCache.performClick()
        assertEquals("0kB", set.binding.tvCacheNum.text.toString())
        assertEquals(0, app.cacheDir.listFiles()!!.size)
        assertEquals("清理完毕", toastText())

        set.binding.tvAboutUs.performClick()
        val about = Robolectric.buildActivity(AboutUsActivity::class.java,
            nextStarted(set, AboutUsActivity::class.java)).setup().get()
        assertEquals("1.0.1", about.binding.tvVersionCode.text.toString())
        assertEquals("缤目1.0.1", about.binding.tvAppVersion.text.toString())
        about.binding.tvServiceAgreement.performClick()
        assertEquals("https://manicure.example/privacy/User",
            nextStarted(about, WebViewActivity::class.java).getStringExtra("url"))
        about.binding.tvPrivaty.performClick()
        assertEquals("https://manicure.example/privacy/Privacypolicy",
            nextStarted(about, WebViewActivity::class.java).getStringExtra("url"))
        // The update offer is cleared in finally, so later tests see none.
        TestServer.server.setAppUpdate("9.0.0", "新版本说明", TestServer.server.baseUrl() + "files/app.apk")
        try {
            about.binding.clVersion.performClick()
            waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_update_content)?.text == "新版本说明" }
        } finally {
            TestServer.server.setAppUpdate(null, null, null)
        }
    }

    // Job 8
    @Test
    fun blackListShowsBlockedAndRemovesAfterDialog() {
        val me = MineSupport.newUser()
        val a = MineSupport.newUser()
        val b = MineSupport.newUser()
        // a is blocked before b, and the list puts b first. Removing row 0 through its confirm
        // dialog leaves only a, on screen and on the server.
        me.call { blackUser(UserIdEntity(a.id)); blackUser(UserIdEntity(b.id)) }
        MineSupport.logIn(me)
        val set = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        set.binding.tvBlackList.performClick()
        val black = Robolectric.buildActivity(BlackListActivity::class.java,
            nextStarted(set, BlackListActivity::class.java)).setup().get()
        waitUntil { black.adapter.data.size == 2 }
        assertEquals(b.id, black.adapter.data[0].user_id)
        MineSupport.clickRowChild(black.binding.rlvList, 0, R.id.tv_go_follow)
        MineSupport.confirm(black)
        waitUntil { black.adapter.data.size == 1 }
        assertEquals(a.id, black.adapter.data[0].user_id)
        assertEquals(listOf(a.id), me.call { getBlackList() }.data!!.map { it.user_id })

        // After a pull-to-refresh, the layout must be back to RefreshState.None with the one entry
        // kept.
        black.binding.refreshLayout.autoRefresh()
        Notes.idle(2000)
        assertEquals(RefreshState.None, black.binding.refreshLayout.state)
        assertEquals(1, black.adapter.data.size)
    }

    @Test
    fun likeTappedBeforeMyNoteArrivesIsIgnored() {
        val me = MineSupport.newUser()
        MineSupport.publish(me, 1)
        MineSupport.logIn(me)
        val i = Intent(ApplicationProvider.getApplicationContext(), MyDynamicDetailsActivity::class.java)
            .putExtra("product_id", MineSupport.notes(me)[0])
        // Holding Srv.backend while the detail screen is built and like is tapped means the tap
        // lands before the note arrives. Once the title shows, the like count must still be "0".
        val detail = synchronized(Srv.backend) { // the server answers nothing meanwhile
            Robolectric.buildActivity(MyDynamicDetailsActivity::class.java, i).setup().get()
                .also { it.binding.tvLikeNum.performClick() }
        }
        waitUntil { detail.binding.tvTitle.text == "笔记0" }
        assertEquals("0", detail.binding.tvLikeNum.text.toString())
    }
}
