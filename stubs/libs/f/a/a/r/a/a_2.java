// Stand-in for Markwon's strikethrough extension under its obfuscated name f.a.a.r.a.a_2 (g = StrikethroughPlugin.create()).
package f.a.a.r.a;

import f.a.a.MarkwonPlugin;

public class a_2 implements MarkwonPlugin {

    public static a_2 g() {
        return new a_2();
    }
}
