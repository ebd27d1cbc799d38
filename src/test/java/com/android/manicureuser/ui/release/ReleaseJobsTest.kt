/*
 * Tests the release (publish) flow end to end against the stub server. The helpers answer the
 * picture picker with prepared files, find the next activity started by any screen, fill the shop
 * dialog, and open a saved draft from the home bar's release button. Tests build each started
 * activity from the intent the app produced, drive it with clicks, and then check the note or
 * draft through the API. PictureSelector's static click guard is reset before each test and before
 * every further picker open, because a test opens the picker faster than its 800 ms limit allows.
 * The order is: open or restore the release screen, pick pictures, write the title and
 * description, optionally fill the shop, then publish or leave.
 */
package com.android.manicureuser.ui.release

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.manicureuser.AppStart
import com.android.manicureuser.AppTest
import com.android.manicureuser.R
import com.android.manicureuser.adapter.GridImageAdapter
import com.android.manicureuser.http.HttpManager
import com.android.manicureuser.sp.ManiCommonSp
import com.android.manicureuser.toastText
import com.android.manicureuser.ui.dialog.EditShopInfoBottomDialog
import com.android.manicureuser.ui.dialog.NormalDialog
import com.android.manicureuser.ui.dialog.OperateTipsDialog
import com.android.manicureuser.ui.main.NewMainActivity
import com.android.manicureuser.ui.mine.activity.DynamicDetailsActivity
import com.android.manicureuser.ui.model.DraftEntity
import com.android.manicureuser.ui.model.ProductIdEntity
import com.android.manicureuser.ui.model.RecommendItem
import com.android.manicureuser.ui.model.SearchProductEntity
import com.android.manicureuser.ui.search.Jobs
import com.android.manicureuser.waitUntil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DoubleUtils
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class ReleaseJobsTest : AppTest() {

    private val service get() = HttpManager.service

    /** PictureSelector ignores an open within 800 ms (real time) of the last one; a user is slower than a test. */
    @Before
    fun pickerNotJustOpened() {
        // lastClickTime is static, so it is set with a null receiver; a value of -10 000 ms puts
        // the last open far enough back for the guard's gap check to pass.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -10_000L)
    }

    /** The release button on the home bar; with no draft the release screen opens at once. */
    private fun openRelease(home: NewMainActivity): ReleaseActivity {
        // The click itself starts ReleaseActivity; the test then builds the activity from the
        // intent the app sent.
        home.binding.navigationBar.ivRelease.performClick()
        return Robolectric.buildActivity(ReleaseActivity::class.java, started(ReleaseActivity::class.java.name)).setup().get()
    }

    /**
     * Answers the picker the screen opened last the way PictureSelector returns: the [kept] ones of
     * the pictures it was opened with first, then compressed copies of the picked [names].
     */
    private fun pick(release: Activity, vararg names: String, kept: List<LocalMedia> = emptyList()) {
        val dir = ApplicationProvider.getApplicationContext<Context>().cacheDir
        // The kept items come first, then one new item per name, matching the order the picker
        // returns them in.
        val media = kept + names.map { n ->
            val f = File(dir, n).apply { writeBytes(Jobs.PNG) }
            LocalMedia().apply {
                // The item is marked compressed, with its compressed path pointing at the same
                // file.
                path = f.path; realPath = f.path; compressPath = f.path; isCompressed = true
                fileName = n; mimeType = "image/png"
            }
        }
        val shadow = shadowOf(release)
        // Drains started-for-result records and discards any that are not the picker; first throws
        // if no picker start is found.
        val request = generateSequence { shadow.nextStartedActivityForResult }
            .first { it.intent.component?.className?.startsWith("com.luck.picture") == true }
        // Also consumes the app-wide record of that picker start, so a later started call does not
        // stop at it.
        started(request.intent.component!!.className)
        // Delivers the media list to the activity as the picker's OK result.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media))
    }

    /** The next activity of [className] started (by any screen); the ones started before it are passed over. */
    private fun started(className: String): Intent {
        // The application's shadow records activity starts made from any context, including the
        // home screen.
        val shadow = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        var found: Intent? = null
        waitUntil {
            // Every non-matching start drained here is discarded; the lookup repeats until a match
            // appears.
            found = generateSequence { shadow.nextStartedActivity }.firstOrNull { it.component?.className == className }
            found != null
        }
        return found!!
    }

    private fun write(release: ReleaseActivity, title: String) {
        release.binding.tvTitle.setText(title)
        release.binding.etWriteSign.setText("$title 的描述")
    }

    /** Shop info dialog: name, address, phone, one picture from the picker; confirm uploads it. */
    private fun fillShop(release: ReleaseActivity, name: String) {
        release.binding.rlGoInput.performClick()
        // Gives the shop dialog time to be shown before its views are read.
        Jobs.idle(1000)
        val dialog = release.supportFragmentManager.findFragmentByTag("shopinfo") as EditShopInfoBottomDialog
        val d = dialog.requireDialog()
        d.findViewById<EditText>(R.id.et_name)!!.setText(name)
        d.findViewById<EditText>(R.id.et_address)!!.setText("南京路1号")
        d.findViewById<EditText>(R.id.et_mobile)!!.setText("13900001599")
        val grid = d.findViewById<RecyclerView>(R.id.iv_pic)!!
        Jobs.relayout(grid)
        // An earlier pick may still count as recent for the picker's guard, so it is reset again.
        pickerNotJustOpened()
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.fiv)!!.performClick()
        pick(release, "shop.png")
        val sure = d.findViewById<TextView>(R.id.bt_sure)!!
        // Confirm is enabled only once name, address, phone and a picture are all set, as asserted
        // here.
        assertTrue(sure.isEnabled)
        sure.performClick()
        // The shop title appears on the release screen only after confirm has finished its upload.
        waitUntil { release.binding.tvShopTitle.text.toString() == name }
        assertEquals(View.VISIBLE, release.binding.clShopContent.visibility)
    }

    private inline fun <reified T : DialogFragment> shown(activity: FragmentActivity): T {
        // The dialog is used only once it is added and has a view; last picks the newest when an
        // earlier one is still attached.
        waitUntil { activity.supportFragmentManager.fragments.any { it is T && it.isAdded && it.view != null } }
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().last()
    }

    private fun noteId(title: String) =
        runBlocking { service.searchNotesList(SearchProductEntity(title, 1)).data!!.list!!.single().id!! }

    private fun note(title: String) = runBlocking { service.getProductionDetail(ProductIdEntity(noteId(title))).data!! }

    /** Saves a draft [title] with the pictures [pics] through the API and opens it with the home bar's "use draft". */
    private fun useDraft(title: String, vararg pics: String): ReleaseActivity {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("title", title).addFormDataPart("description", "d")
        pics.forEach { body.addFormDataPart("pic_ids[]", it) }
        // The draft is saved on the server before the home bar's release check runs.
        runBlocking { service.saveDraft(body.build().parts()) }
        val home = AppStart.launchHome()
        AppStart.agreePrivacy()
        home.binding.navigationBar.ivRelease.performClick()
        // With a draft saved, the release button shows a NormalDialog; tv_sure uses the draft.
        shown<NormalDialog>(home).requireView().findViewById<View>(R.id.tv_sure)!!.performClick()
        return Robolectric.buildActivity(ReleaseActivity::class.java, started(ReleaseActivity::class.java.name)).setup().get()
    }

    /** Whether a dialog of [release]'s own, such as its loading overlay, is showing. */
    private fun loadingShown(release: Activity) =
        ShadowDialog.getShownDialogs().any { it.isShowing && (it.context as ContextWrapper).baseContext == release }

    private fun grid(release: ReleaseActivity) = release.binding.rlvImg.adapter as GridImageAdapter

    /** Taps the add cell after the grid's pictures: the picker opens with them selected. */
    private fun addPictures(release: ReleaseActivity) {
        pickerNotJustOpened()
        Jobs.relayout(release.binding.rlvImg)
        // The add cell sits at position data.size, right after the pictures.
        release.binding.rlvImg.findViewHolderForAdapterPosition(grid(release).data.size)!!.itemView.findViewById<View>(R.id.fiv)!!.performClick()
    }

    @Test
    fun publishWithPicturesAndShop() {
        Jobs.login("13900001511")
        val home = AppStart.launchHome()
        AppStart.agreePrivacy()
        val release = openRelease(home)
        pick(release, "a.png", "b.png")
        assertEquals(2, (release.binding.rlvImg.adapter as GridImageAdapter).data.size)
        // Release stays disabled with pictures alone, until a title and description are written.
        assertFalse(release.binding.btRelease.isEnabled)
        write(release, "h15发布")
        assertTrue(release.binding.btRelease.isEnabled)
        fillShop(release, "h15店")

        release.binding.btRelease.performClick()
        started(ReleaseSuccessActivity::class.java.name)
        // Publishing opens the success screen and closes the release screen.
        assertTrue(release.isFinishing)
        val note = runBlocking { service.getProductionDetail(ProductIdEntity(noteId("h15发布"))).data!! }
        assertEquals(2, note.img_count)
        assertEquals("h15店", note.store!!.name)
        // The stored shop carries the uploaded picture's path.
        assertTrue(note.store!!.file_path!!.isNotEmpty())
    }

    @Test
    fun leavingSavesDraftThenUseRestoresItAndDeleteRemovesIt() {
        Jobs.login("13900001512")
        val home = AppStart.launchHome()
        AppStart.agreePrivacy()
        val release = openRelease(home)
        pick(release, "a.png", "b.png")
        write(release, "h15草稿")
        fillShop(release, "h15草稿店")
        // Back asks whether to save a draft; tv_sure in that prompt saves it.
        release.onBackPressed()
        shown<OperateTipsDialog>(release).requireView().findViewById<View>(R.id.tv_sure)!!.performClick()
        waitUntil { release.isFinishing }
        // The draft saved on the server holds both pictures.
        assertEquals(2, runBlocking { service.checkDraft().data!!.pic!!.size })

        // the next release check offers the draft: "use"
        home.binding.navigationBar.ivRelease.performClick()
        shown<NormalDialog>(home).requireView().findViewById<View>(R.id.tv_sure)!!.performClick()
        val use = started(ReleaseActivity::class.java.name)
        // The draft travels to the release screen as a serializable extra.
        val draft = use.getSerializableExtra("draftEntity") as DraftEntity
        val restored = Robolectric.buildActivity(ReleaseActivity::class.java, use).setup().get()
        // Restoring a draft does not open the picker.
        assertNull(generateSequence { shadowOf(restored).nextStartedActivity }.firstOrNull { it.component?.className?.contains("picture") == true })
        // The grid shows the draft's stored file paths, in the draft's order.
        assertEquals(draft.pic!!.map { it.file_path }, (restored.binding.rlvImg.adapter as GridImageAdapter).data.map { it.path })
        assertEquals("h15草稿", restored.binding.tvTitle.text.toString())
        assertEquals("h15草稿店", restored.binding.tvShopTitle.text.toString())
        assertEquals("南京路1号", restored.binding.tvShopAddress.text.toString())
        assertTrue(restored.binding.btRelease.isEnabled)

        // saved again with a new title, the shop dialog not reopened: the shop keeps its picture
        restored.binding.tvTitle.setText("h15草稿2")
        restored.onBackPressed()
        shown<OperateTipsDialog>(restored).requireView().findViewById<View>(R.id.tv_sure)!!.performClick()
        waitUntil { restored.isFinishing }
        val again = runBlocking { service.checkDraft().data!! }
        assertEquals("h15草稿2", again.title)
        assertEquals(draft.pic!!.map { it.pic_id }, again.pic!!.map { it.pic_id })
        // Saving again without reopening the shop dialog keeps the shop's picture id and path.
        assertEquals(draft.store_info!!.pic_id, again.store_info!!.pic_id)
        assertTrue(again.store_info!!.file_path!!.isNotEmpty())

        // "delete"
        Jobs.idle(1000)
        home.binding.navigationBar.ivRelease.performClick()
        // tv_cancel in the draft prompt deletes the draft and opens an empty release screen.
        shown<NormalDialog>(home).requireView().findViewById<View>(R.id.tv_cancel)!!.performClick()
        val empty = started(ReleaseActivity::class.java.name)
        assertFalse(empty.hasExtra("draftEntity"))
        assertNull(runBlocking { service.checkDraft().data })
    }

    @Test
    fun successScreenPublishAnotherAndRecommendGrid() {
        Jobs.login("13900001513")
        // Publishes 21 notes, so the recommend grid has more than one page of 20.
        Jobs.publish("h15推荐", 21)
        val success = Robolectric.buildActivity(ReleaseSuccessActivity::class.java).setup().get()
        val adapter = success.mAdapter
        waitUntil { adapter.data.size == 20 }
        success.binding.refreshLayout.autoLoadMore()
        Jobs.idle(1500)
        waitUntil { adapter.data.size > 20 }

        val list = success.binding.rlvReleaseSuccessContent
        Jobs.relayout(list)
        val item: RecommendItem = adapter.data[0]
        // Recommend rows start after the header rows, so the first item's position is offset by
        // headerLayoutCount.
        val row = list.findViewHolderForAdapterPosition(adapter.headerLayoutCount)!!.itemView
        row.findViewById<View>(R.id.tv_zan_count)!!.performClick()
        // Both the server and the list item must show the like.
        waitUntil { Jobs.isLiked(item.id!!) && item.is_like == 1 }
        Jobs.idle(1000)
        list.findViewHolderForAdapterPosition(adapter.headerLayoutCount)!!.itemView.performClick()
        val detail = started(DynamicDetailsActivity::class.java.name)
        // Tapping the row opens that note's detail.
        assertEquals(item.id, detail.getIntExtra("product_id", -1))

        // The header is at position 0 and holds the publish-again button.
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        header.findViewById<View>(R.id.tv_release_again)!!.performClick()
        started(ReleaseActivity::class.java.name)
        // Publish again opens a new release screen and closes the success screen.
        assertTrue(success.isFinishing)
    }

    @Test
    fun aPictureDeletedFromTheGridIsNotPublished() {
        Jobs.login("13900001514")
        val home = AppStart.launchHome()
        AppStart.agreePrivacy()
        val release = openRelease(home)
        pick(release, "a.png", "b.png")
        write(release, "h15删图")
        val grid = release.binding.rlvImg
        Jobs.relayout(grid)
        // Deletes the first of the two pictures from the grid before publishing.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_del)!!.performClick()
        release.binding.btRelease.performClick()
        started(ReleaseSuccessActivity::class.java.name)
        // Only the remaining picture is published.
        assertEquals(1, runBlocking { service.getProductionDetail(ProductIdEntity(noteId("h15删图"))).data!!.img_count })
    }

    @Test
    fun aDraftUsedAsIsPublishesItsPicturesAndShopAndIsGone() {
        Jobs.login("13900001515")
        // Two uploaded picture ids; a is also used as the shop picture.
        val (a, b) = Jobs.upload() to Jobs.upload()
        runBlocking {
            service.saveDraft(MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("title", "h15用草稿")
                .addFormDataPart("description", "d").addFormDataPart("name", "h15草稿店").addFormDataPart("address", "a")
                .addFormDataPart("phone", "1").addFormDataPart("store_pic_id", a)
                .addFormDataPart("pic_ids[]", a).addFormDataPart("pic_ids[]", b).build().parts())
        }
        val home = AppStart.launchHome()
        AppStart.agreePrivacy()
        home.binding.navigationBar.ivRelease.performClick()
        shown<NormalDialog>(home).requireView().findViewById<View>(R.id.tv_sure)!!.performClick()
        // The draft is used as it is, with no edits before publishing.
        val restored = Robolectric.buildActivity(ReleaseActivity::class.java, started(ReleaseActivity::class.java.name)).setup().get()
        restored.binding.btRelease.performClick()
        started(ReleaseSuccessActivity::class.java.name)
        val note = runBlocking { service.getProductionDetail(ProductIdEntity(noteId("h15用草稿"))).data!! }
        assertEquals(2, note.img_count)
        assertEquals("h15草稿店", note.store!!.name)
        assertTrue(note.store!!.file_path!!.isNotEmpty())
        // Publishing the draft removes it from the server.
        assertNull(runBlocking { service.checkDraft().data })
    }

    @Test
    fun aDraftsPicturesTheAlbumReturnsArePublishedAsTheGridShowsThem() {
        Jobs.login("13900001516")
        val (a, b) = Jobs.upload() to Jobs.upload()
        // the album confirmed with nothing new: it returns the draft's pictures it was opened with
        val same = useDraft("h15原样", a, b)
        addPictures(same)
        // The picker returns exactly the grid's pictures, so nothing new is added.
        pick(same, kept = grid(same).data.toList())
        same.binding.btRelease.performClick()
        started(ReleaseSuccessActivity::class.java.name)
        assertEquals(2, note("h15原样").img_count)

        // draft picture a unselected in the album, c.png picked, then c deleted from the grid
        val changed = useDraft("h15换图", a, b)
        // The grid's paths before the picker, used to name the picture expected to survive.
        val urls = grid(changed).data.map { it.path }
        addPictures(changed)
        // drop(1) leaves out a and c.png is appended, so the grid becomes [b, c].
        pick(changed, "c.png", kept = grid(changed).data.drop(1))
        Jobs.relayout(changed.binding.rlvImg)
        // Position 1 is c, so only b remains and is published, which urls[1] names.
        changed.binding.rlvImg.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_del)!!.performClick()
        changed.binding.btRelease.performClick()
        started(ReleaseSuccessActivity::class.java.name)
        assertEquals(listOf(urls[1]), note("h15换图").img_list)
    }

    @Test
    fun picturesPickedAreKeptWhenTheScreenIsRecreated() {
        Jobs.login("13900001517")
        val home = AppStart.launchHome()
        AppStart.agreePrivacy()
        home.binding.navigationBar.ivRelease.performClick()
        val controller = Robolectric.buildActivity(ReleaseActivity::class.java, started(ReleaseActivity::class.java.name)).setup()
        pick(controller.get(), "a.png", "b.png")
        // Reset before recreating, so a picker open during restore would not be swallowed by the
        // guard.
        pickerNotJustOpened()
        controller.recreate()
        val again = controller.get()
        // Recreation reopens no picker.
        assertNull(generateSequence { shadowOf(again).nextStartedActivity }.firstOrNull { it.component?.className?.contains("picture") == true })
        // The picked files survive recreation in their order.
        assertEquals(listOf("a.png", "b.png"), grid(again).data.map { it.fileName })
        write(again, "h15重建")
        again.binding.btRelease.performClick()
        started(ReleaseSuccessActivity::class.java.name)
        assertEquals(2, note("h15重建").img_count)
    }

    @Test
    fun aRejectedUploadEndsTheLoadingWithItsMessage() {
        Jobs.login("13900001518")
        val home = AppStart.launchHome()
        AppStart.agreePrivacy()
        val release = openRelease(home)
        pick(release, "a.png")
        write(release, "h15过期")
        // Replacing the token makes the server reject the upload as a logged-out request.
        ManiCommonSp.commonSp.token = "expired" // the session ended on the server
        release.binding.btRelease.performClick()
        waitUntil { toastText() == "登录失效" }
        // The rejection ends the screen's loading dialog.
        assertFalse(loadingShown(release))
    }

    @Test
    fun aDraftWithNoPictureListOpensAndLeavingItLoggedOutBlocksNothing() {
        // A draft whose picture list and shop fields are null; the test runs without logging in.
        val draft = DraftEntity(7, "d", "h15无图", null, null, null, null)
        val i = Intent(ApplicationProvider.getApplicationContext(), ReleaseActivity::class.java).putExtra("draftEntity", draft)
        val release = Robolectric.buildActivity(ReleaseActivity::class.java, i).setup().get()
        assertEquals("h15无图", release.binding.tvTitle.text.toString())
        release.onBackPressed()
        shown<OperateTipsDialog>(release).requireView().findViewById<View>(R.id.tv_sure)!!.performClick()
        // After confirming the save while logged out, no loading dialog of the release screen
        // stays shown.
        Jobs.idle(500)
        assertFalse(loadingShown(release))
    }
}
