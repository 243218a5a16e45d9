/*
 * Fades a title view's background. initState gives it a fixed colour at alpha 0, and
 * changeViewState then sets alpha from 0 (transparent) to 255 (opaque). It relies on the view
 * already having a background, which initState supplies.
 */
package lyh.jshzw.com.lyh.view.pullview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

public class TitleManager {

	private Context mContext;
	private View view;
	private RelativeLayout layout;
	
	public TitleManager() {
		super();
	}

	public TitleManager(Context context, View view, RelativeLayout layout) {
		super();
		this.mContext = context;
		this.view = view;
		this.layout = layout;
	}

	// 初始化控件状态
	public void initState() {
		if (view != null && layout != null) {
			view.setBackgroundColor(Color.parseColor("#1e82d2"));
			view.getBackground().setAlpha(0);
		}
	}
	
	// 改变控件状态
	public void changeState() {

	}

	public void changeViewState(int alpha) {
		view.getBackground().setAlpha(alpha);
	}

}
