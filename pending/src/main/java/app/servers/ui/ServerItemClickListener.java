package app.servers.ui;

import android.view.View;

import runtime.Logger;

public final class ServerItemClickListener implements View.OnClickListener {
    public final ServerAdapter parent;
    public final int position;

    @Override
    public final void onClick(View view) {
        Logger.checkParameter("this$0", this.parent);
        int index = position;

        // Clicking the server already selected does nothing; only another server reports its
        // index.
        if (!this.parent.isSelected(index)) {
            this.parent.onServerSelected.invoke(index);
        }
    }

    public ServerItemClickListener(ServerAdapter serverAdapter, int n) {
        this.parent = serverAdapter;
        this.position = n;
    }
}
