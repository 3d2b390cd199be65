/*
 * Robolectric tests of the server-picking page: each test feeds remote config a Base64 JSON list
 * of four servers, opens the page, idles the main looper so the list lays out, and then reads or
 * taps its rows. The grouping check relies on the ping list holding two known objects and on the
 * servers' sort values. The tap checks read HushServerManager's static selection state, which
 * @Before resets so that each test starts with auto-select on and no server chosen. Remote config
 * keys set here are put back in @After, because later tests read the same instance.
 */
package com.rentator.executil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.servers.ui.CountryGroupAdapter;
import app.servers.ui.ServerAdapter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.peach.hushproxy.vpn.R;
import com.rentator.executil.base.HushApp;
import com.rentator.executil.entity.HushServer;
import com.rentator.executil.entity.HushServerList;

import countdown.time.HushServerManager;
import countdown.time.PingUtil;
import dialog.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HushServersAcTest {
    private final HushServer video = new HushServer();
    private final HushServer game = new HushServer();

    private static String server(String ip, String code, int sort, String name) {
        return "{\"ipAddress\":\"" + ip + "\",\"code\":\"" + code + "\",\"sort\":" + sort + ",\"name\":\"" + name
                + "\",\"ports\":[28388]}";
    }

    @Before
    public void servers() {
        // Two entries share code jp and sort 2, so they must land in one group of two, Tokyo then
        // Osaka. The sort values appear as 3, 2, 1, so the order the assertions see comes from the
        // page, not from the input.
        String list = "[" + server("127.0.0.3", "uk", 3, "London") + "," + server("127.0.0.2", "jp", 2, "Tokyo") + ","
                + server("127.0.0.1", "usa", 1, "Dallas") + "," + server("127.0.0.2", "jp", 2, "Osaka") + "]";
        // The list is stored Base64-encoded under the key the page reads its servers from.
        FirebaseRemoteConfig.getInstance().setValue("hush_servers_ss",
                Base64.getEncoder().encodeToString(list.getBytes(StandardCharsets.UTF_8)));
        // A blank current server with auto-select on is the state the tap tests compare against.
        HushServerManager.currentServer = new HushServer();
        HushServerManager.autoSelect = true;
        PingUtil.pingSpeedList.clear();
        PingUtil.pingSpeedList.addAll(Arrays.asList(video, game));
    }

    @After
    public void restoreRemoteConfig() {
        // hush_grade_odds is set by the rating test; clearing it and fetching again returns remote
        // config to its normal values for later tests.
        FirebaseRemoteConfig.getInstance().setValue("hush_grade_odds", null);
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    private static HushServersAc open() {
        // setup() runs the activity through create, start and resume; idling the main looper
        // afterwards lets the RecyclerView lay out its rows, without which
        // findViewHolderForAdapterPosition returns null.
        HushServersAc page = Robolectric.buildActivity(HushServersAc.class).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    private static CountryGroupAdapter.GroupViewHolder row(HushServersAc page, int position) {
        RecyclerView list = page.findViewById(R.id.rv_servers);
        // Rows 0 and 4 are both read through this cast, so fixed groups and countries share the
        // GroupViewHolder type; a position not laid out yet gives null.
        return (CountryGroupAdapter.GroupViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void fixedGroupsFirstThenCountriesInSortOrderWithFlagAndName() {
        HushServersAc page = open();
        List<String> groups = new ArrayList<>();
        for (HushServerList group : page.serverGroups) {
            groups.add(group.getName() + group.getList().size());
        }
        // Expected order is smart, video and game, then the countries by ascending sort, each name
        // followed by its server count; for example jp2 is Tokyo and Osaka merged, and smart holds
        // no servers.
        assertEquals(Arrays.asList("smart0", "video1", "game1", "usa1", "jp2", "uk1"), groups);
        assertSame(video, page.serverGroups.get(1).getList().get(0));
        assertSame(game, page.serverGroups.get(2).getList().get(0));
        // Position 4 is the jp group: 0 smart, 1 video, 2 game, 3 usa, 4 jp.
        CountryGroupAdapter.GroupViewHolder japan = row(page, 4);
        assertEquals("Japan", japan.nameView.getText().toString());
        assertEquals(R.mipmap.hush_jpan, shadowOf(japan.iconView.getDrawable()).getCreatedFromResId());
        assertEquals("smart Server", row(page, 0).nameView.getText().toString());
        // a country row opens or closes its servers
        assertEquals(View.VISIBLE, japan.serversView.getVisibility());
        // Country rows start expanded, so the first click hides the inner list and the second
        // shows it again.
        japan.itemView.performClick();
        assertEquals(View.GONE, japan.serversView.getVisibility());
        japan.itemView.performClick();
        assertEquals(View.VISIBLE, japan.serversView.getVisibility());
        // a recycled row is bound again as on its first bind
        page.adapter.bindViewHolder(japan, 4);
        assertEquals(View.VISIBLE, japan.serversView.getVisibility());
    }

    @Test
    public void tappingAServerPicksAndMarksItAndReturns886() {
        HushServersAc page = open();
        // Reset again after open(), so the name checked below can only come from the tap.
        HushServerManager.currentServer = new HushServer();
        RecyclerView tokyo = row(page, 4).serversView;
        // Child 1 of the jp group's inner list is Osaka, the second jp entry in the remote list.
        tokyo.getChildAt(1).performClick();
        assertEquals(886, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
        assertFalse(HushServerManager.autoSelect);
        assertEquals("Osaka", HushServerManager.currentServer.getName());
        assertTrue(((ServerAdapter) tokyo.getAdapter()).isSelected(1));
        assertEquals(4, AppUtils.gradeTimesCache);
    }

    @Test
    public void tappingSmartTurnsAutoSelectOnAndBackReturnsNothing() {
        // Turned off before opening, so finding it on afterwards can only come from tapping the
        // smart row.
        HushServerManager.autoSelect = false;
        HushServersAc page = open();
        row(page, 0).itemView.performClick();
        assertTrue(HushServerManager.autoSelect);
        assertEquals(886, shadowOf(page).getResultCode());

        // A second page checks that leaving by the back icon sets no result, unlike a tap.
        HushServersAc back = open();
        back.findViewById(R.id.img_back).performClick();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }

    @Test
    public void theListsEndOffersTheRatingDialogOnceWhenTheOddsAllow() {
        // With the odds at -1, reaching the end shows no dialog; clearing the key restores the
        // default odds, under which the dialog appears.
        FirebaseRemoteConfig.getInstance().setValue("hush_grade_odds", "-1");
        scrollToEndTwice(open());
        assertNull(ShadowDialog.getLatestDialog());
        FirebaseRemoteConfig.getInstance().setValue("hush_grade_odds", null);
        scrollToEndTwice(open());
        assertNotNull(ShadowDialog.getLatestDialog());
        // The second page reached the end twice, yet the count is 1, so the offer is made only
        // once.
        assertEquals(1, AppUtils.getGradeTimes());
    }

    /**
     * Position 5 is the last row, uk; idling after each scroll lets the scroll listener run before
     * the list returns to the top, giving two separate arrivals at the end.
     */
    private static void scrollToEndTwice(HushServersAc page) {
        RecyclerView list = page.findViewById(R.id.rv_servers);
        for (int i = 0; i < 2; i++) {
            list.scrollToPosition(5);
            ShadowLooper.idleMainLooper();
            list.scrollToPosition(0);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theHomeTabsServerLabelOpensThePage() {
        // Checks the way in from the main page: its server label starts this page by explicit
        // component.
        Activity main = Robolectric.buildActivity(HushMainAc.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.text_server).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(HushServersAc.class.getName(), opened.getComponent().getClassName());
    }
}
