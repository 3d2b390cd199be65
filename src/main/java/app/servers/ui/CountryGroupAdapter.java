/*
 * Shows server groups as expandable rows, each with a flag, a display name mapped from the group
 * code and a nested list of servers. Each bind builds a fresh ServerAdapter whose clicks go
 * through GroupClickLambda, which adds the group position, so onServerSelected receives (group,
 * server) indexes. Row clicks go to ItemClickListener: row 0 selects its first server directly,
 * other rows expand or collapse. Positions are captured at bind time, so changes to groups must be
 * reported through adapter notifications to rebind the rows.
 */
package app.servers.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentator.executil.entity.HushServer;
import com.rentator.executil.entity.HushServerList;
import com.peach.hushproxy.vpn.R;

import kotlin.Unit;

import countdown.time.HushServerManager;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class CountryGroupAdapter extends RecyclerView.Adapter {
    /**
     * Backing list; its order defines row positions and the group index passed to
     * onServerSelected.
     */
    public final ArrayList<HushServerList> groups;
    /**
     * Called with (group index, server index) when a server is picked.
     */
    public final Function2<Integer, Integer, Unit> onServerSelected;
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        HushServerList group = this.groups.get(position);
        // Throws if the list holds null at this position.
        Intrinsics.checkNotNullExpressionValue(group, "list[position]");
        HushServerList group2 = group;
        int flagId = HushServerManager.getFlagResId(group2.getName());
        holder.iconView.setImageResource(flagId);
        String code = group2.getName();
        Intrinsics.checkNotNullParameter(code, "code");
        // Locale.ROOT keeps the lowering independent of the device locale, so a code like "ITA"
        // always becomes "ita" and matches below.
        String lowerCode = code.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCode, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String countryName;
        // Two- and three-letter forms map to one name, e.g. "USA" and "us" both give "United
        // States"; codes not listed show "unknown".
        switch (lowerCode) {
            case "us":
            case "usa":
                countryName = "United States";
                break;
            case "fr":
            case "fra":
                countryName = "France";
                break;
            case "uk":
            case "en":
            case "gbr":
                countryName = "United Kingdom";
                break;
            case "ca":
            case "can":
                countryName = "Canada";
                break;
            case "au":
            case "aus":
                countryName = "Australia";
                break;
            case "de":
            case "deu":
                countryName = "Germany";
                break;
            case "jp":
            case "jpa":
                countryName = "Japan";
                break;
            case "kor":
                countryName = "Korea";
                break;
            case "nzl":
                countryName = "New Zealand";
                break;
            case "ita":
                countryName = "Italy";
                break;
            case "nor":
                countryName = "Norway";
                break;
            case "isl":
                countryName = "Iceland";
                break;
            case "spg":
                countryName = "Singapore";
                break;
            case "swe":
                countryName = "Sweden";
                break;
            case "smart":
                countryName = "smart Server";
                break;
            case "game":
                countryName = "Game";
                break;
            case "video":
                countryName = "Video";
                break;
            default:
                countryName = "unknown";
                break;
        }
        holder.nameView.setText(countryName);

        // The nested adapter gets the group's servers and this row's position, so its selection
        // check and clicks refer to the right group.
        ArrayList<HushServer> serverGroup = group2.getList();
        GroupClickLambda function1 = new GroupClickLambda(CountryGroupAdapter.this, position);
        ServerAdapter serverAdapter = new ServerAdapter(serverGroup, position, function1);
        holder.serversView.setAdapter(serverAdapter);

        RecyclerView serversView = holder.serversView;
        serversView.getContext();
        // The default LinearLayoutManager lays the servers out vertically; a new one is made on
        // every bind.
        LinearLayoutManager layoutManager =  new LinearLayoutManager(serversView.getContext());
        serversView.setLayoutManager(layoutManager);

        // Rebuilt on every bind so the listener holds this row's current position and holder.
        holder.itemView.setOnClickListener(new ItemClickListener(position, CountryGroupAdapter.this, holder));
        // Rows after the first run their own click once on bind, toggling the list and arrow from
        // the layout's hidden state. Row 0 is skipped because its click would select a server.
        if (position > 0) {
            // Forcing GONE first means the click below always takes the show branch, so rows past
            // the first bind expanded with a down arrow whatever state a recycled holder was in.
            holder.serversView.setVisibility(View.GONE);
            holder.itemView.callOnClick();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the view itself; the parent is
        // passed only for layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hush_item_server, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new GroupViewHolder(view);
    }

    public CountryGroupAdapter(ArrayList<HushServerList> groups, Function2<Integer, Integer, Unit> onServerSelected) {
        super();
        // A null list throws here; onServerSelected is not checked.
        Intrinsics.checkNotNullParameter(groups, "list");
        this.groups = groups;
        this.onServerSelected = onServerSelected;
    }

    @Override
    public final int getItemCount() {
        return this.groups.size();
    }

    /**
     * Holds the four views of one group row, looked up once when the holder is created.
     */
    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;

        public final ImageView selectView;

        public final TextView nameView;

        public final RecyclerView serversView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            // Each lookup throws if the id is missing from the layout.
            View findViewById = itemView.findViewById(R.id.img_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.img_icon)");
            this.iconView = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.img_select);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.img_select)");
            this.selectView = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.text_name);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.text_name)");
            this.nameView = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.rv_vpns);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.rv_vpns)");
            this.serversView = (RecyclerView) findViewById4;
        }
    }
}
