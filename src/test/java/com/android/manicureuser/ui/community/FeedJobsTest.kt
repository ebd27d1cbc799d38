/*
 * Tests the community's recommend and follow feeds, note-detail likes and comments, and search
 * results end to end against the in-process test server. Srv reaches into the server's backend by
 * reflection to seed notes and comments, read likes and comments, and hide every note for a block;
 * the @After hook then deletes what it added. Each of these accesses is made while holding the
 * backend's monitor. Steps wraps what a user does: log in, open home, switch pager pages, open
 * details and read list rows, idling the main looper so reads see bound rows. Each test seeds
 * through Srv, acts through Steps and checks both the screen and the server.
 */
package com.android.manicureuser.ui.community

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.android.manicureuser.AppStart
import com.android.manicureuser.AppTest
import com.android.manicureuser.R
import com.android.manicureuser.TestServer
import com.android.manicureuser.adapter.ShowOrderAdapter
import com.android.manicureuser.event.MessageEvent
import com.android.manicureuser.ui.community.fragment.CommunityFragment
import com.android.manicureuser.ui.dialog.ManicureCommentDialog
import com.android.manicureuser.ui.dialog.ManicureCommentListDialog
import com.android.manicureuser.ui.dialog.OperateTipsDialog
import com.android.manicureuser.ui.login.activity.PsdLoginActivity
import com.android.manicureuser.ui.main.NewMainActivity
import com.android.manicureuser.ui.mine.activity.DynamicDetailsActivity
import com.android.manicureuser.ui.mine.activity.SettingActivity
import com.android.manicureuser.ui.search.SearchResultActivity
import com.android.manicureuser.toastText
import com.android.manicureuser.waitUntil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The replacement server's state, through reflection (its fields are package-private); notes added here are removed after each test. */
internal object Srv {
    /**
     * getDeclaredField sees only fields declared on the runtime class itself, so a name that is
     * absent there throws NoSuchFieldException; setting isAccessible opens package-private fields.
     */
    private fun Any.f(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
    private fun Any.set(name: String, v: Any?) = javaClass.getDeclaredField(name).apply { isAccessible = true }.set(this, v)
    /**
     * The backend is read again from TestServer.server on every use, and the !! fails at once if
     * that field is null.
     */
    val backend: Any get() = TestServer.server.f("backend")!!
    @Suppress("UNCHECKED_CAST")
    val notes get() = backend.f("notes") as MutableMap<Int, Any>
    @Suppress("UNCHECKED_CAST")
    private val comments get() = backend.f("comments") as MutableMap<Int, Any>
    /**
     * Only ids recorded here are removed by cleanUp, so the seed data survives every test.
     */
    private val added = mutableListOf<Int>()

    /** A note by [userId] with seed note 1's pictures, [ageMs] old; returns its id. */
    fun addNote(userId: Int, title: String, ageMs: Long = 0): Int = synchronized(backend) {
        // The id comes from the backend's own next method, called with "note", rather than being
        // picked by the test.
        val next = backend.javaClass.getDeclaredMethod("next", String::class.java).apply { isAccessible = true }
        // A Note is built through its no-arg constructor and then filled field by field.
        val n = Class.forName("stub.server.Backend\$Note").getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        val id = next.invoke(backend, "note") as Int
        n.set("id", id); n.set("userId", userId); n.set("title", title); n.set("desc", "$title 的描述")
        // ageMs moves the time back: with ageMs = 1000 the note is one second older than one added
        // at the same moment with the default 0.
        n.set("time", System.currentTimeMillis() - ageMs)
        @Suppress("UNCHECKED_CAST")
        (n.f("picIds") as MutableList<String>).addAll(notes[1]!!.f("picIds") as List<String>)
        notes[id] = n
        added += id
        id
    }

    /** Ids of the users who like [noteId] on the server. */
    @Suppress("UNCHECKED_CAST")
    fun likers(noteId: Int): Set<Int> = synchronized(backend) { (notes[noteId]!!.f("likes") as Map<Int, Long>).keys.toSet() }

    /** A comment by [fromUid] on [noteId], or a reply to comment [parent]; returns its id. */
    fun addComment(noteId: Int, fromUid: Int, content: String, parent: Int = 0): Int = synchronized(backend) {
        val next = backend.javaClass.getDeclaredMethod("next", String::class.java).apply { isAccessible = true }
        val c = Class.forName("stub.server.Backend\$Comment").getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        val id = next.invoke(backend, "comment") as Int
        c.set("id", id); c.set("productId", noteId); c.set("fromUid", fromUid); c.set("content", content)
        // topId is set to the parent, so a top-level comment has [0, 0] and a reply points at one
        // comment for both.
        c.set("parentId", parent); c.set("topId", parent); c.set("time", System.currentTimeMillis())
        comments[id] = c
        id
    }

    /** {content: [parentId, topId]} of the comments on [noteId]. */
    fun comments(noteId: Int): Map<String, List<Int>> = synchronized(backend) {
        // Comments are keyed by content, so two comments with the same text on one note collapse
        // into one entry.
        comments.values.filter { it.f("productId") == noteId }
            .associate { it.f("content") as String to listOf(it.f("parentId") as Int, it.f("topId") as Int) }
    }

    fun time(noteId: Int): Long = synchronized(backend) { notes[noteId]!!.f("time") as Long }

    /**
     * Counts notes whose check field equals the approved status string; the recommend test takes
     * this as the number of notes its feed can reach.
     */
    fun visibleNotes(): Int = synchronized(backend) { notes.values.count { it.f("check") == "审核通过" } }

    /** Runs [block] with every note hidden from the server. */
    fun <T> withoutNotes(block: () -> T): T {
        // The copy is taken before the clear, both under the lock, so the saved entries survive
        // the clear.
        val saved = synchronized(backend) { LinkedHashMap(notes).also { notes.clear() } }
        // The notes are restored in finally, so they return even if the block throws; putAll
        // overwrites entries with the same ids and keeps others added meanwhile.
        try { return block() } finally { synchronized(backend) { notes.putAll(saved) } }
    }

    /** Removes the notes added, with their comments and messages. */
    fun cleanUp() = synchronized(backend) {
        // Comments and messages are removed first, while added still lists the ids they refer to.
        comments.values.removeIf { it.f("productId") in added }
        @Suppress("UNCHECKED_CAST")
        (backend.f("msgs") as MutableList<Any>).removeIf { it.f("productId") in added }
        added.forEach { notes.remove(it) }
        // Srv is a single object shared by all tests, so the list is emptied for the next test.
        added.clear()
    }
}

/** Steps the app a user would take, shared by the feed and detail tests. */
internal object Steps {
    /**
     * Advances the main looper's clock by ms and runs every task due in that window, such as the
     * timed steps of a refresh.
     */
    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Logs in through PsdLoginActivity with the seed password. */
    fun login(phone: String) {
        val a = Robolectric.buildActivity(PsdLoginActivity::class.java).setup().get()
        a.binding.etPhone.setText(phone)
        a.binding.etPsd.setText("abc123")
        // The rules checkbox must be ticked or the screen refuses to log in, as LoginJobsTest
        // checks.
        a.binding.ivRuleType.performClick()
        a.binding.btLogin.performClick()
        // The screen finishes only after a successful login.
        waitUntil { a.isFinishing }
    }

    fun home(): NewMainActivity = AppStart.launchHome().also { AppStart.agreePrivacy() }

    /** The page of the community pager at [index] (0 recommend, 1 follow). */
    fun page(home: NewMainActivity, index: Int): Fragment {
        // first throws NoSuchElementException if the community page has not been added to home
        // yet.
        val community = home.supportFragmentManager.fragments.first { it is CommunityFragment }
        community.requireView().findViewById<ViewPager2>(R.id.viewPager)!!.currentItem = index
        // FragmentStateAdapter tags its pages "f" plus the item id, which is the position here;
        // pages are created lazily, so the wait lasts until the page's view exists.
        waitUntil { community.childFragmentManager.findFragmentByTag("f$index")?.view != null }
        return community.childFragmentManager.findFragmentByTag("f$index")!!
    }

    /** Opens a note's detail with [intent] (or by id, as the pages without a list position do) and waits for it. */
    fun detail(id: Int, intent: Intent? = null): DynamicDetailsActivity {
        // Without an intent only product_id is sent, with no list position, which is the case the
        // position-free like test covers.
        val i = intent ?: Intent(ApplicationProvider.getApplicationContext(), DynamicDetailsActivity::class.java).putExtra("product_id", id)
        val a = Robolectric.buildActivity(DynamicDetailsActivity::class.java, i).setup().get()
        // The title is filled only once the detail has loaded, so its text marks the screen as
        // ready.
        waitUntil { a.binding.tvTitle.text.isNotEmpty() }
        return a
    }

    /** The resource a like label's icon was loaded from. */
    fun icon(label: View): Int = shadowOf((label as TextView).compoundDrawables[0]).createdFromResId

    fun list(page: Fragment): RecyclerView = page.requireView().findViewById(R.id.rlv_list)!!

    /** Texts of view [id] in the rows the list shows. */
    fun texts(list: RecyclerView, id: Int): List<String> {
        // Idling first lets pending layout and binding run; only rows currently laid out are
        // children, so rows scrolled off are not read.
        shadowOf(Looper.getMainLooper()).idle()
        // mapNotNull skips children that lack the view, such as header or footer rows.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    fun row(list: RecyclerView, id: Int, text: String): View {
        shadowOf(Looper.getMainLooper()).idle()
        // first throws if no laid-out row shows the text, so callers scroll the row into view
        // beforehand.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(id)?.text == text }
    }
}

class FeedJobsTest : AppTest() {

    /**
     * Each test starts from the seed data, whatever notes the previous one added.
     */
    @After
    fun removeAddedNotes() = Srv.cleanUp()

    @Test
    fun recommendFeedInTwoColumnsRefreshesLoadsMoreAndOpensANote() {
        // Times go back about 100,000,000 seconds plus it seconds, so these notes come after
        // anything newer and 旧笔记19 is the oldest.
        repeat(20) { Srv.addNote(3, "旧笔记$it", 100_000_000_000L + it * 1000L) }
        // The total includes the seed notes and these 20 but not the note added after the first
        // load.
        val total = Srv.visibleNotes()
        val home = Steps.home()
        val page = Steps.page(home, 0)
        val list = Steps.list(page)
        // The first page of the recommend feed holds 20 rows.
        waitUntil { list.adapter!!.itemCount == 20 }
        assertEquals(2, (list.layoutManager as StaggeredGridLayoutManager).spanCount)
        val refresh = page.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!

        // The note is added after the first page loaded, so only the refresh can bring it in.
        val fresh = Srv.addNote(2, "刚发布的笔记")
        refresh.autoRefresh()
        Steps.idleFor(3000)
        waitUntil { Steps.texts(list, R.id.tv_product_name).firstOrNull() == "刚发布的笔记" }

        val inserted = mutableListOf<Int>()
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { inserted += listOf(start, count) }
        })
        refresh.autoLoadMore()
        Steps.idleFor(3000)
        waitUntil { list.adapter!!.itemCount == total + 1 }
        // After the refresh the list again has 20 rows, so more load-more rows are inserted at 20:
        // with total = 25 there are 26 notes, and 26 - 20 = 6 = total - 19.
        assertEquals(listOf(20, total - 19), inserted) // the list is told where the page went
        // autoLoadMore returns false once the layout has been told no more data remains.
        assertFalse(refresh.autoLoadMore()) // that page was the last
        // total is the last index of the total + 1 rows, where the oldest note sits.
        list.scrollToPosition(total)
        assertTrue(Steps.texts(list, R.id.tv_product_name).contains("旧笔记19"))

        list.scrollToPosition(0)
        Steps.row(list, R.id.tv_product_name, "刚发布的笔记").performClick()
        // The shadow records the intent the feed row passed to startActivity.
        val next = shadowOf(home).nextStartedActivity
        assertEquals(DynamicDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(fresh, next.getIntExtra("product_id", -1))
    }

    @Test
    fun followingFeedShowsFollowedNotesAndReloadsOnLoginFollowAndLogout() {
        val home = Steps.home()
        val page = Steps.page(home, 1)
        val list = Steps.list(page)
        val adapter = list.adapter as ShowOrderAdapter
        Steps.idleFor(500)
        // While logged out the follow page stays empty even after idling.
        assertTrue(adapter.data.isEmpty())

        Steps.login("13800000002") // follows 小鹿美甲 (user 1)
        // The follow page fills after login with no refresh by the test.
        waitUntil { adapter.data.isNotEmpty() }
        assertEquals(setOf(1), adapter.data.map { it.user_id }.toSet())
        // Scrolling makes note 1's row laid out so row can find it.
        list.scrollToPosition(adapter.data.indexOfFirst { it.id == 1 })
        val row = Steps.row(list, R.id.tv_big_title, "樱花粉渐变美甲")
        // The row's like and comment counts must match the server's counts for note 1.
        assertEquals("${Srv.likers(1).size}", row.findViewById<TextView>(R.id.tv_zan_count)!!.text)
        assertEquals("${Srv.comments(1).size}", row.findViewById<TextView>(R.id.tv_comment_count)!!.text)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.cl_store_card)!!.visibility)
        assertEquals("小鹿美甲工作室", row.findViewById<TextView>(R.id.tv_store_name)!!.text)

        val detail = Steps.detail(3) // by 阿紫 (user 3)
        detail.binding.tvUserFollow.performClick()
        // Following from a detail adds that user's notes to the follow page, and unfollowing
        // removes them again.
        waitUntil { adapter.data.any { it.user_id == 3 } }
        detail.binding.tvUserFollow.performClick()
        waitUntil { adapter.data.none { it.user_id == 3 } }

        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.tv_log_out)!!.performClick()
        // The short idle lets the confirm dialog be added before it is looked up.
        Steps.idleFor(100)
        settings.supportFragmentManager.fragments.filterIsInstance<OperateTipsDialog>().single().binding.tvSure.performClick()
        waitUntil { adapter.data.isEmpty() }
    }

    @Test
    fun likeInTheFeedAndUnlikeInItsDetailShowInTheFeedAndOnTheServer() {
        val note = Srv.addNote(3, "点赞用笔记")
        Steps.login("13800000002")
        val home = Steps.home()
        val list = Steps.list(Steps.page(home, 0))
        // The new note is the newest, so it is the first row.
        waitUntil { Steps.texts(list, R.id.tv_product_name).firstOrNull() == "点赞用笔记" }
        // The row is looked up again on every call because a rebind can replace the views held
        // earlier.
        val like = { Steps.row(list, R.id.tv_product_name, "点赞用笔记").findViewById<TextView>(R.id.tv_like)!! }

        like().performClick()
        Steps.idleFor(100)
        // The count and icon change at once on the screen; the server's like is waited for
        // separately.
        assertEquals("1", like().text)
        assertEquals(R.mipmap.ic_small_like_selected, Steps.icon(like()))
        waitUntil { Srv.likers(note) == setOf(2) }

        Steps.row(list, R.id.tv_product_name, "点赞用笔记").performClick()
        // Passing the feed's started intent gives the detail the same extras the app would.
        val detail = Steps.detail(note, shadowOf(home).nextStartedActivity)
        assertEquals("1", detail.binding.tvLikeNum.text)
        detail.binding.tvLikeNum.performClick()
        assertEquals("0", detail.binding.tvLikeNum.text)
        assertEquals(R.mipmap.ic_big_unlike, Steps.icon(detail.binding.tvLikeNum))
        waitUntil { Srv.likers(note).isEmpty() }
        detail.binding.ivBack.performClick()
        // Going back to the feed shows the unlike made in the detail.
        waitUntil { like().text == "0" }
        assertEquals(R.mipmap.ic_small_like_unselected, Steps.icon(like()))
    }

    @Test
    fun likeInADetailReachesTheFeedRowsOfItsNoteWhateverPageOpenedIt() {
        val other = Srv.addNote(3, "阿紫的新笔记")
        // One second older than the other new note, so it is not the newest, yet it is the first
        // row of the follow page, which shows only user 1's notes.
        val followed = Srv.addNote(1, "小鹿的新笔记", 1000)
        Steps.login("13800000002") // follows 小鹿美甲 (user 1)
        val home = Steps.home()
        val recommend = Steps.list(Steps.page(home, 0))
        val following = Steps.list(Steps.page(home, 1))
        waitUntil { (following.adapter as ShowOrderAdapter).data.firstOrNull()?.id == followed }
        Steps.row(following, R.id.tv_big_title, "小鹿的新笔记").performClick()
        val fromFollowing = shadowOf(home).nextStartedActivity
        // The follow page sends the row's position, 0 here, along with the note.
        assertEquals(0, fromFollowing.getIntExtra("position", -1))

        Steps.detail(followed, fromFollowing).binding.tvLikeNum.performClick()
        waitUntil { Steps.row(following, R.id.tv_big_title, "小鹿的新笔记").findViewById<TextView>(R.id.tv_zan_count)!!.text == "1" }
        // The recommend page is shown again to check that its row of the same note also changed.
        Steps.page(home, 0)
        val liked = { title: String -> Steps.row(recommend, R.id.tv_product_name, title).findViewById<TextView>(R.id.tv_like)!!.text }
        waitUntil { liked("小鹿的新笔记") == "1" }
        assertEquals("0", liked("阿紫的新笔记"))

        // This detail has no position extra, and the recommend row still has to update.
        Steps.detail(other).binding.tvLikeNum.performClick() // opened with no position, as from another user's page
        waitUntil { liked("阿紫的新笔记") == "1" }
    }

    @Test
    fun likeInTheFollowingFeedAndInTheSearchResultsAndADetailOpenedFromThem() {
        val note = Srv.addNote(1, "搜索点赞笔记")
        Steps.login("13800000002") // follows 小鹿美甲 (user 1)
        val following = Steps.list(Steps.page(Steps.home(), 1))
        waitUntil { (following.adapter as ShowOrderAdapter).data.firstOrNull()?.id == note }
        val zan = { Steps.row(following, R.id.tv_big_title, "搜索点赞笔记").findViewById<TextView>(R.id.tv_zan_count)!! }
        (following.adapter as ShowOrderAdapter).data[0].is_like = null // a row with no like state shows as not liked
        zan().performClick()
        assertEquals("1", zan().text)
        // Rows of the follow page use the big like icons; recommend and search rows use the small
        // ones.
        assertEquals(R.mipmap.ic_big_like, Steps.icon(zan()))
        waitUntil { Srv.likers(note) == setOf(2) }

        // The search key is a substring of the note's title.
        val intent = Intent(ApplicationProvider.getApplicationContext(), SearchResultActivity::class.java).putExtra("key", "搜索点赞")
        val search = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.rlv_list)!!
        waitUntil { Steps.texts(list, R.id.tv_product_name) == listOf("搜索点赞笔记") }
        val like = { Steps.row(list, R.id.tv_product_name, "搜索点赞笔记").findViewById<TextView>(R.id.tv_like)!! }
        like().performClick()
        // The note was liked from the follow page, so this click in the search results unlikes it.
        waitUntil { Srv.likers(note).isEmpty() }
        assertEquals("0", like().text)

        Steps.row(list, R.id.tv_product_name, "搜索点赞笔记").performClick()
        Steps.detail(note, shadowOf(search).nextStartedActivity).binding.tvLikeNum.performClick()
        waitUntil { Srv.likers(note) == setOf(2) }
        // The like made in a detail opened from search shows on the search row.
        waitUntil { like().text == "1" }
        assertEquals(R.mipmap.ic_small_like_selected, Steps.icon(like()))
    }

    @Test
    fun likeAndCommentWhileLoggedOutOpenTheLoginAndChangeNothing() {
        val note = Srv.addNote(3, "未登录笔记")
        val home = Steps.home()
        val list = Steps.list(Steps.page(home, 0))
        waitUntil { Steps.texts(list, R.id.tv_product_name).firstOrNull() == "未登录笔记" }
        val like = Steps.row(list, R.id.tv_product_name, "未登录笔记").findViewById<TextView>(R.id.tv_like)!!
        like.performClick()
        // A logged-out like opens the login screen and keeps the count at 0.
        assertEquals(PsdLoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertEquals("0", like.text)

        val detail = Steps.detail(note)
        detail.binding.tvLikeNum.performClick()
        assertEquals(PsdLoginActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        // A touch-down on the comment field is enough to trigger the login check.
        detail.binding.etComment.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertEquals(PsdLoginActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        assertEquals("0", detail.binding.tvLikeNum.text)
        // Nothing logged out reaches the server.
        assertTrue(Srv.likers(note).isEmpty())
    }

    @Test
    fun commentFromTheFollowingFeedsCommentListShowsThereAndOnTheRow() {
        val note = Srv.addNote(1, "关注评论笔记")
        Steps.login("13800000002") // follows 小鹿美甲 (user 1)
        val page = Steps.page(Steps.home(), 1)
        val list = Steps.list(page)
        waitUntil { (list.adapter as ShowOrderAdapter).data.firstOrNull()?.id == note }
        Steps.row(list, R.id.tv_big_title, "关注评论笔记").findViewById<View>(R.id.tv_comment_count)!!.performClick()
        Steps.idleFor(100)
        // The comment list dialog is a child of the page fragment, so it is found in the page's
        // child fragment manager.
        val comments = page.childFragmentManager.fragments.filterIsInstance<ManicureCommentListDialog>().single()
        comments.binding.commentContent.performClick()
        Steps.idleFor(100)
        val input = page.childFragmentManager.fragments.filterIsInstance<ManicureCommentDialog>().single()
        input.editText.setText("关注页的评论")
        // The send editor action submits the comment without a button.
        input.editText.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitUntil { Steps.texts(comments.binding.rvComments, R.id.comment_content) == listOf("关注页的评论") }
        assertEquals("共1条评论", comments.binding.titleDialog.text)
        // A comment made from the list is top-level, so its parent and top ids are both 0.
        assertEquals(mapOf("关注页的评论" to listOf(0, 0)), Srv.comments(note))

        comments.binding.closeDialog.performClick()
        // Closing the dialog updates the row's comment count.
        assertEquals("1", Steps.row(list, R.id.tv_big_title, "关注评论笔记").findViewById<TextView>(R.id.tv_comment_count)!!.text)
    }

    @Test
    fun aCommentTheServerRefusesStaysInTheInput() {
        val note = Srv.addNote(1, "将删除的笔记")
        Steps.login("13800000002")
        val detail = Steps.detail(note)
        detail.binding.etComment.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // The input dialog is ready only once its view exists.
        waitUntil { detail.supportFragmentManager.fragments.any { it is ManicureCommentDialog && it.view != null } }
        val input = detail.supportFragmentManager.fragments.filterIsInstance<ManicureCommentDialog>().single()
        // The note is taken out of the server's map directly; it stays in Srv's added list, so
        // cleanUp's later remove does nothing for it.
        synchronized(Srv.backend) { Srv.notes.remove(note) } // its author deletes it meanwhile
        input.editText.setText("没发出去的评论")
        input.editText.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitUntil { toastText() == "作品不存在或已删除" }
        // The refused text stays in the input so it can be sent again.
        assertEquals("没发出去的评论", input.editText.text.toString())
    }

    @Test
    fun aSearchAfterTheRecommendFeedsLastPageLoadsItsNextPage() {
        // With no notes the first page comes back empty, which marks the recommend feed as being
        // on its last page.
        val page = Srv.withoutNotes { // an empty first page is the last
            Steps.page(Steps.home(), 0).also { p -> waitUntil { p.requireView().findViewById<View>(R.id.tv_no_recommend)!!.visibility == View.VISIBLE } }
        }
        repeat(21) { Srv.addNote(3, "翻页搜索$it") }
        // Event code 109 with a key starts a search in the recommend feed, which reloads its first
        // page.
        EventBus.getDefault().post(MessageEvent(109, "翻页搜索"))
        val list = Steps.list(page)
        waitUntil { list.adapter!!.itemCount == 20 }
        // autoLoadMore returning true shows the search cleared the earlier last-page state.
        assertTrue(page.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.autoLoadMore())
        Steps.idleFor(3000)
        // The 21st note arrives as the second page.
        waitUntil { list.adapter!!.itemCount == 21 }
    }

    @Test
    fun emptyFirstPageShowsTheEmptyView() = Srv.withoutNotes {
        val page = Steps.page(Steps.home(), 0)
        waitUntil { page.requireView().findViewById<View>(R.id.tv_no_recommend)!!.visibility == View.VISIBLE }
    }
}
