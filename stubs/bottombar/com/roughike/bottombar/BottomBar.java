// Stand-in for the BottomBar library's BottomBar view (not served): a row of tabs read from an XML
// resource (attribute bb_tabXmlResource), one selected at a time.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The tabs file looks like {@code <tabs><tab id="@+id/..." title="..."/>...</tabs>}; {@code title}
 * is plain text or a string reference. The first tab is selected at the start.
 */
public class BottomBar extends LinearLayout {
    private static final float UNSELECTED_ALPHA = 0.6f;
    private static final long ANIMATION_MS = 150;

    private final List<TextView> tabs = new ArrayList<>();
    private int currentPosition = -1;
    @Nullable
    private OnTabSelectListener onTabSelectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        int tabXml = readTabXmlResource(context, attrs);
        if (tabXml != 0) {
            loadTabs(tabXml);
        }
    }

    /**
     * Sets the listener and, when the bar has tabs, calls it at once with the selected tab's id.
     */
    public void setOnTabSelectListener(@Nullable OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && currentPosition >= 0) {
            listener.onTabSelected(tabs.get(currentPosition).getId());
        }
    }

    /**
     * Selects the tab at {@code position}; when that changes the selection, the listener gets
     * its id. With {@code animate} the tabs fade to their new look instead of changing at once.
     */
    public void selectTabAtPosition(int position, boolean animate) {
        if (position < 0 || position >= tabs.size()) {
            throw new IndexOutOfBoundsException("tab position " + position + " not in [0, " + tabs.size() + ")");
        }
        if (position == currentPosition) {
            return;
        }
        int previous = currentPosition;
        currentPosition = position;
        if (previous >= 0) {
            showSelected(tabs.get(previous), false, animate);
        }
        showSelected(tabs.get(position), true, animate);
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tabs.get(position).getId());
        }
    }

    /** The selected tab's position, or -1 when the bar has no tabs. */
    public int getCurrentTabPosition() {
        return currentPosition;
    }

    private static int readTabXmlResource(Context context, @Nullable AttributeSet attrs) {
        if (attrs == null) {
            return 0;
        }
        int attrId = context.getResources().getIdentifier("bb_tabXmlResource", "attr", context.getPackageName());
        if (attrId == 0) {
            return 0;
        }
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{attrId});
        try {
            return values.getResourceId(0, 0);
        } finally {
            values.recycle();
        }
    }

    private void loadTabs(int xmlRes) {
        Resources resources = getResources();
        XmlResourceParser parser = resources.getXml(xmlRes);
        try {
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    int id = parser.getAttributeResourceValue(null, "id", View.NO_ID);
                    int titleRes = parser.getAttributeResourceValue(null, "title", 0);
                    CharSequence title = titleRes != 0
                            ? resources.getText(titleRes)
                            : parser.getAttributeValue(null, "title");
                    addTab(id, title);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("cannot read the BottomBar tabs file", e);
        } finally {
            parser.close();
        }
        if (!tabs.isEmpty()) {
            currentPosition = 0;
            showSelected(tabs.get(0), true, false);
        }
    }

    private void addTab(int id, @Nullable CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setId(id);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics()));
        tab.setPadding(padding, padding, padding, padding);
        tab.setClickable(true);
        tab.setFocusable(true);
        showSelected(tab, false, false);
        final int position = tabs.size();
        tab.setOnClickListener(v -> selectTabAtPosition(position, true));
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    private static void showSelected(TextView tab, boolean selected, boolean animate) {
        tab.setSelected(selected);
        float alpha = selected ? 1f : UNSELECTED_ALPHA;
        tab.animate().cancel();
        if (animate) {
            tab.animate().alpha(alpha).setDuration(ANIMATION_MS);
        } else {
            tab.setAlpha(alpha);
        }
    }
}
