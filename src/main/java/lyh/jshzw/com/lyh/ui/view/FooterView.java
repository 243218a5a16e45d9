/*
 * Horizontal bottom navigation bar built in code. initFooterView clears it and sets the weight sum
 * to the item count. Each addItemWithTitleAndImages then appends an equal-width column with an
 * icon over a title, whose index is its order of addition. Clicks report that index to the single
 * listener, and enableItemIndex marks one item selected and recolours the titles. The expected
 * order is initFooterView, then count additions so the weights fill the width, then
 * enableItemIndex for the starting tab.
 */
package lyh.jshzw.com.lyh.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import lyh.jshzw.com.lyh.util.CommonUtils;

/**
 * 底部导航栏：每项一个图标和标题，选中项高亮，点击时回调其下标。
 */
public class FooterView extends LinearLayout {

    public interface OnFooterItemClickListener {
        void onFooterItemClick(int index);
    }

    private static final int COLOR_SELECTED = Color.parseColor("#1e82d2");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    /**
     * An item's position in this list is the index passed to the listener and used by
     * enableItemIndex.
     */
    private final ArrayList<LinearLayout> items = new ArrayList<LinearLayout>();
    private OnFooterItemClickListener listener;

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void initFooterView(int count) {
        removeAllViews();
        items.clear();
        setWeightSum(count);
    }

    public void addItemWithTitleAndImages(String title, int imageRes) {
        // Taken before the item is added at the end, so the first item gets 0, the second 1, and
        // so on.
        final int index = items.size();
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(imageRes);
        // A 24dp icon. On a density-2.0 screen, dip2px gives 24 × 2 + 0.5 = 48.5, truncated to 48
        // px.
        int size = CommonUtils.dip2px(getContext(), 24);
        item.addView(icon, new LayoutParams(size, size));
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(COLOR_NORMAL);
        item.addView(text);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFooterItemClick(index);
                }
            }
        });
        // Width 0 with weight 1 shares the bar equally, so with a weight sum of 4 each item takes
        // a quarter.
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        items.add(item);
    }

    public void setOnFooterItemClickListener(OnFooterItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 选中第 index 项，其余项取消选中。
     */
    public void enableItemIndex(int index) {
        // An index outside 0..size-1 leaves every item unselected.
        for (int i = 0; i < items.size(); i++) {
            LinearLayout item = items.get(i);
            // Child 1 is the title because the icon is added first in addItemWithTitleAndImages,
            // and the cast below depends on that order.
            item.setSelected(i == index);
            ((TextView) item.getChildAt(1)).setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
