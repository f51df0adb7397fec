package com.nortevik.arizesetup.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.Gson;
import com.nortevik.arizesetup.MainActivity;
import com.nortevik.arizesetup.MyApplication;
import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.TestSession;
import com.nortevik.arizesetup.account.LaunchActivity;
import com.nortevik.arizesetup.apartment.CommunityListActivity;
import com.nortevik.arizesetup.apartment.SearchActivity;
import com.nortevik.arizesetup.apartment.UnitActivity;
import com.nortevik.arizesetup.apartment.UnitsListFragment;
import com.nortevik.network.cloud.apartment.Apartment;
import com.nortevik.network.cloud.apartment.Community;
import com.nortevik.network.cloud.device.GetDeviceTypesResponse;
import com.nortevik.standin.cloud.CloudStandIn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The main screen after login: communities, the two unit tabs, switching community, searching units. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainScreenTest {
    private CloudStandIn cloud;

    @Before
    public void startCloud() throws Exception {
        // No binding settings here: these tests only list, pick and search, never pair.
        cloud = new CloudStandIn().withDemoData().start();
        System.setProperty("arize.cloud.baseUrl", cloud.baseUrl());
    }

    /** blankj's SPUtils and the app's singletons outlive a test's app. */
    @After
    public void stopCloud() {
        cloud.stop();
        TestSession.clear(); // what a test's app leaves in statics
    }

    /** Logs the demo installer in at the cloud, saves the login as the login screen does, and opens the app. */
    private MainActivity openMainScreen() throws InterruptedException {
        TestSession.logInAsDemo();
        // Three seconds of looper time let LaunchActivity start MainActivity; nextStarted then
        // takes that intent.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        // The load counts as done when tab 0's list holds units or shows its empty view, so a
        // community with no units also ends the wait.
        waitFor(() -> units(main, 0) != null && !adapter(units(main, 0)).getData().isEmpty()
                || units(main, 0) != null && adapter(units(main, 0)).hasEmptyView());
        return main;
    }

    /** Polls while the Rx io calls run, letting the main looper (and its frames) go on. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, each 50 ms of real time for the io threads and 20 ms of looper time,
        // so at most about 10 s real and 4 s looper.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static Intent nextStarted() {
        // Each call takes the intent off Robolectric's queue and gives null when nothing was
        // started; theSearchBarWaitsForTheCommunityList relies on that null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static RecyclerView units(MainActivity main, int tab) {
        UnitsListFragment fragment = main.getTabFragments().get(tab);
        // The result is null until the tab's fragment has made its view; tab 1 gets one only after
        // it is selected.
        return fragment.getView() == null ? null : fragment.getView().findViewById(R.id.base_recycler_view);
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    private static List<String> unitNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object o : adapter(list).getData()) names.add(((Apartment) o).getUnit());
        return names;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String header(MainActivity main, int tab) {
        return text(adapter(units(main, tab)).getHeaderLayout(), R.id.tv_totalCount);
    }

    private static String unitsTip(Activity activity, int count) {
        // The header is the units_tips text, the count, then add_smart_hub_3; for Harbor View's
        // first tab the count is 12, though only 10 rows are loaded.
        return activity.getString(R.string.units_tips) + count + activity.getString(R.string.add_smart_hub_3);
    }

    /** Taps row [position] of a list and returns the screen it opened (the unit screen is checked by its intent). */
    private static Intent tapRow(RecyclerView list, int position) {
        // The position is an adapter position, so in lists with a header, position 0 is the header
        // and data starts at 1.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
        return nextStarted();
    }

    private static void assertOpensUnit(Intent intent, int id, String unit, String roomType, int deviceCount) {
        assertEquals(UnitActivity.class.getName(), intent.getComponent().getClassName());
        // The -1 defaults make a missing extra fail the comparison instead of passing as 0.
        assertEquals(id, intent.getIntExtra("unitId", -1));
        assertEquals(unit, intent.getStringExtra("unit"));
        assertEquals(roomType, intent.getStringExtra("roomType"));
        assertEquals(deviceCount, intent.getIntExtra("deviceCount", -1));
    }

    private static void saveCurrentCommunity(int id, String name, String address) {
        // Writes the same preference file and key as JSON, which the afterLogin test reads back,
        // so the next launch starts from this community.
        SPUtils.getInstance("currentCommunity").put("currentCommunity", new Gson().toJson(new Community(id, name, address)));
    }

    private static CommunityListActivity openCommunityList(MainActivity main) {
        main.findViewById(R.id.cl_community).performClick();
        Intent intent = nextStarted();
        assertEquals(CommunityListActivity.class.getName(), intent.getComponent().getClassName());
        // The picker is built from the started intent so its extras are the ones the main screen
        // sent.
        CommunityListActivity list = Robolectric.buildActivity(CommunityListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return list;
    }

    private static List<String> communityNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object o : adapter(list).getData()) names.add(((Community) o).getName());
        return names;
    }

    private static SearchActivity openSearch(MainActivity main, int tab, String query) throws InterruptedException {
        main.findViewById(R.id.ll_search).performClick();
        Intent intent = nextStarted();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The search carries the current community's id and the tab index as its filter.
        assertEquals(1, intent.getIntExtra("communityId", -1)); // Harbor View, the first community of the demo set
        assertEquals(tab, intent.getIntExtra("filter", -1));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_sn_input)).setText(query);
        RecyclerView results = search.findViewById(R.id.base_recycler_view);
        waitFor(() -> !adapter(results).getData().isEmpty() || adapter(results).hasEmptyView());
        // Another 100 ms of looper time runs the work posted after the answer before callers read
        // the count text.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return search;
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void afterLoginTheCurrentCommunityAndTheDeviceTypesAreLoaded() throws Exception {
        MainActivity main = openMainScreen();
        assertEquals("Harbor View", text(main.getWindow().getDecorView(), R.id.tv_community_name));
        // The loading dialog is gone once the first load is done.
        assertFalse(main.getLoadingDialog().isAdded());
        assertTrue(SPUtils.getInstance("currentCommunity").getString("currentCommunity").contains("Harbor View"));
        // The device types arrive asynchronously after the main screen opens, so the test waits
        // for them.
        waitFor(() -> MyApplication.Companion.getDeviceTypesResponse() != null);
        // The four types are held in memory and also saved as JSON in the deviceTypes preferences.
        assertEquals(4, MyApplication.Companion.getDEVICE_TYPE().getDeviceTypeDTOs().size());
        assertEquals(4, new Gson().fromJson(SPUtils.getInstance("deviceTypes").getString("device_types"),
                GetDeviceTypesResponse.class).getDeviceTypeDTOs().size());
    }

    @Test
    public void theTwoTabsListTheirUnitsAndATapOpensTheUnit() throws Exception {
        MainActivity main = openMainScreen();
        RecyclerView uninstalled = units(main, 0);
        // 10 rows is the first page; the header's 12 counts the whole tab, and the scroll test
        // loads the rest.
        assertEquals(10, adapter(uninstalled).getData().size());
        assertEquals("A-103", unitNames(uninstalled).get(0));
        assertEquals(unitsTip(main, 12), header(main, 0));

        // Selecting tab 1 is what creates its fragment view, so the wait below checks for null
        // first.
        tab(main, 1).performClick();
        waitFor(() -> units(main, 1) != null && adapter(units(main, 1)).getData().size() == 2);
        assertEquals(List.of("A-101", "A-102"), unitNames(units(main, 1)));
        assertEquals(unitsTip(main, 2), header(main, 1));
        assertOpensUnit(tapRow(units(main, 1), 1), 101, "A-101", "2 Bedroom", 5); // row 0 is the header
    }

    @Test
    public void switchingCommunityMakesItCurrentAndReloadsTheUnits() throws Exception {
        MainActivity main = openMainScreen();
        CommunityListActivity picker = openCommunityList(main);
        RecyclerView list = picker.findViewById(R.id.cp_recyclerview);
        assertEquals("Harbor View", text(adapter(list).getHeaderLayout(), R.id.tv_community_name));
        assertEquals(List.of("Harbor View", "Maple Court"), communityNames(list));

        tapRow(list, 2); // Maple Court, under the header and Harbor View
        // Picking a community closes the picker right away; the main screen reloads afterwards.
        assertTrue(picker.isFinishing());
        waitFor(() -> unitNames(units(main, 0)).equals(List.of("B-202", "B-203")));
        assertEquals("Maple Court", text(main.getWindow().getDecorView(), R.id.tv_community_name));
        assertEquals(unitsTip(main, 2), header(main, 0));
        assertTrue(SPUtils.getInstance("currentCommunity").getString("currentCommunity").contains("Maple Court"));
    }

    @Test
    public void searchingListsTheMatchesOfTheTabAndATapOpensTheUnit() throws Exception {
        SearchActivity search = openSearch(openMainScreen(), 0, "a-11");
        RecyclerView results = search.findViewById(R.id.base_recycler_view);
        assertEquals(List.of("A-110", "A-111", "A-112", "A-113", "A-114"), unitNames(results));
        assertEquals(search.getString(R.string.units_found, 5), text(search.getWindow().getDecorView(), R.id.tv_search_totalCount));
        // Search results have no header, so row 0 is the first match.
        assertOpensUnit(tapRow(results, 0), 110, "A-110", "1 Bedroom", 0);
    }

    @Test
    public void anEarlierTermsLateAnswerLeavesTheLaterTermsResults() throws Exception {
        SearchActivity search = openSearch(openMainScreen(), 0, "a-11");
        EditText input = search.findViewById(R.id.et_sn_input);
        List<Runnable> calls = new ArrayList<>(); // the searches' calls, held to let them answer in another order
        // Every io task is queued in calls instead of run, so each search's cloud call waits until
        // the test runs it.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(calls::add));
        try {
            input.setText("a-1");
            input.setText("a-11");
        } finally {
            // Resetting in finally keeps later io work running normally even if setText throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        calls.get(1).run(); // the answer for "a-11" comes first,
        calls.get(0).run(); // the one for "a-1" after it
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The last typed term's results remain although the earlier term answered last.
        assertEquals(List.of("A-110", "A-111", "A-112", "A-113", "A-114"), unitNames(search.findViewById(R.id.base_recycler_view)));
        assertEquals(search.getString(R.string.units_found, 5), text(search.getWindow().getDecorView(), R.id.tv_search_totalCount));
    }

    @Test
    public void theSearchBarWaitsForTheCommunityList() throws Exception {
        TestSession.logInAsDemo();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent intent = nextStarted();
        MainActivity main;
        synchronized (cloud) { // the stand-in answers nothing while this is held
            main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            main.findViewById(R.id.ll_search).performClick();
            assertNull(nextStarted());
        }
        // Once the community name shows, the list has arrived and the same tap opens the search.
        waitFor(() -> !text(main.getWindow().getDecorView(), R.id.tv_community_name).isEmpty());
        openSearch(main, 0, "a-11");
    }

    // ------------------------------------------------------------------ the rules they rest on

    @Test
    public void theSavedCommunityIsKeptWhileListedElseTheFirstIsPicked() throws Exception {
        saveCurrentCommunity(2, "Maple Court", "400 Maple Avenue, Salem");
        MainActivity main = openMainScreen();
        // A saved community that is still in the installer's list stays current.
        assertEquals("Maple Court", text(main.getWindow().getDecorView(), R.id.tv_community_name));
        assertEquals(List.of("B-202", "B-203"), unitNames(units(main, 0)));

        saveCurrentCommunity(3, "Cedar Heights", "9 Ridge Road, Eugene"); // not one of the demo installer's
        // A second MainActivity in the same test reads the saved community again, finds it
        // unlisted and falls back to the first one, Harbor View.
        MainActivity again = openMainScreen();
        assertEquals("Harbor View", text(again.getWindow().getDecorView(), R.id.tv_community_name));
        assertEquals("A-103", unitNames(units(again, 0)).get(0));
    }

    @Test
    public void aCommunityWithoutUnitsShowsTheEmptyView() throws Exception {
        cloud.addCommunity("Alder Park", "1 Alder Lane, Bend"); // open to every installer, no units yet
        saveCurrentCommunity(4, "Alder Park", "1 Alder Lane, Bend");
        MainActivity main = openMainScreen();
        BaseQuickAdapter<?, ?> uninstalled = adapter(units(main, 0));
        // No units gives each tab its own empty-view text, unit_no_data on tab 0 and
        // unit_uninstall_no_data on tab 1.
        assertTrue(uninstalled.hasEmptyView());
        assertEquals(main.getString(R.string.unit_no_data), text(uninstalled.getEmptyLayout(), R.id.tv_no_results));
        tab(main, 1).performClick();
        waitFor(() -> units(main, 1) != null && adapter(units(main, 1)).hasEmptyView());
        assertEquals(main.getString(R.string.unit_uninstall_no_data), text(adapter(units(main, 1)).getEmptyLayout(), R.id.tv_no_results));
    }

    @Test
    public void anAccountWithoutCommunitiesOpensTheMainScreenWithNoError() throws Exception {
        cloud.addAccount("nia@nortevik.example", "Nia12345", "Nia", "Newcomer"); // none of the demo communities is hers
        TestSession.logIn("nia@nortevik.example", "Nia12345");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        // Waits until the communities were requested, then the loop below gives about 1 s more for
        // the answer to be handled.
        waitFor(() -> cloud.calls().stream().anyMatch(c -> c.startsWith("getCommunities")));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // No toast was shown and the activity is not closing, so an empty community list produced
        // no error.
        assertNull("toast: " + ShadowToast.getTextOfLatestToast(), ShadowToast.getLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullingRefreshesTheFirst() throws Exception {
        MainActivity main = openMainScreen();
        RecyclerView uninstalled = units(main, 0);
        // Scrolling to the last item triggers the load-more, which brings the second page.
        uninstalled.scrollToPosition(adapter(uninstalled).getItemCount() - 1);
        waitFor(() -> adapter(uninstalled).getData().size() == 12);
        assertEquals(List.of("A-113", "A-114"), unitNames(uninstalled).subList(10, 12));
        // The load-more reports End after 12 units, as there is no further page.
        assertEquals(LoadMoreStatus.End, adapter(uninstalled).getLoadMoreModule().getLoadMoreStatus());

        // A thirteenth unit, so the refresh shows a count that differs from before.
        cloud.addStandardApartment(cloud.community("Harbor View"), "A-115", "Studio");
        SwipeRefreshLayout refresh = main.getTabFragments().get(0).getView().findViewById(R.id.base_refresh_layout);
        uninstalled.scrollToPosition(0); // one pulls from the top of the list
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        pull(refresh);
        waitFor(() -> header(main, 0).equals(unitsTip(main, 13)));
        // The refresh replaces the list with the first page of 10, while the header shows the new
        // total of 13.
        assertEquals(10, adapter(uninstalled).getData().size());
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void theFilterMatchesNameOrAddressAndTheSideIndexJumpsToALetter() throws Exception {
        String pingAn = "\u5e73\u5b89\u5c0f\u533a"; // a Chinese name: indexed under the first letter of its pinyin, P
        for (String name : List.of("Oak Terrace", pingAn, "Pine Row", "Quarry Hill", "Ridge Park", "Spruce Walk", "Willow Bend"))
            cloud.addCommunity(name, "Bend"); // enough communities to scroll
        CommunityListActivity picker = openCommunityList(openMainScreen());
        RecyclerView list = picker.findViewById(R.id.cp_recyclerview);
        EditText filter = picker.findViewById(R.id.et_search);
        View sideIndex = picker.findViewById(R.id.cp_side_index_bar);

        filter.setText("salem"); // Maple Court's address
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(List.of("Maple Court"), communityNames(list));
        // A filtered list drops its header and hides the side index.
        assertFalse(adapter(list).hasHeaderLayout());
        assertEquals(View.GONE, sideIndex.getVisibility());

        filter.setText("nowhere");
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // With no match the list is hidden and the no-results view shows.
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(picker.findViewById(R.id.tv_no_results).isShown());

        filter.setText("");
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(9, communityNames(list).size());
        assertTrue(list.isShown() && adapter(list).hasHeaderLayout() && sideIndex.isShown());
        assertFalse(picker.findViewById(R.id.tv_no_results).isShown());

        // the index holds the Latin initials H M O P Q R S W: touch the fourth letter
        touch(sideIndex, sideIndex.getHeight() * 3.5f / 8);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        // The first visible adapter position is one past its data index, because position 0 is the
        // header.
        assertEquals(pingAn, communityNames(list).get(first - 1));
    }

    @Test
    public void searchingFollowsTheTabAndNoMatchShowsTheEmptyView() throws Exception {
        MainActivity main = openMainScreen();
        tab(main, 1).performClick();
        // Half a second lets tab 1 load before the search reads its filter.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        SearchActivity installed = openSearch(main, 1, "a-1");
        assertEquals(List.of("A-101", "A-102"), unitNames(installed.findViewById(R.id.base_recycler_view)));

        SearchActivity none = openSearch(main, 1, "z-9");
        RecyclerView results = none.findViewById(R.id.base_recycler_view);
        assertTrue(adapter(results).hasEmptyView());
        // With no match the count text is hidden, not shown as zero.
        assertEquals(View.GONE, none.findViewById(R.id.tv_search_totalCount).getVisibility());
    }

    // ------------------------------------------------------------------ gestures

    /** The tab row's children are the tabs. */
    private static View tab(MainActivity main, int index) {
        return ((ViewGroup) main.findViewById(R.id.tb_layout)).getChildAt(index);
    }

    /**
     * Pull to refresh: what the layout does at the end of the gesture, when its spinner has settled (view
     * animations do not run without drawing here): it shows the spinner and tells its listener.
     */
    private static void pull(SwipeRefreshLayout refresh) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing(true) only shows the spinner and does not call the listener, so the
        // private mListener field is read reflectively and onRefresh is called directly.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    private static void touch(View view, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up event at the same point, centred horizontally and 50 ms apart, make a
        // tap at height y.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, y, 0));
    }
}
