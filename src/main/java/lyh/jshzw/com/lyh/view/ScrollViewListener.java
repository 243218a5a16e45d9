package lyh.jshzw.com.lyh.view;

/**
 * 这个类用于监听滚动事件
 *
 */
public interface ScrollViewListener {  
    /**
     * 滚动变化回调函数
     * @param x X轴坐标
     * @param y Y轴坐标
     * @param oldx 老的X轴坐标
     * @param oldy 老的Y轴坐标
     */
    public void onScrollChanged(int x, int y, int oldx, int oldy);
}
