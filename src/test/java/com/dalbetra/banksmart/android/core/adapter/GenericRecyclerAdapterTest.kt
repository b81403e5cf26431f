/*
 * Builds a GenericRecyclerAdapter over two strings with a callback that writes each item and its
 * 1-based place in the list into the row's label. It then creates and binds a fresh view holder
 * for each checked position through the adapter's own onCreateViewHolder and onBindViewHolder,
 * both before and after refreshData.
 */
package com.dalbetra.banksmart.android.core.adapter

import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.RowItemLabelBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The list adapter every list screen uses: each row's binding gets its own item (with the whole
 * list), and refreshData replaces what the list shows.
 */
@RunWith(RobolectricTestRunner::class)
class GenericRecyclerAdapterTest {

    @Test
    fun rowsAreBoundToTheirItemsAndRefreshReplacesThem() {
        // The label is derived from the list the callback receives. For "Current" in a two-item
        // list, indexOf gives 1, so the row reads "Current (2/2)".
        val adapter = GenericRecyclerAdapter(
            listOf("Savings", "Current"), R.layout.row_item_label,
            RecyclerCallback<RowItemLabelBinding, String> { binding, item, list ->
                binding.tvLabel.text = "$item (${list.indexOf(item) + 1}/${list.size})"
            }
        )
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        fun rowText(position: Int): String {
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, position)
            return holder.binding.tvLabel.text.toString()
        }
        assertEquals(2, adapter.itemCount)
        assertEquals("Current (2/2)", rowText(1))

        // After the refresh, the callback receives the new one-item list, so its only row counts
        // (1/1) rather than counting against the old list.
        adapter.refreshData(listOf("Fixed deposit"))
        assertEquals(1, adapter.itemCount)
        assertEquals("Fixed deposit (1/1)", rowText(0))
    }
}
