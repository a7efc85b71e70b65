// Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator), not served here: only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A one-line centred title in the normal colour, or the selected colour while its page is
 * selected.
 */
public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor;
    private int selectedColor;
    private boolean selected;

    public ColorTransitionPagerTitleView(Context context) {
        this(context, null);
    }

    public ColorTransitionPagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        normalColor = getCurrentTextColor();
        selectedColor = normalColor;
    }

    public void setNormalColor(int color) {
        normalColor = color;
        updateColor();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        updateColor();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Switches the colour at once on selection; MagicIndicator's version leaves onSelected
        // empty and blends the colour in onEnter and onLeave as the pager scrolls.
        selected = true;
        updateColor();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        selected = false;
        updateColor();
    }

    private void updateColor() {
        setTextColor(selected ? selectedColor : normalColor);
    }
}
