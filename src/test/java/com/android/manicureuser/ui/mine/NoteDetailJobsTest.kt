/*
 * Tests the note detail screen against notes and comments built through the shared Srv and Steps
 * helpers. It covers what the detail shows, the picture previewer, the author's page, the hidden
 * follow button on one's own note, and posting comments and replies through ManicureCommentDialog.
 * The texts helper walks the comment list and its nested reply lists, so results are compared by
 * text rather than by adapter position. Notes and comments added by a test are removed by
 * Srv.cleanUp after it.
 */
package com.android.manicureuser.ui.mine

import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.manicureuser.AppTest
import com.android.manicureuser.R
import com.android.manicureuser.ui.community.Srv
import com.android.manicureuser.ui.community.Steps
import com.android.manicureuser.ui.dialog.ManicureCommentDialog
import com.android.manicureuser.ui.mine.activity.DynamicDetailsActivity
import com.android.manicureuser.ui.mine.activity.OtherMainActivity
import com.android.manicureuser.util.DateUtil
import com.android.manicureuser.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class NoteDetailJobsTest : AppTest() {

    /**
     * Runs after every test, so notes added by one test do not leak into the next.
     */
    @After
    fun removeAddedNotes() = Srv.cleanUp()

    private fun detail(id: Int) = Steps.detail(id)

    /** Texts of view [id] in the rows of [list] and of the lists inside them. */
    private fun texts(list: RecyclerView, id: Int): List<String> {
        // Lets pending layout and binding run before the view tree is read.
        Steps.idleFor(100)
        val out = mutableListOf<String>()
        // Depth-first walk: rows of nested reply lists are reached, and their texts come right
        // after their parent comment's.
        fun walk(v: View) {
            if (v.id == id && v is TextView) out += v.text.toString()
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(list)
        return out
    }

    /**
     * single() throws unless exactly one comment dialog is attached.
     */
    private fun commentDialog(a: DynamicDetailsActivity) =
        a.supportFragmentManager.fragments.filterIsInstance<ManicureCommentDialog>().single()

    /** Types [text] into the comment dialog and sends it. */
    private fun ManicureCommentDialog.send(text: String) {
        // Sending goes through the editor's send action, as the keyboard would, not through a
        // button.
        editText.setText(text)
        editText.onEditorAction(EditorInfo.IME_ACTION_SEND)
    }

    @Test
    fun detailShowsTheNoteOpensThePreviewerAndTheAuthorsPage() {
        val a = detail(1)
        val b = a.binding
        assertEquals("樱花粉渐变美甲", b.tvTitle.text)
        assertEquals("春天必做的樱花粉，显白又温柔，短甲也好看。", b.tvContent.text)
        assertEquals("小鹿美甲", b.tvName.text)
        // The counts shown must match what the stub server holds for note 1.
        assertEquals("${Srv.likers(1).size}", b.tvLikeNum.text)
        assertEquals("${Srv.comments(1).size}", b.tvCommentCount.text)
        // The time shown is the creation time cut to whole seconds and then formatted by DateUtil.
        assertEquals(DateUtil.getConvertedDate(Srv.time(1) / 1000 * 1000), b.tvTime.text)
        assertEquals(View.VISIBLE, b.tvUserFollow.visibility)
        // The index reads "1/2" once the pager shows the first of two pictures.
        waitUntil { b.tvIndex.text == "1/2" }

        // ViewPager2 keeps its pages in an internal RecyclerView, its first child.
        val pages = b.viewpager.getChildAt(0) as RecyclerView
        pages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val preview = ShadowDialog.getLatestDialog()
        assertTrue(preview.isShowing)

        b.ifvHeadImg.performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(OtherMainActivity::class.java.name, next.component!!.className)
        // The author's id travels as a string extra.
        assertEquals("1", next.getStringExtra("user_id"))
    }

    @Test
    fun ownNoteHidesTheFollowButton() {
        // Logs in as the author of note 1.
        Steps.login("13800000001")
        assertEquals(View.GONE, detail(1).binding.tvUserFollow.visibility)
    }

    @Test
    fun commentFromTheDetailShowsInTheList() {
        val note = Srv.addNote(3, "评论用笔记")
        Steps.login("13800000002")
        val a = detail(note)
        // A touch-down on the comment field opens the comment dialog instead of editing in place.
        a.binding.etComment.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        Steps.idleFor(100)
        commentDialog(a).send("第一条评论")
        waitUntil { texts(a.binding.rvComments, R.id.comment_content).contains("第一条评论") }
        assertEquals("1", a.binding.tvCommentCount.text)
        // Srv.comments maps each comment text to two ids; a top-level comment has 0 in both.
        assertEquals(mapOf("第一条评论" to listOf(0, 0)), Srv.comments(note))
    }

    @Test
    fun emptyCommentGetsTheServersMessageAndAddsNothing() {
        val note = Srv.addNote(3, "空评论笔记")
        Steps.login("13800000002")
        val a = detail(note)
        a.binding.etComment.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        Steps.idleFor(100)
        commentDialog(a).send("")
        // The toast text comes from the server's reply, and is read from inside the toast's view.
        waitUntil { ShadowToast.getLatestToast()?.view?.let { toastText(it) } == "评论内容不能为空" }
        assertTrue(Srv.comments(note).isEmpty())
    }

    /**
     * Returns the first TextView's text found depth-first, or null if the view holds none.
     */
    private fun toastText(v: View): String? = when (v) {
        is TextView -> v.text.toString()
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { toastText(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun replyIsPostedWithTheCommentsIdsAndShowsUnderItAfterShowMore() {
        val note = Srv.addNote(3, "回复用笔记")
        val top = Srv.addComment(note, 3, "楼主评论")
        Srv.addComment(note, 1, "第一条回复", top)
        Steps.login("13800000002")
        val a = detail(note)
        val list = a.binding.rvComments
        // The existing reply is listed right after its parent comment.
        waitUntil { texts(list, R.id.comment_content) == listOf("楼主评论", "第一条回复") }

        Steps.idleFor(100)
        (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.comment_content)!! }
            .first { (it as TextView).text == "楼主评论" }.performClick()
        Steps.idleFor(100)
        val dialog = commentDialog(a)
        // The hint names the author of the comment being answered.
        assertEquals("回复 阿紫:", dialog.editText.hint.toString())
        dialog.send("第二条回复")
        // The new reply is not listed at first; only the show-more control appears.
        waitUntil { texts(list, R.id.show_more_comment).isNotEmpty() }
        // The reply is stored with the top comment's id in both id slots.
        assertEquals(listOf(top, top), Srv.comments(note)["第二条回复"])

        (0 until list.childCount).map { list.getChildAt(it) }.firstNotNullOf { it.findViewById<View>(R.id.show_more_comment) }.performClick()
        // After show-more, all three texts appear in order: the comment, then its two replies.
        waitUntil { texts(list, R.id.comment_content) == listOf("楼主评论", "第一条回复", "第二条回复") }
    }
}
