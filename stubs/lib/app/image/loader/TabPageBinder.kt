// Stand-in for DslTabLayout's ViewPager2 delegate (not served by the registries used here), under the name the
// app's code uses for it: keeps a DslTabLayout and a ViewPager2 on the same index. Written from the app's
// callers (MainActivity: tb_layout.setupViewPager(TabPageBinder(view_pager, tb_layout))).
package app.image.loader

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.ViewPagerDelegate

class TabPageBinder(
    private val viewPager: ViewPager2,
    private val tabLayout: DslTabLayout
) : ViewPagerDelegate {

    init {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabLayout.onPageSelected(position)
            }
        })
    }

    override fun onGetCurrentItem(): Int = viewPager.currentItem

    override fun onSetCurrentItem(fromIndex: Int, toIndex: Int) {
        // scroll to a neighbouring page, jump to a far one
        viewPager.setCurrentItem(toIndex, Math.abs(toIndex - fromIndex) <= 1)
    }
}
