/*
 * Server picker screen. setupViews takes the servers from HushServerManager, sorts them by a rule
 * built from sort value and code, and groups them by code. It puts three fixed groups in front:
 * smart, video and game. It shows them through CountryGroupAdapter. Picking an entry records the
 * group and item indexes in AppUtils and updates the auto-select flag and current server. It then
 * logs the group name, sets result 886 and finishes. The first scroll to the end logs an event and
 * may open the review dialog.
 */
package com.rentator.executil.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.clicklistener.ServersClickListener;
import app.hush.jobs.FirebaseLogger;
import app.servers.ui.CountryGroupAdapter;
import app.ui.binding.ActivityServersBinding;

import com.rentator.executil.entity.HushServer;
import com.rentator.executil.entity.HushServerList;

import countdown.time.HushServerManager;
import countdown.time.PingUtil;

import kotlin.jvm.functions.Function2;

import dialog.AppUtils;
import dialog.DialogUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import base.BaseActivity;

public final class HushServersAc extends BaseActivity {
    /**
     * Keyed by server code; insertion order is kept, so groups follow the order of each code's
     * first server in the sorted list.
     */
    public final LinkedHashMap<String, ArrayList<HushServer>> groupMap = new LinkedHashMap<>();
    /**
     * Backing list of the adapter; after setupViews indexes 0 to 2 hold the fixed groups, and the
     * click callback indexes into this list.
     */
    public final ArrayList<HushServerList> serverGroups = new ArrayList<>();
    public CountryGroupAdapter adapter;
    /**
     * Set on the first scroll to the end and never reset.
     */
    public boolean endReached;

    @Override
    public final void setupViews() {
        FirebaseLogger.logEvent(null, "hush_serverlist");
        ArrayList servers2 = HushServerManager.getServers(true, false);
        Iterator it = servers2.iterator();
        while (it.hasNext()) {
            HushServer entity = (HushServer) it.next();
            // The rule is text, so it compares character by character: sort 10 with code us gives
            // 10us, which orders before 2de.
            entity.setSortRule(entity.getSort() + entity.getCode());
        }
        // Lists of zero or one server are already in order.
        if (servers2.size() > 1) {
            CollectionsKt.sortWith(servers2, new ServerSortComparator<Object>());
        }
        // Groups the servers by their code.
        Iterator it2 = servers2.iterator();
        while (true) {
            // True until an existing, non-empty list is found for this code.
            boolean isEmpty = true;
            if (!it2.hasNext()) {
                break;
            }
            HushServer hushServer = (HushServer) it2.next();
            ArrayList list = (ArrayList) groupMap.get(hushServer.getCode());
            if (list != null && !list.isEmpty()) {
                isEmpty = false;
            }
            if (isEmpty) {
                groupMap.put(hushServer.getCode(), new ArrayList());
            }
            // Read again after a possible put, so a new server lands in the freshly created list.
            ArrayList arrayList = (ArrayList) groupMap.get(hushServer.getCode());
            if (arrayList != null) {
                arrayList.add(hushServer);

            }
        }
        Iterator it3 = groupMap.entrySet().iterator();
        while (it3.hasNext()) {
            Map.Entry<String, ArrayList<HushServer>> next = (Map.Entry) it3.next();
            // Each group takes its code as its name.
            serverGroups.add(new HushServerList(next.getKey(), next.getValue()));

        }
        // Fixed groups placed ahead of the grouped servers.
        HushServer hushServer2 = new HushServer();
        hushServer2.setName("smart vpn");
        hushServer2.setCode("smart");
        // The smart group is always empty; its name is the code, not the "smart vpn" set above.
        serverGroups.add(0, new HushServerList(hushServer2.getCode(), new ArrayList<HushServer>()));

        HushServer hushServer3 = new HushServer();
        hushServer3.setName("Video");
        hushServer3.setCode("video");
        ArrayList<HushServer> arrayList2 = new ArrayList<>();
        List<HushServer> list2 = PingUtil.pingSpeedList;
        // Video takes the first entry of pingSpeedList and game the second, only when there are at
        // least two; with one entry both groups stay empty.
        if (list2.size() >= 2) {
            arrayList2.add(list2.get(0));
        }
        // Inserting at 0, 1 and 2 in turn puts the fixed groups first, so the grouped servers
        // start at index 3.
        serverGroups.add(1, new HushServerList(hushServer3.getCode(), arrayList2));


        HushServer hushServer4 = new HushServer();
        hushServer4.setName("Game");
        hushServer4.setCode("game");
        ArrayList<HushServer> arrayList3 = new ArrayList<>();
        if (list2.size() >= 2) {
            arrayList3.add(list2.get(1));
        }
        serverGroups.add(2, new HushServerList(hushServer4.getCode(), arrayList3));


        final class ServerClickCallback extends Lambda implements Function2 {
            public ServerClickCallback() {
                super(2);
            }

            @Override
            public final Object invoke(final Object first, final Object second) {
                // The first argument is the group index in serverGroups and the second the item
                // index within that group.
                final int position = ((Number) first).intValue();
                final int number = ((Number) second).intValue();
                AppUtils.gradeTimesCache = position;
                AppUtils.timeUpdateTimesCache = number;
                // Index 0 is the smart group, which means automatic choice, so no server is set
                // for it.
                HushServerManager.autoSelect = (position == 0);
                if (position > 0) {
                    // Groups 1 and 2 hold at most one server, so for them number must be 0.
                    final HushServer currentServer = serverGroups.get(position).getList().get(number);
                    Intrinsics.checkNotNullExpressionValue(currentServer, "list2[position].list[number]");
                    HushServerManager.currentServer = PingUtil.pickServer(currentServer, currentServer.isPool());
                }
                Bundle bundle = new Bundle();
                final String s = serverGroups.get(position).getName();
                final Locale root = Locale.ROOT;
                // Locale.ROOT keeps the logged name the same on every device locale, e.g. a
                // Turkish locale would otherwise change "i" in "video".
                final String lowerName = s.toLowerCase(root);
                Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                bundle.putString("list", lowerName);
                final Unit unit = Unit.INSTANCE;
                FirebaseLogger.logEvent(bundle, "hush_server_clicktype");
                // The caller receives result 886 before this screen closes.
                setResult(886);
                finish();
                return unit;
            }
        }
        adapter = new CountryGroupAdapter(serverGroups, new ServerClickCallback());
        ((ActivityServersBinding) getBinding()).rvServers.setAdapter(adapter);
        ((ActivityServersBinding) getBinding()).rvServers.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityServersBinding) getBinding()).imgBack.setOnClickListener(new ServersClickListener(0, this));
        // Reports the first scroll to the end of the list and may offer the review dialog.
        ((ActivityServersBinding) getBinding()).rvServers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // The cast matches the LinearLayoutManager set on this list in setupViews.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager != null) {
                    int itemCount = linearLayoutManager.getItemCount();
                    int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
                    // endReached limits the end event and the review dialog to once per activity
                    // instance. An itemCount of zero never triggers it.
                    if (itemCount > 0 && lastVisible >= itemCount - 1 && !endReached) {
                        endReached = true;
                        Bundle bundle = new Bundle();
                        // ifpop records the same zero-grade check that the dialog needs before it
                        // can show.
                        bundle.putString("ifpop", String.valueOf(AppUtils.getGradeTimes() == 0));
                        FirebaseLogger.logEvent(bundle, "hush_server_end");
                        if (AppUtils.getGradeTimes() == 0 && AppUtils.shouldShowGradeDialog()) {
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("time", "server");
                            FirebaseLogger.logEvent(bundle2, "hush_review_pop");
                            new DialogUtil(HushServersAc.this).showGradeDialog(HushServersAc.this);
                        }
                    }
                }
            }
        });
        // Pinging starts after the groups are built, so the video and game groups use
        // pingSpeedList as it stood before this call.
        PingUtil.startPing();
    }

    @Override
    public final void onBackPressed() {
        // Leaves without setting a result, unlike a server pick.
        FirebaseLogger.logEvent(null, "hush_listBack");
        super.onBackPressed();
    }

    @Override
    public final ViewBinding createBinding() {
        ActivityServersBinding inflate = ActivityServersBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }
}
