// Stand-in for the watch UI library's WearableListView.ClickListener.
package android.support.wearable.view;

public interface t {
    /** onClick */
    void a(ab holder);

    /** onTopEmptyRegionClick */
    void a();
}
