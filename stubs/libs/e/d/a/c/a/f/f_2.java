// Stand-in for BaseRecyclerViewAdapterHelper 3.x (not served): listener.OnLoadMoreListener under its obfuscated
// name e.d.a.c.a.f.f_2 (a = onLoadMore). The one 3.x load-more listener: readable-name callers point here too.
package e.d.a.c.a.f;

public interface f_2 {
    void a();
}
