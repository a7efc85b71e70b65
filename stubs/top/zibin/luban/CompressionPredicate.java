// Stand-in for Luban 1.1.x (top.zibin.luban), not served here: only the members the app calls.
package top.zibin.luban;

/**
 * Says which paths are to be compressed; the others are handed back as they are.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
