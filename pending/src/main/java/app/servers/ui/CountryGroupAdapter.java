package app.servers.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentator.executil.entity.HushServer;
import com.rentator.executil.entity.HushServerList;
import com.peach.hushproxy.vpn.R;

import core.Unit;

import countdown.time.HushServerManager;

import functions.TwoArgFunction;

import java.util.ArrayList;
import java.util.Locale;

import runtime.Logger;

/**
 * One row per HushServerList, each holding a nested list of its servers. A selection is reported
 * as (group index, server index).
 */
public final class CountryGroupAdapter extends RecyclerView.Adapter {
    public final ArrayList<HushServerList> groups;
    public final TwoArgFunction<Integer, Integer, Unit> onServerSelected;
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        HushServerList group = this.groups.get(position);
        Logger.checkValue("list[position]", group);
        HushServerList group2 = group;
        HushServerManager manager = HushServerManager.INSTANCE;
        // The flag resource is looked up from the group name, not a server code.
        int flagId = HushServerManager.getFlagResId(group2.getName());
        holder.iconView.setImageResource(flagId);
        String code = group2.getName();
        Logger.checkParameter("code", code);
        // Locale.ROOT keeps the lowercasing independent of the device language, so the cases below
        // match everywhere.
        String lowerCode = code.toLowerCase(Locale.ROOT);
        Logger.checkValue("this as java.lang.String).toLowerCase(Locale.ROOT)", lowerCode);
        String countryName;
        // Several aliases map to one label. Any name not listed here shows "unknown", and the
        // labels are fixed strings.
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
                countryName = "Norseland";
                break;
            case "isl":
                countryName = "Iceland";
                break;
            case "spg":
                countryName = "Singapore";
                break;
            case "swe":
                countryName = "Switzerland";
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

        ArrayList<HushServer> serverGroup = group2.getList();
        // The lambda captures this group's position, so a server click reports (position, server
        // index).
        GroupClickLambda function1 = new GroupClickLambda(CountryGroupAdapter.this, position);
        // A new adapter and layout manager are created on every bind and replace those of a
        // recycled holder.
        ServerAdapter serverAdapter = new ServerAdapter(serverGroup, position, function1);
        holder.serversView.setAdapter(serverAdapter);

        RecyclerView serversView = holder.serversView;
        serversView.getContext();
        LinearLayoutManager layoutManager =  new LinearLayoutManager(1);
        serversView.setLayoutManager(layoutManager);

        holder.itemView.setOnClickListener(new ItemClickListener(position, CountryGroupAdapter.this, holder));
        // Rows after the first run their own click once on bind, toggling the list and arrow from
        // whatever state the holder had. Row 0 is skipped because its click would select a server.
        if (position > 0) {
            holder.itemView.callOnClick();
        }
    }

    @Override
    public final RecyclerView.ViewHolder g(RecyclerView parent) {
        Logger.checkParameter("parent", parent);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hush_item_server, parent, false);
        Logger.checkValue("view", view);
        return new GroupViewHolder(view);
    }

    /**
     * The list is kept as given, so later changes appear only after the adapter is notified.
     */
    public CountryGroupAdapter(ArrayList<HushServerList> groups, TwoArgFunction<Integer, Integer, Unit> onServerSelected) {
        super();
        Logger.checkParameter("list", groups);
        this.groups = groups;
        this.onServerSelected = onServerSelected;
    }

    @Override
    public final int getItemCount() {
        return this.groups.size();
    }

    /**
     * Child views are looked up once per holder and reused on every bind.
     */
    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;

        public final ImageView selectView;

        public final TextView nameView;

        public final RecyclerView serversView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.img_icon);
            Logger.checkValue("itemView.findViewById(R.id.img_icon)", findViewById);
            this.iconView = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.img_select);
            Logger.checkValue("itemView.findViewById(R.id.img_select)", findViewById2);
            this.selectView = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.text_name);
            Logger.checkValue("itemView.findViewById(R.id.text_name)", findViewById3);
            this.nameView = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.rv_vpns);
            Logger.checkValue("itemView.findViewById(R.id.rv_vpns)", findViewById4);
            this.serversView = (RecyclerView) findViewById4;
        }
    }
}
