// Stand-in for the watch UI library's WearableListView.Adapter: the shrunk members over the real
// RecyclerView adapter's.
package android.support.wearable.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class s extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** getItemCount */
    public abstract int a();

    /** onCreateViewHolder */
    public abstract RecyclerView.ViewHolder a(ViewGroup parent, int viewType);

    /** onBindViewHolder */
    public abstract void a(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return a();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return a(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        a(holder, position);
    }

    /** notifyItemChanged */
    public final void c(int position) {
        notifyItemChanged(position);
    }

    /** notifyItemInserted */
    public final void d(int position) {
        notifyItemInserted(position);
    }

    /** notifyItemRemoved */
    public final void e(int position) {
        notifyItemRemoved(position);
    }

    /** notifyItemMoved */
    public final void a(int from, int to) {
        notifyItemMoved(from, to);
    }
}
