// Stand-in for Markwon (noties) under its obfuscated names: f.a.a.d = Markwon, d.a_2 = Markwon.Builder
// (d.a = builder(context), a_2.a = usePlugin, build). The app builds one at start-up and never uses the result, so
// this one only collects the plugins it was given.
package f.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class d {

    private final List<MarkwonPlugin> plugins;

    private d(List<MarkwonPlugin> plugins) {
        this.plugins = plugins;
    }

    public static a_2 a(Context context) {
        return new a_2();
    }

    public static class a_2 {
        private final List<MarkwonPlugin> plugins = new ArrayList<>();

        public a_2 a(MarkwonPlugin plugin) {
            plugins.add(plugin);
            return this;
        }

        public d build() {
            return new d(plugins);
        }
    }
}
