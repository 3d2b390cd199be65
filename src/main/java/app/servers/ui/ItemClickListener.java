/*
 * Handles clicks on a group row, with the row position and holder fixed when the group adapter
 * binds it. The holder's list visibility is the only toggle state, so each click flips whatever
 * the view currently shows.
 */
package app.servers.ui;

import android.view.View;

import com.peach.hushproxy.vpn.R;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final CountryGroupAdapter adapter;
    public final CountryGroupAdapter.GroupViewHolder holder;
    public final int position;
    @Override
    public final void onClick(View view) {
        // Both checks throw NullPointerException if the listener was built with a null adapter or
        // holder.
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // the first group selects its first server, the others expand or collapse
        switch (position){
            // Unlike a server-row click, this does not check whether that server is already
            // selected, so every click on row 0 calls the callback.
            case 0:this.adapter.onServerSelected.invoke(0, 0);
            break;
            default:{
                View serversView;
                int iconRes;
                // A hidden list is shown with a down arrow, and a shown list is hidden with a
                // right arrow.
                if(this.holder.serversView.getVisibility() == View.GONE){
                    serversView = this.holder.serversView;
                    serversView.setVisibility(View.VISIBLE);
                    iconRes = R.mipmap.hush_down_arrow;
                    this.holder.selectView.setImageResource(iconRes);
                }else{
                    serversView = this.holder.serversView;
                    serversView.setVisibility(View.GONE);
                    iconRes = R.mipmap.hush_right_arrow;
                    this.holder.selectView.setImageResource(iconRes);
                }
            }
        }
    }
    public ItemClickListener(int position, CountryGroupAdapter countryGroupAdapter, CountryGroupAdapter.GroupViewHolder groupViewHolder){
        this.position = position;
        this.adapter = countryGroupAdapter;
        this.holder = groupViewHolder;
    }
}
