/*
 * Tests the note detail screen's actions against the stub server: liking comments and replies,
 * sharing, following the author, blacklisting, reporting, the store card, and the login redirect
 * when logged out. The Notes object holds the shared helpers. It registers and logs in a fresh
 * user, builds a detail activity and waits until it has loaded, and advances the Robolectric main
 * looper. It also fetches the newest dialog and reads the server's private state lists by
 * reflection. Each test drives the UI with clicks and then waits on server state read through
 * HttpManager.service or on backend lists, before checking the text the screen shows.
 */
package com.android.manicureuser.ui.mine

import com.android.manicureuser.registerUser
import com.android.manicureuser.toastText
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.android.manicureuser.AppStart
import com.android.manicureuser.AppTest
import com.android.manicureuser.R
import com.android.manicureuser.TestServer
import com.android.manicureuser.http.HttpManager
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.community.fragment.CommunityFragment
import com.android.manicureuser.ui.community.fragment.FollowFragment
import com.android.manicureuser.ui.dialog.OperateTipsDialog
import com.android.manicureuser.ui.dialog.ShopInfoBottomDialog
import com.android.manicureuser.ui.login.activity.PsdLoginActivity
import com.android.manicureuser.ui.login.viewmodel.PsdLoginViewModel
import com.android.manicureuser.ui.mine.activity.BlackListActivity
import com.android.manicureuser.ui.mine.activity.DynamicDetailsActivity
import com.android.manicureuser.ui.mine.activity.ReportActivity
import com.android.manicureuser.ui.model.OtpEntity
import com.android.manicureuser.ui.model.ProductIdEntity
import com.android.manicureuser.ui.model.RegisterEntity
import com.android.manicureuser.ui.model.ReplyCommentModel
import com.android.manicureuser.waitUntil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/** Helpers for the note action and other-user page tests. */
object Notes {
    /**
     * Counter behind the phone numbers, so each login in a run registers a different number.
     */
    private val seq = AtomicInteger()
    val service get() = HttpManager.service

    /** Registers a new user and logs in through the app's password login; returns the user id. */
    fun login(): Int {
        // The counter is padded to four digits: the third call fills the tail with 0003.
        val phone = "1391400%04d".format(seq.incrementAndGet())
        registerUser(phone)
        val vm = PsdLoginViewModel()
        vm.psdLogin(phone, "abc123")
        // The password login completes asynchronously, so the user info is read only after the app
        // reports being logged in.
        waitUntil { Constant.isLogin() }
        // Throws if the login produced no user info or no user id.
        return vm.userInfo.value!!.user_id!!
    }

    /**
     * Advances the main looper's clock by ms and runs every task due within it; the default is 300
     * ms.
     */
    fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Robolectric's most recently created dialog, so callers read it right after the click that
     * opens it.
     */
    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * requireViewById throws if the dialog has no view with that id.
     */
    fun tap(d: Dialog, id: Int) = d.requireViewById<View>(id).performClick()

    fun detail(id: Int): DynamicDetailsActivity {
        val i = Intent(ApplicationProvider.getApplicationContext(), DynamicDetailsActivity::class.java)
        val d = Robolectric.buildActivity(DynamicDetailsActivity::class.java, i.putExtra("product_id", id)).setup().get()
        // The title being set and the like counter having a click listener together mark the
        // note's data as bound.
        waitUntil { d.binding.tvTitle.text.isNotEmpty() && d.binding.tvLikeNum.hasOnClickListeners() }
        return d
    }

    /** A list of the replacement backend's state (read under its lock). */
    fun backend(field: String): List<*> {
        // Reads the private backend field of the running stub server by reflection.
        val b = StubServer::class.java.getDeclaredField("backend").apply { isAccessible = true }.get(TestServer.server)
        // The copy is taken while holding the backend's own monitor, so the caller gets a snapshot
        // that the server's later writes do not change.
        return synchronized(b) { (b.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(b) as List<*>).toList() }
    }

    /**
     * Scrolling and then idling lets the row be laid out; the !! throws if position i still has no
     * bound view holder.
     */
    fun row(list: RecyclerView, i: Int): View {
        list.scrollToPosition(i)
        idle()
        // Returns the holder's item view, so nested lists can be searched from it.
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }
}

/**
 * Each test logs in its own new user where it needs one, so likes, follows and blacklists start
 * empty.
 */
class NoteActionsJobsTest : AppTest() {
    private val s get() = Notes.service

    /**
     * Reads the note's first comment straight from the API rather than from the screen.
     */
    private fun commentRow(id: Int) = runBlocking { s.getCommentList(ProductIdEntity(id)).data!!.list!![0] }

    @Test
    fun likeACommentAndAReply() {
        Notes.login()
        // A top-level comment on note 3, with both trailing ids null.
        runBlocking { s.commitComment(ReplyCommentModel(3, "好看", null, null)) }
        val top = commentRow(3).id!!
        // Passing the top comment's id in both trailing slots posts a reply under it, as the
        // reply_list wait below relies on.
        runBlocking { s.commitComment(ReplyCommentModel(3, "同意", top, top)) }
        val d = Notes.detail(3)
        waitUntil { d.commentList.firstOrNull()?.reply_list?.isNotEmpty() == true }
        // The row is looked up again on every use because the adapter may rebind it after each
        // like.
        val row = { Notes.row(d.binding.rvComments, 0) }
        row().requireViewById<View>(R.id.tv_follow).performClick()
        // The server state is awaited first; the count shown on the row is checked afterwards.
        waitUntil { commentRow(3).is_like == 1 }
        assertEquals("1", row().requireViewById<TextView>(R.id.tv_follow).text.toString())
        // The reply's like view sits in the first row of the comment's nested child_comments list.
        val reply = { Notes.row(row().requireViewById(R.id.child_comments), 0).requireViewById<TextView>(R.id.tv_child_follow) }
        reply().performClick()
        waitUntil { commentRow(3).reply_list!![0].is_like == 1 }
        assertEquals("1", reply().text.toString())
        // A second click on the same like undoes it, and the count returns to 0.
        row().requireViewById<View>(R.id.tv_follow).performClick()
        waitUntil { commentRow(3).is_like == 0 }
        assertEquals("0", row().requireViewById<TextView>(R.id.tv_follow).text.toString())
    }

    /**
     * Opens the more menu, taps share in it, and returns the share sheet that tap shows.
     */
    private fun openShareSheet(d: DynamicDetailsActivity): Dialog {
        d.binding.ivMore.performClick()
        Notes.tap(Notes.dialog(), R.id.tv_share)
        return Notes.dialog()
    }

    @Test
    fun shareToWechatAndMomentsFromTheDetail() {
        Notes.login()
        val d = Notes.detail(1)
        var sheet = openShareSheet(d)
        Notes.tap(sheet, R.id.tv_share_wx)
        // With the target package not installed, tapping share shows this toast and closes the
        // sheet.
        assertEquals("您还没有安装微信", toastText())
        assertFalse(sheet.isShowing)
        // Registers the package in the shadow package manager, so the second attempt passes the
        // install check.
        shadowOf(d.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        sheet = openShareSheet(d)
        // The share data must have loaded before a share target is tapped.
        waitUntil { d.viewModel.shareEntity.value != null }
        Notes.tap(sheet, R.id.tv_share_pyq)
        assertFalse(sheet.isShowing)
        waitUntil { toastText() == "分享成功" }
        // The newest shareLog entry must carry note id 1 at index 1 and the chosen channel at
        // index 2.
        waitUntil { (Notes.backend("shareLog").lastOrNull() as Array<*>?)?.let { it[1] == 1 && it[2] == "朋友圈" } == true }
    }

    /**
     * Switches the community pager to page 1, which hosts FollowFragment, idles, and collects the
     * big titles of the rows currently attached to that list.
     */
    private fun followTitles(home: FragmentActivity): List<String> {
        val community = home.supportFragmentManager.fragments.first { it is CommunityFragment }
        community.requireView().requireViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        Notes.idle()
        val list = community.childFragmentManager.fragments.first { it is FollowFragment }
            .requireView().requireViewById<RecyclerView>(R.id.rlv_list)
        return (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(R.id.tv_big_title)?.text?.toString()
        }
    }

    @Test
    fun followAndUnfollowTheAuthorFromTheDetail() {
        Notes.login()
        val home = AppStart.launchHome()
        AppStart.agreePrivacy()
        // A freshly registered user follows nobody, so the follow feed starts empty.
        waitUntil { followTitles(home).isEmpty() }
        val d = Notes.detail(3)
        d.binding.tvUserFollow.performClick()
        // The button text changes at once on click, before any server reply.
        assertEquals("已关注", d.binding.tvUserFollow.text.toString())
        // After the follow, the author's note shows up in the follow feed of the still-running
        // home screen.
        waitUntil { followTitles(home).contains("香芋紫猫眼") }
        d.binding.tvUserFollow.performClick()
        assertEquals("关注", d.binding.tvUserFollow.text.toString())
        // Unfollowing empties the feed again.
        waitUntil { followTitles(home).isEmpty() }
    }

    @Test
    fun blackListTheAuthorFromTheDetail() {
        Notes.login()
        val d = Notes.detail(2)
        d.binding.ivMore.performClick()
        Notes.tap(Notes.dialog(), R.id.tv_black)
        Notes.idle()
        // The confirmation is an OperateTipsDialog fragment, found by its type in the detail's
        // fragment manager.
        val confirm = d.supportFragmentManager.fragments.first { it is OperateTipsDialog } as OperateTipsDialog
        assertEquals("确定将糖糖加入黑名单吗？", confirm.requireView().requireViewById<TextView>(R.id.tv_info).text.toString())
        confirm.requireView().requireViewById<View>(R.id.tv_sure).performClick()
        // Confirming the blacklist closes the detail screen.
        waitUntil { d.isFinishing }
        assertEquals("拉黑成功", toastText())
        val black = Robolectric.buildActivity(BlackListActivity::class.java).setup().get()
        // A newly built blacklist screen lists only that author.
        waitUntil { black.blackList.map { it.nick_name } == listOf("糖糖") }
    }

    /**
     * Builds a picker result item from a temp file holding bytes 0 to 7, typed as image/png, with
     * path and realPath both set to that file.
     */
    private fun png(name: String) = LocalMedia().apply {
        val f = File.createTempFile(name, ".png").apply { writeBytes(ByteArray(8) { it.toByte() }) }
        path = f.path
        realPath = f.path
        fileName = f.name
        mimeType = "image/png"
    }

    @Test
    fun reportANoteWithReasonTextAndPictures() {
        Notes.login()
        val d = Notes.detail(4)
        d.binding.ivMore.performClick()
        Notes.tap(Notes.dialog(), R.id.tv_report)
        // The report screen is started for a result; the test builds it from the same intent so
        // the result can be passed back later.
        val start = shadowOf(d).nextStartedActivityForResult
        val r = Robolectric.buildActivity(ReportActivity::class.java, start.intent).setup().get()
        // Submitting before any reason is chosen only shows a toast.
        r.requireViewById<View>(R.id.tvRightText).performClick()
        assertEquals("请选择举报原因", toastText())
        // Choosing reason row 3 makes the stored complaint's reason "3", as checked below.
        Notes.row(r.requireViewById(R.id.rlv_reason_list), 3).performClick()
        r.requireViewById<TextView>(R.id.et_write_reason).text = "盗图"
        // Tapping the first image cell opens the picker for a result.
        Notes.row(r.requireViewById(R.id.rlv_img), 0).requireViewById<View>(R.id.fiv).performClick()
        val picker = shadowOf(r).nextStartedActivityForResult
        // Answers the picker with two images, and the counter then reads 2.
        shadowOf(r).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(png("pic1"), png("pic2"))))
        assertEquals("2", r.requireViewById<TextView>(R.id.tv_current_img_num).text.toString())
        r.requireViewById<View>(R.id.tvRightText).performClick()
        waitUntil { r.isFinishing }
        assertEquals("举报成功", toastText())
        // The newest complaint the server stored: reason, note id, text and number of pictures.
        val c = Notes.backend("complaints").last() as Map<*, *>
        assertEquals(listOf("3", 4, "盗图", 2), listOf(c["reason"], c["product_id"], c["content"], (c["pic"] as List<*>).size))
        // Passes the report screen's result back to the detail screen, which then finishes.
        shadowOf(d).receiveResult(start.intent, shadowOf(r).resultCode, shadowOf(r).resultIntent)
        assertTrue(d.isFinishing)
    }

    @Test
    fun storeCardShowsTheNotesStoreAndPreviewsItsPicture() {
        // No login here: the store card opens for a logged-out user too.
        val c = Robolectric.buildActivity(DynamicDetailsActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), DynamicDetailsActivity::class.java).putExtra("product_id", 1)).setup()
        val d = c.get()
        waitUntil { d.binding.tvTitle.text.isNotEmpty() }
        d.binding.clStoreCard.performClick()
        Notes.idle()
        // Recreating the activity while the card is open restores the card fragment under the tag
        // "shopinfo".
        c.recreate() // rotated while the card is open: it shows again
        // The restored card is fetched from the recreated activity, not the original one.
        val card = c.get().supportFragmentManager.findFragmentByTag("shopinfo") as ShopInfoBottomDialog
        val v = card.dialog!!
        assertEquals(
            listOf("小鹿美甲工作室", "上海市徐汇区漕溪北路88号", "021-64000001"),
            listOf(R.id.tv_name, R.id.tv_address, R.id.tv_mobile).map { v.requireViewById<TextView>(it).text.toString() })
        Notes.tap(v, R.id.iv_shop_img)
        // Tapping the shop picture opens a second dialog, distinct from the card, that is showing.
        assertTrue(Notes.dialog() !== v && Notes.dialog().isShowing)
    }

    @Test
    fun loggedOutFollowMoreAndCommentLikeOpenTheLogin() {
        // No login here, so each protected action redirects to the login screen.
        val d = Notes.detail(1)
        waitUntil { d.commentList.isNotEmpty() }
        // The comment row's like view is fetched before the loop, once the comment list is
        // non-empty.
        for (v in listOf(d.binding.tvUserFollow, d.binding.ivMore, Notes.row(d.binding.rvComments, 0).requireViewById<View>(R.id.tv_follow))) {
            v.performClick()
            // nextStartedActivity consumes one start each time, so each check matches the login
            // started by that click.
            assertEquals(PsdLoginActivity::class.java.name, shadowOf(d).nextStartedActivity.component!!.className)
        }
    }
}
