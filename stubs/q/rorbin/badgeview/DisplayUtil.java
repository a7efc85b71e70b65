// Stand-in for BadgeView 1.1.3 (q.rorbin.badgeview), not served here: only the members the app calls.
package q.rorbin.badgeview;

import android.content.Context;

/**
 * Unit conversion.
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
