/*
 * Runs the search screen: saved history appears as chips in a flexbox, keyword suggestions appear
 * while the user types, and the chosen keyword is passed on to SearchResultActivity.
 * CommunityViewModel supplies history, suggestions and request state as LiveData; the observers
 * copy each emission into local lists that the click handlers later read by position. Text edits
 * pass through a TextWatcher gated by isShouldSuggest, which posts a delayed message to MyHandler;
 * the handler calls back into the activity to ask for suggestions. Pressing the search key,
 * tapping a history chip or tapping a suggestion all end in goSearchResult.
 */
package com.android.manicureuser.ui.search

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.manicureuser.R
import com.android.manicureuser.adapter.MyRecomAdapter
import com.android.manicureuser.adapter.SearchRecomKeyAdapter
import com.android.manicureuser.databinding.ActivitySearchBinding
import com.android.manicureuser.http.ApiState
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.community.viewmodel.CommunityViewModel
import com.android.manicureuser.ui.view.MyEditText
import com.android.manicureuser.util.MeiJiaToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.flexbox.FlexboxLayout
import java.lang.ref.WeakReference

class SearchActivity : BaseBindingActivity<ActivitySearchBinding>(), View.OnClickListener,
    OnItemClickListener {

    /**
     * Holds the latest history emission in the same order as the chips, because each chip's click
     * listener reads this list by its own index.
     */
    private val mHistoryList = ArrayList<String>()
    private val mSearchKeyList = ArrayList<String>()
    private lateinit var mAdapter: MyRecomAdapter
    private lateinit var flexboxLayout: FlexboxLayout
    private lateinit var ivTrash: ImageView
    private lateinit var tvHistory: TextView
    private lateinit var rlvRecommendKey: RecyclerView
    private lateinit var etKey: MyEditText


    private var keyWord: String = ""
    private var page = 1
    /**
     * Gates the TextWatcher. It is cleared before text is set from code or a search starts, and
     * set again in onResume so that typing after returning from the results screen brings
     * suggestions back.
     */
    private var isShouldSuggest = true

    private val viewModel:CommunityViewModel by lazy {
        ViewModelProvider(this).get(CommunityViewModel::class.java)
    }

    /**
     * Holds the activity only weakly, so a pending delayed message does not keep a finished
     * activity alive.
     */
    private val mHandler = MyHandler(WeakReference(this))

    override fun getViewBinding(): ActivitySearchBinding {
        return ActivitySearchBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // Runs after initView because the observers touch lateinit views, which would throw if a
        // value arrived before they were assigned.
        initObserver()
        getSearchHistory()
    }

    override fun onResume() {
        super.onResume()
        isShouldSuggest = true
    }

    private fun initObserver() {
        viewModel.searchHistoryList.observe(this) {
            mHistoryList.clear()
            mHistoryList.addAll(it)
            if (it.size > 0) {
                for (i in 0 until it.size) {
                    // Passes the index rather than the text, so the chip's click listener reads
                    // mHistoryList at that same index.
                    flexboxLayout.addView(getHistoryItem(i))
                }
                tvHistory.visibility = View.VISIBLE
                ivTrash.visibility = View.VISIBLE
            } else {
                tvHistory.visibility = View.GONE
                ivTrash.visibility = View.GONE
            }
        }
        viewModel.searchKeyList.observe(this) {
            mSearchKeyList.clear()
            mSearchKeyList.addAll(it)
            if (it.size > 0) {
                // The adapter is only refilled when the list is non-empty; an empty result just
                // hides the list.
                mKeyAdapter.setList(it)
                rlvRecommendKey.visibility = View.VISIBLE
            } else {
                rlvRecommendKey.visibility = View.GONE
            }
        }
        viewModel.state.observe(this){
            ApiState.handleDefaultState(this,it)
        }
    }

    private fun showHistoryView() {
        flexboxLayout.visibility = View.VISIBLE
        tvHistory.visibility = View.VISIBLE
        ivTrash.visibility = View.VISIBLE
        // Also hides the suggestion list so the two panels never show at once.
        rlvRecommendKey.visibility = View.GONE
    }

    private fun hideHistoryView() {
        flexboxLayout.visibility = View.GONE
        tvHistory.visibility = View.GONE
        ivTrash.visibility = View.GONE
    }

    /**
     * 获取历史记录
     */
    private fun getSearchHistory(){
        viewModel.getSearchHistory()
    }

    /**
     * 清除历史记录
     */
    private fun deleteHistory(){
        viewModel.deleteSearchHistory()
    }

    /**
     * 异步获取关键字
     */
    private fun getSearchKeyList(key:String){
        viewModel.getSearchKeyList(key)
    }

    /**
     * 根据关键字搜索美甲
     */
    private fun searchProduct(key: String,page:Int){
        viewModel.searchProductList(key, page)
    }

    /**
     * Lazy, so the adapter is created on first use, when initView attaches it.
     */
    val mKeyAdapter:SearchRecomKeyAdapter by lazy {
        SearchRecomKeyAdapter()
    }

    private fun initView() {
        mAdapter = MyRecomAdapter(this)
        flexboxLayout = binding.flHistory

        //删除图标
        ivTrash = binding.ivTrash

        //历史按钮
        tvHistory = binding.tvHistory

        //关键字列表
        rlvRecommendKey = binding.rlvRecommendKey
        rlvRecommendKey.adapter = mKeyAdapter


        //编辑框
        etKey = binding.etKey

        //返回
        val ivBack = binding.ivBack


        ivBack.setOnClickListener(this)
        ivTrash.setOnClickListener(this)
        mKeyAdapter.setOnItemClickListener(this)
        handleEdit()
    }

    private fun handleEdit() {
        // Returns true for the search action to consume it; any other action returns false and
        // keeps its default handling.
        etKey.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(etKey)
                if (etKey.text.isNullOrBlank()){
                    MeiJiaToast.showShort(this,"搜索内容不能为空")
                } else{
                    // Turns suggestions off before leaving, so the list stays hidden until
                    // onResume turns them back on.
                    isShouldSuggest = false
                    rlvRecommendKey.visibility = View.GONE
                    page = 1
                    goSearchResult(etKey.text.toString())
                }
                true
            } else {
                false
            }
        }
        etKey.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // isShouldSuggest is false when the text changes from code (history or suggestion
                // taps, followed by leaving for the results screen), so setText there sends no
                // suggestion request and leaves the panels as they are.
                if (isShouldSuggest){
                    // Debounces input by dropping the pending request before a new one is queued.
                    // Typing "a" at 0 ms and "ab" at 300 ms removes the first message, so only one
                    // request goes out, for "ab" at about 800 ms.
                    if (mHandler.hasMessages(1000)){
                        mHandler.removeMessages(1000)
                    }
                    // Cleared text cancels any pending request and shows the history panel only
                    // when there are entries.
                    if (s.isNullOrBlank()){
                        rlvRecommendKey.visibility = View.GONE
                        if (mHistoryList.size > 0){
                            showHistoryView()
                        } else{
                            hideHistoryView()
                        }
                    } else{
                        // 延迟请求关键字联想，避免每次输入都请求
                        mHandler.sendEmptyMessageDelayed(1000, 500)
                    }
                }
            }

        })
    }

    fun goSearchResult(keyWord:String){
        // Reuses the intent this activity was started with, so its extras are passed on together
        // with "key".
        intent.putExtra("key",keyWord)
        intent.setClass(this, SearchResultActivity::class.java)
        startActivity(intent)
        // Passing 0 for both animations switches screens without a transition.
        overridePendingTransition(0, 0)
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard(view: View) {
        val imm = view.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 添加FlexboxLayLayout Item
     */
    private fun getHistoryItem(position: Int): View {
        val view =
            layoutInflater.inflate(R.layout.layout_search_history_item, null, false)
        // Sets the chip label from the same index that the click listener below uses.
        view.findViewById<TextView>(R.id.tv_history_key)!!.text = mHistoryList[position]
        view.setOnClickListener {
            // Clearing the flag before setText stops the watcher from queueing a suggestion
            // request for the text set here.
            isShouldSuggest = false
            page = 1
            keyWord = mHistoryList[position]
            etKey.setText(mHistoryList[position])
            etKey.setSelection(mHistoryList[position].length)
            goSearchResult(mHistoryList[position])
        }
        return view
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.iv_trash -> {
                // 隐藏历史记录列表
                tvHistory.visibility = View.GONE
                ivTrash.visibility = View.GONE
                // Removes the chips at once instead of waiting for the observer to report the
                // deletion.
                flexboxLayout.removeAllViews()
                deleteHistory()
            }
            R.id.iv_back -> {
                finish()
            }
            else -> return
        }
    }



    /**
     * A nested class rather than an inner one, so it has no implicit reference to the activity.
     * Message 1000 is the code that afterTextChanged queues.
     */
    private class MyHandler(val wrActivity: WeakReference<SearchActivity>) : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val searchActivity = wrActivity.get()
            if (null != searchActivity) {
                when (msg.what) {
                    1000 -> searchActivity.requestNetWorkDatas()
                    else ->{}
                }
            }
        }

    }

    private fun requestNetWorkDatas() {
        // Reads the text when the delayed message fires, not when it was queued, so the request
        // matches the newest input.
        keyWord = etKey.text.toString()
        getSearchKeyList(keyWord)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        rlvRecommendKey.visibility = View.GONE
        isShouldSuggest = false
        page = 1
        // Position indexes mSearchKeyList, which the observer fills with the same list it gives
        // the adapter.
        keyWord = mSearchKeyList[position]
        etKey.setText(mSearchKeyList[position])
        etKey.setSelection(mSearchKeyList[position].length)
        goSearchResult(mSearchKeyList[position])
    }
}
