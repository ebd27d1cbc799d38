/*
 * Runs the search screens end to end under Robolectric against the server that HttpManager.service
 * talks to. The Jobs helpers give a logged-in user, seed notes and pictures straight through the
 * API, and poll server state, so each test starts with known data. The first test makes its
 * history entry with an API search before it opens SearchActivity. It then reuses one
 * SearchActivity, so its steps depend on order: the history chip is tapped before the bin clears
 * it. waitUntil polls for asynchronous results, and idle advances the main looper clock so delayed
 * work such as suggestions and load-more gets to run.
 */
package com.android.manicureuser.ui.search

import com.android.manicureuser.registerUser
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.manicureuser.AppStart
import com.android.manicureuser.AppTest
import com.android.manicureuser.R
import com.android.manicureuser.adapter.MyRecomAdapter
import com.android.manicureuser.adapter.SearchRecomKeyAdapter
import com.android.manicureuser.http.HttpManager
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.login.viewmodel.PsdLoginViewModel
import com.android.manicureuser.ui.mine.activity.DynamicDetailsActivity
import com.android.manicureuser.ui.model.OtpEntity
import com.android.manicureuser.ui.model.ProductIdEntity
import com.android.manicureuser.ui.model.RegisterEntity
import com.android.manicureuser.ui.model.SearchProductEntity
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
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer
import java.time.Duration
import java.util.Base64

/** Helpers shared by the search and release job tests. */
object Jobs {
    /**
     * Fixed PNG bytes, decoded once, used as the upload body by upload().
     */
    val PNG: ByteArray = Base64.getDecoder()
        .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")
    /**
     * A getter rather than a stored value, so each call reads HttpManager.service again and
     * follows any change to it.
     */
    private val service get() = HttpManager.service

    /** Registers [phone] on the server and logs in through the app's password login. */
    fun login(phone: String) {
        registerUser(phone)
        PsdLoginViewModel().psdLogin(phone, "abc123")
        // Blocks until Constant.isLogin() is true, so the API calls that follow run as the
        // logged-in user.
        waitUntil { Constant.isLogin() }
    }

    /** Uploads a picture as the logged-in user; its id. */
    fun upload(): String = runBlocking {
        val file = RequestBody.create(MediaType.parse("image/png"), PNG)
        // The part is named "pic[]" with file name a.png, and the first returned id is taken;
        // data!! throws if the server sends no data.
        service.upLoadPic(listOf(MultipartBody.Part.createFormData("pic[]", "a.png", file))).data!![0]
    }

    /** Publishes [n] notes titled [title]0..n-1 as the logged-in user, straight through the API. */
    fun publish(title: String, n: Int) = runBlocking {
        // One picture is uploaded and shared by every note; publish("h15搜索", 21) creates h15搜索0
        // through h15搜索20.
        val id = upload()
        repeat(n) {
            val parts = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("title", "$title$it").addFormDataPart("description", "d")
                .addFormDataPart("pic_ids[]", id).build().parts()
            // Fails the test on the first note the server rejects, so later notes are not
            // attempted.
            assertTrue(service.releasePyq(parts).isSuccess)
        }
    }

    /**
     * A note counts as liked only when the detail's is_like equals 1.
     */
    fun isLiked(id: Int) = runBlocking { service.getProductionDetail(ProductIdEntity(id)).data!!.is_like == 1 }

    /**
     * Null when no toast has been shown or its view has no tv_toast_msg text view.
     */
    fun lastToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_msg)?.text?.toString()

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due in that span.
     */
    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lays out [list] again so new items get views. */
    fun relayout(list: RecyclerView) {
        // Measures again at the current size with EXACTLY specs and lays out at the current
        // bounds, so items added since the last layout get view holders and
        // findViewHolderForAdapterPosition can find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
    }
}

class SearchJobsTest : AppTest() {

    @Test
    fun historySuggestionsEmptySearchAndResultsGrid() {
        Jobs.login("13900001501")
        // 21 notes is one more than the 20 the results grid loads per page, so a second page is
        // needed.
        Jobs.publish("h15搜索", 21)
        runBlocking { HttpManager.service.searchNotesList(SearchProductEntity("樱花", 1)) }

        val home = AppStart.launchHome()
        AppStart.agreePrivacy()
        home.findViewById<View>(R.id.iv_search)!!.performClick()
        // Builds SearchActivity from the intent the search icon started, so it gets whatever
        // extras home passed.
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val chips = search.binding.flHistory
        // Exactly one chip is expected, because this user has made only the single API search
        // above.
        waitUntil { chips.childCount == 1 }
        assertEquals("樱花", chips.getChildAt(0).findViewById<TextView>(R.id.tv_history_key)!!.text.toString())

        // typing: the server's suggestions after the pause
        search.binding.etKey.setText("薄荷")
        // Lets the typing pause run out so the suggestion request is sent.
        Jobs.idle(500)
        val keys = search.binding.rlvRecommendKey
        waitUntil { keys.visibility == View.VISIBLE }
        assertTrue((keys.adapter as SearchRecomKeyAdapter).data.contains("薄荷绿清新短甲"))

        // an empty search
        search.binding.etKey.setText("")
        search.binding.etKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("搜索内容不能为空", Jobs.lastToast())

        // a chip searches
        chips.getChildAt(0).performClick()
        assertEquals("樱花", shadowOf(search).nextStartedActivity.getStringExtra("key"))

        // the bin clears it on the server
        search.binding.ivTrash.performClick()
        assertEquals(0, chips.childCount)
        // The chips clear locally at once, while the server side is polled until its history list
        // is empty.
        waitUntil { runBlocking { HttpManager.service.getSearchHistory().data!!.isEmpty() } }

        // results grid: 20, then the next page
        val result = Robolectric.buildActivity(SearchResultActivity::class.java,
            Intent().putExtra("key", "h15搜索")).setup().get()
        val list = result.binding.rlvList
        val adapter = list.adapter as MyRecomAdapter
        // The first page holds 20 of the 21 matching notes.
        waitUntil { adapter.itemCount == 20 }
        result.binding.refreshLayout.autoLoadMore()
        // Advances the clock so the load-more work runs; the second page adds the 21st note.
        Jobs.idle(1000)
        waitUntil { adapter.itemCount == 21 }
        // Lays the list out again so position 0 has a view holder after the page change.
        Jobs.relayout(list)

        // like the first note, then open it
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        val id = runBlocking {
            // The id comes from the first result of page 1 of the same search, on the expectation
            // that the grid's first row is that note.
            HttpManager.service.searchNotesList(SearchProductEntity("h15搜索", 1)).data!!.list!![0].id!!
        }
        first.findViewById<TextView>(R.id.tv_like)!!.performClick()
        waitUntil { Jobs.isLiked(id) }
        // The count shows "1" because the newly published note had no likes before.
        assertEquals("1", first.findViewById<TextView>(R.id.tv_like)!!.text.toString())
        first.performClick()
        val detail = shadowOf(result).nextStartedActivity
        assertEquals(DynamicDetailsActivity::class.java.name, detail.component!!.className)
        assertEquals(id, detail.getIntExtra("product_id", -1))
    }

    @Test
    fun aSearchWithoutMatchesShowsNoResult() {
        // A key that matches no note, so the empty state shows and the refresh layout is hidden.
        val result = Robolectric.buildActivity(SearchResultActivity::class.java,
            Intent().putExtra("key", "没有这样的美甲")).setup().get()
        waitUntil { result.binding.tvNoSearchresult.visibility == View.VISIBLE }
        assertEquals(View.GONE, result.binding.refreshLayout.visibility)
    }
}
