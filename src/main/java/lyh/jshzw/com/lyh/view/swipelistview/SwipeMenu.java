package lyh.jshzw.com.lyh.view.swipelistview;

/**
 * The swipe menu of one list row, handed to SwipeMenuCreator and OnMenuItemClickListener.
 */
public class SwipeMenu {
}
