/*
 * Runs the shared library's helpers inside a Robolectric application and checks the rules the app
 * relies on. An anonymous adapter subclass records each bind and click into the test's fields, so
 * the adapter tests can assert what the holder reported. The other tests each drive one static
 * helper: input checks, the double-click guard against a shadowed clock, MD5 digests and text
 * styling.
 */
package com.common.myapplibrary;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.MD5Utils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.Verify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The library's rules as the app calls them: the recycler adapter's shared list, the input checks,
 * the double-click guard, MD5 and the text styling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LibraryRulesTest {

    /**
     * Each convert call appends "position:item", showing which row was bound and which position
     * the holder reported for it.
     */
    private final List<String> bound = new ArrayList<>();
    /**
     * A one-element array, because the click lambda can only capture effectively final values but
     * still needs to write the clicked position; -1 means no click has happened yet.
     */
    private final int[] clicked = {-1};

    /**
     * Builds an adapter over the caller's list whose convert logs the bind, fills text1 with the
     * item and registers a text1 click listener that stores the position it receives.
     */
    private CommonRecyclerAdapter<String> adapter(List<String> list) {
        return new CommonRecyclerAdapter<String>(RuntimeEnvironment.getApplication(), list,
                android.R.layout.simple_list_item_1) {
            @Override
            public void convert(CommonRecyclerHolder holder, String item) {
                bound.add(holder.getListPosition() + ":" + item);
                holder.setText(android.R.id.text1, item);
                holder.setOnClickListener((view, position, obj) -> clicked[0] = position, android.R.id.text1);
            }
        };
    }

    @Test
    public void adapterChangesTheCallersListInstance() {
        // A mutable ArrayList is needed because the adapter writes into this very instance; a bare
        // Arrays.asList is fixed-size.
        List<String> shared = new ArrayList<>(Arrays.asList("old"));
        CommonRecyclerAdapter<String> adapter = adapter(shared);

        // setData replaces the contents of the caller's list rather than swapping in the new list,
        // so the same instance now holds a, b, c.
        adapter.setData(Arrays.asList("a", "b", "c"));
        assertSame(shared, adapter.getData());
        assertEquals(Arrays.asList("a", "b", "c"), shared);

        // Handing the adapter its own list back must not clear it before copying: the size stays
        // 3.
        adapter.setData(adapter.getData());
        assertEquals(3, shared.size());

        // Adding d gives a, b, c, d; removing index 0 leaves b, c, d, and getItemCount follows the
        // shared list.
        adapter.addData(Arrays.asList("d"));
        adapter.removeData(0);
        assertEquals(Arrays.asList("b", "c", "d"), shared);
        assertEquals(3, adapter.getItemCount());

        adapter.ClearData();
        assertTrue(shared.isEmpty());
    }

    @Test
    public void holderReportsTheRowPosition() {
        CommonRecyclerAdapter<String> adapter = adapter(new ArrayList<>(Arrays.asList("a", "b")));
        CommonRecyclerHolder holder = (CommonRecyclerHolder) adapter.onCreateViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        // Binding position 1 of [a, b] must log "1:b", so getListPosition returns the bound row.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(Arrays.asList("1:b"), bound);
        TextView text = holder.getView(android.R.id.text1);
        assertEquals("b", text.getText().toString());

        // The click goes through the listener set in convert, which receives row position 1.
        text.performClick();
        assertEquals(1, clicked[0]);
    }

    @Test
    public void verifyChecksPhoneAndPassword() {
        // An 11-digit number starting 13 passes; a number starting 12 and a 10-digit number are
        // rejected.
        assertTrue(Verify.isMobileNum("13812345678"));
        assertFalse(Verify.isMobileNum("12812345678"));
        assertFalse(Verify.isMobileNum("1381234567"));
        // "注册密码必须为6-18位数字字母组合"
        assertTrue(Verify.checkPassWord("abc123") && Verify.isContainAll("abc123"));
        assertFalse(Verify.checkPassWord("abc12") && Verify.isContainAll("abc12"));
        assertFalse(Verify.checkPassWord("abcdef") && Verify.isContainAll("abcdef"));
        assertFalse(Verify.checkPassWord("abc_123") && Verify.isContainAll("abc_123"));
        // image lists are joined as "a, b" and sent as "a,b"
        assertEquals("a,b", Verify.replaceBlank("a, b"));
        // Tags are stripped and &nbsp; turns into a plain space.
        assertEquals("x y", Verify.formatStringByHtml("<p>x&nbsp;y</p>"));
    }

    @Test
    public void fastDoubleClickDropsASecondClickWithinHalfASecond() {
        // The clock moves a second forward before the first call, and that first call counts as a
        // normal click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertFalse(FastDoubleClick.isFastDoubleClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(499));
        // Only 499 ms later, the second call is reported as a double click.
        assertTrue(FastDoubleClick.isFastDoubleClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        // The dropped click did not restart the window: this call is 500 ms after the accepted one
        // and passes.
        assertFalse(FastDoubleClick.isFastDoubleClick());
    }

    @Test
    public void md5IsLowerCaseHex() {
        // The expected values are the standard MD5 digests of the empty string and "abc", as 32
        // lowercase hex digits.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Utils.MD5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.MD5("abc"));
    }

    @Test
    public void stringUtilsStyleText() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // The font tag becomes styling, so the plain text keeps only the characters outside the
        // tags.
        StringUtils.setHtml(view, "<font color='#FF0000'>560</font>分");
        assertEquals("560分", view.getText().toString());

        // Start 2 and end 6 (exclusive) of the six-character text cover exactly the four digits.
        SpannableStringBuilder text = StringUtils.changePartTextColor(RuntimeEnvironment.getApplication(),
                "位次1200", 0xFFFF0000, 2, 6);
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Exactly one colour span is added, with the bounds passed in.
        assertEquals(1, spans.length);
        assertEquals(2, text.getSpanStart(spans[0]));
        assertEquals(6, text.getSpanEnd(spans[0]));
    }
}
