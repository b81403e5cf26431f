/*
 * Lets the user pick one string from a list passed in the intent and returns it to the caller as
 * an activity result. Entries containing "select" are dropped, and the rest are sorted before
 * being shown in an indexed list whose adapter shares the same backing list. Typing in the search
 * box filters the adapter and hides the index bar while a query is present. Choosing an item sets
 * RESULT_OK with the value and the incoming tag, then finishes.
 */
package com.dalbetra.banksmart.android.appcore.components.search

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivitySearchBinding
import com.dalbetra.manjushreefinance.R
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.extensions.themeTintedDrawableFromTheme
import java.util.ArrayList
import java.util.regex.Pattern
import com.dalbetra.banksmart.android.core.adapter.FilterAdapter
import com.dalbetra.banksmart.android.core.adapter.ListItemDecoration

class SearchActivity : BaseActivity<ActivitySearchBinding>(), FilterAdapter.OnDataSelectedListener {

    /**
     * Read from the tag extra and returned unchanged with the selection; it is null when the extra
     * is absent.
     */
    private var tagValue: String? = null
    private lateinit var filterAdapter: FilterAdapter
    /**
     * The adapter holds this same list instance, so addListData fills it in place and then
     * notifies the adapter.
     */
    private var listData: MutableList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        listData = ArrayList()

        // The cast succeeds because listData was just assigned an ArrayList. Replacing listData
        // after this point would leave the adapter on the old list.
        filterAdapter = FilterAdapter(listData as ArrayList<String>, this)

        val layoutManager = LinearLayoutManager(this)
        mBinding.indexList.layoutManager = layoutManager
        mBinding.indexList.itemAnimator = DefaultItemAnimator()
        mBinding.indexList.addItemDecoration(
            ListItemDecoration(
                this,
                LinearLayout.VERTICAL,
                36
            )
        )
        mBinding.indexList.setIndexBarTransparentValue(0.4f)
        mBinding.indexList.adapter = filterAdapter

        tagValue = intent.getStringExtra("tag")

        addListData()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addListData() {
        listData.clear()

        val tempMyListData = ArrayList<String>()
        // When the myList extra is absent, the list stays empty but the adapter is still notified.
        if (intent.getSerializableExtra("myList") != null) {
            val myList =
                intent.getStringArrayExtra("myList")!!
            // Skip placeholder entries such as "Select ..."
            for (item in myList) {
                // The quoted pattern matches "select" anywhere in an item regardless of case, so
                // "Select Branch" and "SELECT ONE" are skipped while "Branch A" is kept.
                val pattern =
                    Pattern.compile(Pattern.quote("select"), Pattern.CASE_INSENSITIVE)
                val matcher = pattern.matcher(item)
                val matchFound = matcher.find()
                if (!matchFound)
                    tempMyListData.add(item)
            }

            // Natural String ordering is case-sensitive, so "Zeta" sorts before "alpha".
            tempMyListData.sort()
        }

        listData.addAll(tempMyListData)
        filterAdapter.notifyDataSetChanged()
    }

    /**
     * Invoked through the listener passed to the adapter when a row is chosen. The result intent
     * carries the chosen value and the original tag.
     */
    override fun onDataSelected(value: String) {
        val intent = Intent()
        intent.putExtra("value", value)
        intent.putExtra("tag", tagValue)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun setupObservers() {
    }

    override fun setupViews() {
        mBinding.toolbar.navigationIcon =
            themeTintedDrawableFromTheme(
                R.attr.backIcon,
                R.attr.iconTint
            )
    }

    override fun setupEventListeners() {
        mBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Null text is treated as an empty query, which shows the index bar again.
                var charText = ""
                if (text != null)
                    charText = text.toString()

                filterAdapter.filter.filter(charText)
                // The alphabet index bar is only shown for the unfiltered list
                if (charText.isEmpty()) {
                    mBinding.indexList.setIndexBarVisibility(true)
                } else {
                    mBinding.indexList.setIndexBarVisibility(false)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        mBinding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }
}
