/*
 * Lists the servers of one group, each with flag, name, signal icon and a selected or unselected
 * mark. A row counts as selected only when its server matches HushServerManager.currentServer and
 * both this group index and the row index equal the values held in AppUtils.gradeTimesCache and
 * AppUtils.timeUpdateTimesCache. Clicks go to ServerItemClickListener, which passes the indexes of
 * unselected rows to onServerSelected.
 */
package app.servers.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import com.rentator.executil.entity.HushServer;
import com.peach.hushproxy.vpn.R;

import kotlin.Unit;

import countdown.time.HushServerManager;

import dialog.AppUtils;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ServerAdapter extends RecyclerView.Adapter {
    public final ArrayList<HushServer> servers;
    /**
     * Position of this group in the outer list, compared in isSelected.
     */
    public final int groupIndex;
    public final Function1<Integer, Unit> onServerSelected;
    public final List<Integer> signalIcons;
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int n) {
        ServerViewHolder holder = (ServerViewHolder) viewHolder;
        HushServer server = this.servers.get(n);
        Intrinsics.checkNotNullExpressionValue(server, "list[position]");
        HushServer server2 = server;
        int flagId = HushServerManager.getFlagResId(server2.getCode());
        holder.iconView.setImageResource(flagId);

        holder.nameView.setText(server2.getName());
        // With 3 servers, position 2 gets signalIcons[0] and positions 0 and 1 get signalIcons[1];
        // a single-server list shows signalIcons[1] on its only row.
        Integer n2 = this.servers.size() - 1 == n && this.servers.size() > 1 ? this.signalIcons.get(0) : this.signalIcons.get(1);
        holder.signalView.setImageResource(((Number) n2).intValue());
        // The mark is computed at bind time only, so rows show a new selection only after they are
        // rebound.
        holder.selectView.setImageResource(this.isSelected(n) ? R.mipmap.hush_vpn_select : R.mipmap.hush_vpn_unselect);

        holder.itemView.setOnClickListener(new ServerItemClickListener(ServerAdapter.this, n));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hush_item_vpn, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ServerViewHolder(view);
    }

    /**
     * Needs HushServerManager.currentServer to be set: when it is null, the check below throws
     * before anything is compared, so binding or clicking a row fails. An index outside servers
     * makes get throw IndexOutOfBoundsException.
     */
    public final boolean isSelected(int index) {
        HushServer mServer = this.servers.get(index);
        HushServer currentServer = HushServerManager.currentServer;
        // currentServer goes through Intrinsics.checkNotNull before the comparison.
        Intrinsics.checkNotNull(currentServer);

        // All three must hold, so the same server listed in two groups is marked only in the group
        // whose index matches.
        return mServer.compareServer(currentServer)
                && this.groupIndex == AppUtils.gradeTimesCache
                && index == AppUtils.timeUpdateTimesCache;
    }

    @Override
    public final int getItemCount() {
        return this.servers.size();
    }

    /**
     * The group index is stored for isSelected; the list is not copied, so later changes to it
     * show up on the next bind.
     */
    public ServerAdapter(ArrayList<HushServer> servers, int n, GroupClickLambda onServerSelected) {
        super();
        Intrinsics.checkNotNullParameter(servers, "list");
        this.servers = servers;
        this.groupIndex = n;
        this.onServerSelected = onServerSelected;
        this.signalIcons = CollectionsKt.listOf(new Integer[]{R.mipmap.hush_signal_4_new, R.mipmap.hush_signal_5});
    }

    /**
     * Holds the four views of a server row; each lookup throws if its id is absent from the
     * layout.
     */
    public final class ServerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;

        public final ImageView selectView;

        public final TextView nameView;
        public final ImageView signalView;

        public ServerViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.img_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.img_icon)");

            this.iconView = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.img_select);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.img_select)");
            this.selectView = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.text_name);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.text_name)");
            this.nameView = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.img_sign);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.img_sign)");
            this.signalView = (ImageView) findViewById4;
        }
    }
}
