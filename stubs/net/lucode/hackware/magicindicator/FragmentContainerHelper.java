// Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator), not served here: only the members the app calls.
package net.lucode.hackware.magicindicator;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * Only the position helper that indicators use.
 */
public class FragmentContainerHelper {

    /**
     * The position of title {@code index}; an index before the first or after the last title
     * gives a made-up position continuing the row by the width of the end title.
     */
    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        if (index >= 0 && index < positionDataList.size()) {
            return positionDataList.get(index);
        }
        PositionData result = new PositionData();
        PositionData end = index < 0 ? positionDataList.get(0) : positionDataList.get(positionDataList.size() - 1);
        int steps = index < 0 ? index : index - (positionDataList.size() - 1);
        int width = end.mRight - end.mLeft;
        // Only mLeft and mRight are set in this stub; the library also fills top, bottom and the
        // content edges.
        result.mLeft = end.mLeft + width * steps;
        result.mRight = end.mRight + width * steps;
        return result;
    }
}
