package lyh.jshzw.com.lyh.view.swipelistview;

/**
 * Define the behavior of Loading Layout. (refresh and load more)
 * 
 */
public interface ILoadingLayout {

	/**
	 * Define the states of Loading Layout.
	 * 
	 */
	public enum State {
		/**
		 * When the UI is in a non-interesting state, we defined it with NONE
		 * state.
		 */
		NONE,

		/**
		 * When the Layout is reset to its initial state.
		 */
		RESET,

		/**
		 * When the Layout is pulled down, and Scrolling the Layout to show the
		 * Refresh-View, we defined it with PULL_TO_REFRESH state.
		 */
		PULL_TO_REFRESH,

		/**
		 * When pulled the Layout, and Release to refresh, we defined it with
		 * RELEASE_TO_REFRESH state.
		 */
		RELEASE_TO_REFRESH,

		/**
		 * When Layout is refreshing data, we defined it with REFRESHING state.
		 */
		REFRESHING,

		/**
		 * When is loading more data, we defined it with LOADING state.
		 */
		@Deprecated
		LOADING,

		/**
		 * When there is no more data, nothing to do, we defined it with
		 * NO_MORE_DATA state.
		 */
		NO_MORE_DATA
	};

	/**
	 * Get Content View Size
	 * 
	 * @return size of the content view.
	 */
	public int getContentSize();

	/**
	 * When pulling the Loading Layout with (0.0 ~ 1.0 * ContentSize)
	 * 
	 * @param scaleOfLayout
	 *            which is (scrollLength/contentSize).
	 */
	public void onPull(float scaleOfLayout);

	/**
	 * Get the state of Loading Layout
	 * 
	 * @return State of Loading.
	 */
	public State getState();

	/**
	 * Set the State of Loading
	 * 
	 * @param state
	 *            new state of the Loading Layout.
	 */
	public void setState(State state);
}
