/*
 * Builds one CardPageFragment per entry from its card field; the list is the caller's own
 * instance, so the caller refills it and then notifies the adapter.
 */
package ccms.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSDebitCard

class CardPagerAdapter(
    fragment: Fragment,
    private var cards: List<CCMSDebitCard>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = cards.size

    override fun createFragment(position: Int): Fragment {
        return CardPageFragment(cards[position].card)
    }
}
