package lyh.jshzw.com.lyh.view.swipelistview;

/**
 * Interface definition for a callback to be invoked to create menu for each
 * item.
 * 
 */
public interface SwipeMenuCreator {

	/**
	 * Called for each list item to fill in its swipe menu.
	 */
	void create(SwipeMenu menu);
}
