// Stand-in for DslTabLayout (com.angcyo.tablayout, not served by the registries used here): what a tab layout
// needs from the pager it drives. Written from the app's callers (MainActivity, app.image.loader.TabPageBinder).
package com.angcyo.tablayout

interface ViewPagerDelegate {
    /** The page shown now. */
    fun onGetCurrentItem(): Int

    /** The user picked tab [toIndex] (was [fromIndex]): show that page. */
    fun onSetCurrentItem(fromIndex: Int, toIndex: Int)
}
