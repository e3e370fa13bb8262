// Stand-in for Markwon's table extension under its obfuscated name f.a.a.r.b.a_2 (g = TablePlugin.create(context)).
package f.a.a.r.b;

import android.content.Context;

import f.a.a.MarkwonPlugin;

public class a_2 implements MarkwonPlugin {

    public static a_2 g(Context context) {
        return new a_2();
    }
}
