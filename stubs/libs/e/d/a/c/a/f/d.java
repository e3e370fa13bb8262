// Stand-in for BaseRecyclerViewAdapterHelper 3.x (not served): listener.OnItemClickListener under its obfuscated
// name e.d.a.c.a.f.d (a = onItemClick). The one 3.x item-click listener: readable-name callers point here too.
package e.d.a.c.a.f;

import android.view.View;

import e.d.a.c.a.b_2;

public interface d {
    void a(b_2<?, ?> adapter, View view, int position);
}
