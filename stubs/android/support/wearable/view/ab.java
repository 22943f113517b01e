// Stand-in for the watch UI library's WearableListView.ViewHolder.
package android.support.wearable.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ab extends RecyclerView.ViewHolder {
    /** the item view */
    public final View a;

    public ab(View itemView) {
        super(itemView);
        a = itemView;
    }

    /** the row's position in the adapter */
    public int d() {
        return getAdapterPosition();
    }
}
