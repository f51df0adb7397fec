package app.databinding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.nortevik.arizesetup.MainActivity

/**
 * The pages of MainActivity's pager: its tab fragments (uninstalled units, installed units).
 */
class TabPagerAdapter(activity: FragmentActivity, private val mainActivity: MainActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = mainActivity.tabFragments.size

    override fun createFragment(position: Int): Fragment = mainActivity.tabFragments[position]
}
