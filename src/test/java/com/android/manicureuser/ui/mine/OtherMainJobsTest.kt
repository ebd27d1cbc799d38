/*
 * Tests another user's page (OtherMainActivity) against the stub server. The first test publishes
 * twelve notes as one user, then logs in as a second user. It checks that the page's first load
 * brings ten notes and a load-more brings the rest, and it also covers the follow button, opening
 * a note, and the reload on resume. The second test adds back-dated notes through Srv and checks
 * which date fields each row shows.
 */
package com.android.manicureuser.ui.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.android.manicureuser.AppTest
import com.android.manicureuser.R
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.community.Srv
import com.android.manicureuser.ui.mine.activity.DynamicDetailsActivity
import com.android.manicureuser.ui.mine.activity.OtherMainActivity
import com.android.manicureuser.ui.model.UserIdEntity
import com.android.manicureuser.waitUntil
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime
import java.time.ZoneId

class OtherMainJobsTest : AppTest() {

    /** Publishes [n] notes as the logged-in user through the API. */
    private fun publish(n: Int) = runBlocking {
        // One picture is uploaded and its id reused, so every note costs a single upload.
        val s = Notes.service
        val png = RequestBody.create(MediaType.parse("image/png"), ByteArray(8))
        val pic = s.upLoadPic(listOf(MultipartBody.Part.createFormData("pic[]", "a.png", png))).data!![0]
        repeat(n) {
            // Titles run from 笔记0 to 笔记(n-1), with the loop index as suffix.
            s.releasePyq(MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("title", "笔记$it")
                .addFormDataPart("description", "d").addFormDataPart("pic_ids[]", pic).build().parts())
        }
    }

    @Test
    fun anotherUsersPageShowsProfileNotesLoadsMoreFollowsAndOpensANote() {
        // The author's id is kept so the page can be opened for them after switching users.
        val author = Notes.login()
        publish(12)
        // Logging out and in again makes the viewer a different user from the author.
        Constant.logout()
        Notes.login()
        val i = Intent(ApplicationProvider.getApplicationContext(), OtherMainActivity::class.java)
        val controller = Robolectric.buildActivity(OtherMainActivity::class.java, i.putExtra("user_id", "$author")).setup()
        val page = controller.get()
        // The first page holds 10 of the 12 notes.
        waitUntil { page.list.size == 10 }
        assertTrue(page.binding.tvName.text.startsWith("用户"))
        page.binding.refreshLayout.autoLoadMore()
        // Advances the looper clock so the load-more request and its delayed UI work complete.
        Notes.idle(2000)
        waitUntil { page.list.size == 12 }
        page.binding.tvUserFollow.performClick()
        assertEquals("已关注", page.binding.tvUserFollow.text.toString())
        // The follow is confirmed on the server through the author's profile, not just by the
        // button text.
        waitUntil { runBlocking { Notes.service.getUserInfo(UserIdEntity(author)).data!!.userInfo!!.is_follow } == "yes" }
        val row = Notes.row(page.binding.rlvList, 11)
        // Row 11, the last one, is the first note published, so the list runs newest first.
        assertEquals("笔记0", row.requireViewById<TextView>(R.id.content).text.toString())
        row.performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(DynamicDetailsActivity::class.java.name, next.component!!.className)
        // The detail is opened with the id of the note in that row.
        assertEquals(page.list[11].id, next.getIntExtra("product_id", -1))
        // A pause and resume reloads the first page; the distinct-id check shows the reload
        // replaced the list instead of appending to it.
        controller.pause().resume() // back from the detail: each note once
        Notes.idle(1000)
        waitUntil { page.list.size == 10 }
        assertEquals(10, page.list.map { it.id }.distinct().size)
    }

    @Test
    fun notesOnOneDayOfTwoMonthsOfAnEarlierYearEachShowTheirDate() {
        val author = Notes.login()
        // Age in milliseconds of noon on the 5th of the given month in an earlier year, which
        // Srv.addNote uses to back-date a note.
        val ageOf = { month: Int -> System.currentTimeMillis() - LocalDateTime.of(2020, month, 5, 12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() }
        Srv.addNote(author, "三月的笔记", ageOf(3))
        Srv.addNote(author, "二月的笔记", ageOf(2))
        val i = Intent(ApplicationProvider.getApplicationContext(), OtherMainActivity::class.java)
        val page = Robolectric.buildActivity(OtherMainActivity::class.java, i.putExtra("user_id", "$author")).setup().get()
        waitUntil { page.list.size == 2 }
        // Reads which of the year, day and month views of a row are visible, and their texts in
        // that order.
        val date = { row: Int -> listOf(R.id.tv_year, R.id.tv_day, R.id.tv_month)
            .map { Notes.row(page.binding.rlvList, row).requireViewById<TextView>(it) }.filter { it.visibility == View.VISIBLE }.map { it.text.toString() } }
        // The newest row shows the year as well as the day and month.
        assertEquals(listOf("2020年", "5", "3月"), date(0))
        // The next row is in the same year, so its year view is hidden and only day and month
        // remain.
        assertEquals(listOf("5", "2月"), date(1))
        Srv.cleanUp()
    }
}
