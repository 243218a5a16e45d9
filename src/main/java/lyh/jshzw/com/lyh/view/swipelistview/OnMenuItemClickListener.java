package lyh.jshzw.com.lyh.view.swipelistview;

/**
 * Listener used to handling MenuItem click event.
 * 
 * 
 */
public interface OnMenuItemClickListener {

	/**
	 * Called with the list position, its menu and the clicked item index.
	 */
	void onMenuItemClick(int position, SwipeMenu menu, int index);
}
