// Stand-in for BadgeView 1.1.3 (q.rorbin.badgeview), not served here: only the members the app calls.
package q.rorbin.badgeview;

/**
 * A badge bound to a target view; the setters chain.
 */
public interface Badge {
    Badge setBadgeNumber(int badgeNumber);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
