/*
 * Extends ListView with a pull-down refresh header and a loading footer, each 48 dp high and built
 * in code. The header is hidden by a negative top padding equal to its own height. While the
 * finger drags down from the top, onTouchEvent shrinks that padding; a release past the threshold
 * calls OnRefreshListener and keeps the header open until onRefreshComplete(). Footer loading runs
 * through the list's own onScroll: reaching the last row adds the footer and calls
 * FooterRefreshListener, and no new load starts until removeFooterView().
 */
package lyh.jshzw.com.lyh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import lyh.jshzw.com.lyh.util.CommonUtils;

/**
 * ListView with pull-down refresh and a loading footer. Its header row (position 0) is not
 * clickable, so data rows start at position 1. Reaching the last row while footer refresh is
 * enabled shows the footer and calls the FooterRefreshListener once, until removeFooterView().
 */
public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface FooterRefreshListener {
        void footerRefresh();
    }

    private final LinearLayout header;
    private final TextView headerText;
    private final TextView footer;
    private final int headerHeight;
    private OnRefreshListener refreshListener;
    private FooterRefreshListener footerRefreshListener;
    private boolean enableFootRefresh = false;
    /**
     * Set when a footer load starts and cleared only by removeFooterView(), so each arrival at the
     * end triggers one load.
     */
    private boolean footerLoading = false;
    /**
     * True from a released pull until onRefreshComplete(); while it is set, touches are not
     * tracked for pulling.
     */
    private boolean refreshing = false;
    /**
     * Y where the pull began, or -1 while no pull is being tracked.
     */
    private float startY = -1;

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = CommonUtils.dip2px(context, 48);
        header = new LinearLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setText("下拉刷新");
        header.addView(headerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        header.setPadding(0, -headerHeight, 0, 0);
        // Not selectable, so position 0 is the header and data rows start at 1.
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setHeight(headerHeight);
        footer.setText("正在加载…");
        // The list listens to its own scrolling; setting another OnScrollListener replaces this
        // one and stops footer loading.
        setOnScrollListener(this);
    }

    public void setonRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshListener != null && !refreshing) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = atTop() ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag that began mid-list starts the pull once the top is reached.
                    if (startY < 0 && atTop()) {
                        startY = ev.getY();
                    }
                    if (startY >= 0) {
                        int pull = (int) (ev.getY() - startY) / 2;
                        // Example with headerHeight 48: a 40 px drag gives pull 20 and padding
                        // -28. A 200 px drag gives pull 100, and min caps the padding at 0, so the
                        // header never grows past its height.
                        header.setPadding(0, Math.min(0, pull - headerHeight), 0, 0);
                        headerText.setText(pull >= headerHeight ? "松开刷新" : "下拉刷新");
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Same half-distance test as the move; on success the header stays fully open
                    // until onRefreshComplete() is called.
                    if (startY >= 0 && (ev.getY() - startY) / 2 >= headerHeight) {
                        refreshing = true;
                        header.setPadding(0, 0, 0, 0);
                        headerText.setText("正在刷新…");
                        refreshListener.onRefresh();
                    } else {
                        header.setPadding(0, -headerHeight, 0, 0);
                    }
                    startY = -1;
                    break;
            }
        }
        // Touches always reach ListView too, so the list still scrolls during a pull.
        return super.onTouchEvent(ev);
    }

    /**
     * The first row is shown from its top, so a pull goes to the (hidden) header.
     */
    private boolean atTop() {
        return getFirstVisiblePosition() <= getHeaderViewsCount()
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    /**
     * 刷新完成，收起下拉头。
     */
    public void onRefreshComplete() {
        refreshing = false;
        headerText.setText("下拉刷新");
        header.setPadding(0, -headerHeight, 0, 0);
    }

    public void setFooterRefreshListener(FooterRefreshListener listener) {
        footerRefreshListener = listener;
        enableFootRefresh = true;
    }

    public FooterRefreshListener getFooterRefreshListener() {
        return footerRefreshListener;
    }

    public void setEnableFootRefresh(boolean enable) {
        enableFootRefresh = enable;
    }

    /**
     * 加载完成，移除加载中的底部视图。
     */
    public void removeFooterView() {
        if (getFooterViewsCount() > 0) {
            removeFooterView(footer);
        }
        footerLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the header, so a list holding only the header never loads.
        // Example: one header and 10 rows give 11; first visible 5 with 6 visible reaches 11.
        if (enableFootRefresh && footerRefreshListener != null && !footerLoading
                && totalItemCount > getHeaderViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Set before posting, so further scroll callbacks that arrive before the runnable runs
            // cannot queue a second load.
            footerLoading = true;
            post(new Runnable() {
                @Override
                public void run() {
                    addFooterView(footer, null, false);
                    footerRefreshListener.footerRefresh();
                }
            });
        }
    }
}
