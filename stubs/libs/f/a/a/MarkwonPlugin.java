// Stand-in for Markwon (noties) under its obfuscated package f.a.a: the plugin type that d.a_2.a(..) (usePlugin) takes.
package f.a.a;

public interface MarkwonPlugin {
}
