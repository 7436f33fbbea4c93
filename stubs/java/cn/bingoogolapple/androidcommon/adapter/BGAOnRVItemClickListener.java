// Replacement for BGAAdapter (cn.bingoogolapple.androidcommon.adapter), which no registry serves:
// only the members this app calls.
package cn.bingoogolapple.androidcommon.adapter;

import android.view.View;
import android.view.ViewGroup;

/** Row taps of a BGARecyclerViewAdapter; parent is the RecyclerView. */
public interface BGAOnRVItemClickListener {

    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
