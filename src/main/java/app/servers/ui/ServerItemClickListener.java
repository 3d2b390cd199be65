/*
 * Forwards a click on a server row to the adapter's callback with the row index, doing nothing
 * when that row is already selected.
 */
package app.servers.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ServerItemClickListener implements View.OnClickListener {
    public final ServerAdapter parent;
    public final int position;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.parent, "this$0");
        int index = position;

        // isSelected throws if no current server is set.
        if (!this.parent.isSelected(index)) {
            this.parent.onServerSelected.invoke(index);
        }
    }

    public ServerItemClickListener(ServerAdapter serverAdapter, int n) {
        this.parent = serverAdapter;
        this.position = n;
    }
}
