/*
 * Keeps one app dialog at a time in the static field currentDialog. Each show method first calls
 * dismiss() to close and forget the previous dialog, then builds a MyDialog from a layout, sizes
 * its window from the shorter screen side, fills it in and shows it. A loading dialog, a progress
 * dialog with a bar, and several alert layouts with one or two buttons all share this field, so
 * setMessage and setProgress act on whichever dialog was shown last. Loading and progress dialogs
 * route cancel and dismiss back into dismiss() so the field is cleared. The alert dialogs do not,
 * and their buttons close the dialog held by the field at click time before running the caller's
 * listener.
 */
package lyh.jshzw.com.lyh.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import lyh.jshzw.com.lyh.R;
import lyh.jshzw.com.lyh.view.LinearPrograssView;
import lyh.jshzw.com.lyh.view.MyDialog;

/**
 * ProgressDialog显示工具类集中管理弹出框显示。<br>
 * @see MyDialog
 */
public class ProgressDialogUtil {

	/**
	 * The dialog most recently shown by any method here, or null after dismiss(). setMessage and
	 * setProgress look views up in it, the button handlers close it, and nothing guards it with
	 * locking.
	 */
	private static Dialog currentDialog;
	/**
	 * 显示 页面正在加载
	 * @param context
	 * @param isCancelable 是否可手动关闭
	 */
	public static Dialog show(Context context, String tip, boolean isCancelable) {
		// Closes any earlier dialog first, so a second show replaces the first instead of stacking
		// on top of it.
		dismiss();
		currentDialog = new MyDialog(context, R.style.dialog);
		currentDialog.setContentView(R.layout.dialog_layout);
		Window win = currentDialog.getWindow();
		LayoutParams params = win.getAttributes();
		int w = DeviceUtil.getWindowW(context);
		int h = DeviceUtil.getWindowH(context);
		// The width is a fraction of the shorter screen side, so it is the same in portrait and
		// landscape; on a 1080 x 1920 screen rootWidth is 1080 and 0.6 of it gives 648 px.
		int rootWidth = w < h ? w : h;
		params.width = (int) (0.6 * rootWidth);
		params.height = LayoutParams.WRAP_CONTENT;
		
		// Must run after setContentView, because setMessage finds its text view inside the current
		// dialog; a null or empty tip keeps the text the layout already has.
		setMessage(tip);
		currentDialog.setCancelable(isCancelable);
		// A cancel by the back key or an outside touch also clears the field, if it still holds
		// this dialog.
		currentDialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (dialog == currentDialog) dismiss();
			}
		});
		// The dialog may close without going through dismiss(). This routes that case back so the
		// field does not keep a closed dialog. The callback comes later, so one from an earlier
		// dialog leaves a newer one open.
		currentDialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (dialog == currentDialog) dismiss();
			}
		});
		currentDialog.show();
		return currentDialog;
	}
	
	/**
	 * Sets the text of the tvLoad view in the current dialog and does nothing when no MyDialog is
	 * held. A null or empty message leaves the existing text, but a layout listener is still
	 * attached that reformats the text with Tool.autoSplitText. Nothing here removes that
	 * listener, so it runs again on each later layout pass of the view tree.
	 */
	public static void setMessage(String message) {
		if (currentDialog == null || !(currentDialog instanceof MyDialog))
			return;
		final TextView titleTxtv = currentDialog.findViewById(R.id.tvLoad);
		if (!TextUtils.isEmpty(message) && titleTxtv != null) {
			titleTxtv.setText(message);
		}
		titleTxtv.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// Runs inside the layout callback, so the view has been measured by the
						// time it is handed to Tool.autoSplitText.
						String newText = Tool.autoSplitText(titleTxtv);
						titleTxtv.setText(newText); // 设置好格式后再赋值
					}
			
		});
	}
	

	/**
	 * 显示下载进度
	 * @param context
	 * @param isCancelable 是否可手动关闭
	 */
	public static void showPrograssDialog(Context context, boolean isCancelable) {
		// Gives the bar a maximum of 100.
		showPrograssDialog(context, isCancelable, 100);
	}
	/**
	 * 显示下载进度
	 * @param context
	 * @param isCancelable 是否可手动关闭
	 * @param max 最大进度
	 */
	public static void showPrograssDialog(Context context, boolean isCancelable, int max) {
		dismiss();
		currentDialog = new MyDialog(context, R.style.dialog);
		currentDialog.setContentView(R.layout.dialog_prograss_layout);
		// The bar's maximum is set here, before any setProgress call can reach this dialog.
		LinearPrograssView prograssView = currentDialog.findViewById(R.id.dialog_prograss);
		prograssView.setMax(max);
		Window win = currentDialog.getWindow();
		LayoutParams params = win.getAttributes();
		int w = DeviceUtil.getWindowW(context);
		int h = DeviceUtil.getWindowH(context);
		int rootWidth = w < h ? w : h;
		params.width = (int) (0.6 * rootWidth);
		params.height = LayoutParams.WRAP_CONTENT;
		
		// A null message keeps the layout's own text in tvLoad but still attaches the reformatting
		// listener to it.
		setMessage(null);
		currentDialog.setCancelable(isCancelable);
		currentDialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (dialog == currentDialog) dismiss();
			}
		});
		currentDialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (dialog == currentDialog) dismiss();
			}
		});
		currentDialog.show();
	}
	
	/**
	 * 设置当前弹出框的进度
	 * @param prograss
	 */
	public static void setProgress(int prograss) {
		// Does nothing unless a MyDialog is held. When the current dialog is an alert layout
		// without a dialog_prograss view, the lookup returns null and the call is skipped as well.
		if (currentDialog == null || !(currentDialog instanceof MyDialog))
			return;
		LinearPrograssView prograssView = currentDialog.findViewById(R.id.dialog_prograss);
		if (prograssView != null) {
			prograssView.setProgress(prograss);
		}
	}
	
	/**
	 * 显示对话框
	 * 
	 * @param context
	 * @param title
	 *            -弹出框标题
	 * @param content
	 *            -弹出框内容
	 * @param buttonLeft
	 *            -左边按钮显示文本，当文本为空，按钮不显示
	 * @param buttonRight
	 *            -右边按钮显示文本，当文本为空，按钮不显示
	 * @param leftClick
	 *            -左边按钮事件
	 * @param rightClick
	 *            -右边按钮事件
	 */
	public static Dialog showAlertDialog(Context context, String title, String content, String buttonLeft, String buttonRight, OnClickListener leftClick, OnClickListener rightClick) {
		dismiss();
		currentDialog = new MyDialog(context, R.style.update_dialog);
		currentDialog.setContentView(R.layout.dialog_alert_layout);
		Window win = currentDialog.getWindow();
		LayoutParams params = win.getAttributes();
		int w = DeviceUtil.getWindowW(context);
		int h = DeviceUtil.getWindowH(context);
		int rootWidth = w < h ? w : h;
		// Alerts use 0.75 of the shorter side, for example 810 px on a 1080 x 1920 screen.
		params.width = (int) (0.75 * rootWidth);
		params.height = LayoutParams.WRAP_CONTENT;
		// Cancelable, but no cancel or dismiss listener is set. After the dialog closes by back
		// key, outside touch or a button, currentDialog still refers to it until the next show or
		// dismiss() call.
		currentDialog.setCancelable(true);
		
		// The content text goes through setMessage, so it is written to the layout's tvLoad view
		// and reformatted on layout just like the loading tip.
		setMessage(content);
		TextView titleTxtv = currentDialog.findViewById(R.id.alertdialog_title);
		titleTxtv.setText(title);
		final Button leftBtn = currentDialog.findViewById(R.id.alertdialog_leftbtn);
		final Button rightBtn = currentDialog.findViewById(R.id.alertdialog_rightbtn);
		// An empty label hides the button and gives it no handler, so with both labels empty the
		// dialog can only be closed by cancelling.
		if (!TextUtils.isEmpty(buttonLeft)) {
			leftBtn.setText(buttonLeft);
			leftBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closes the dialog held by currentDialog when the click happens, then passes
					// the button to the caller's listener; with a null listener the click only
					// closes the dialog.
					currentDialog.dismiss();
					if (leftClick != null) leftClick.onClick(leftBtn);
				}
			});
		}
		else {
			leftBtn.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(buttonRight)) {
			rightBtn.setText(buttonRight);
			rightBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					currentDialog.dismiss();
					if (rightClick != null) rightClick.onClick(rightBtn);
				}
			});
		}
		else {
			rightBtn.setVisibility(View.GONE);
		}
		currentDialog.show();
		return currentDialog;
	}
	/**
	 * 显示对话框无弹框限制
	 *
	 * @param context
	 * @param title
	 *            -弹出框标题
	 * @param content
	 *            -弹出框内容
	 * @param buttonLeft
	 *            -左边按钮显示文本，当文本为空，按钮不显示
	 * @param buttonRight
	 *            -右边按钮显示文本，当文本为空，按钮不显示
	 * @param leftClick
	 *            -左边按钮事件
	 * @param rightClick
	 *            -右边按钮事件
	 */
	public static Dialog showReciverAlertDialog(Context context, String title, String content, String buttonLeft, String buttonRight, OnClickListener leftClick, OnClickListener rightClick) {
		dismiss();
		currentDialog = new MyDialog(context, R.style.update_dialog);
		currentDialog.setContentView(R.layout.dialog_alert_layout);
		Window win = currentDialog.getWindow();
		LayoutParams params = win.getAttributes();
		// Unlike showAlertDialog, the window wraps its content instead of taking a share of the
		// screen width.
		params.width = LayoutParams.WRAP_CONTENT;
		params.height = LayoutParams.WRAP_CONTENT;
		// Neither the back key nor an outside touch closes this dialog, so with both labels empty
		// nothing in it can close it.
		currentDialog.setCancelable(false);
		currentDialog.setCanceledOnTouchOutside(false);
		
		setMessage(content);
		TextView titleTxtv = currentDialog.findViewById(R.id.alertdialog_title);
		titleTxtv.setText(title);
		final Button leftBtn = currentDialog.findViewById(R.id.alertdialog_leftbtn);
		final Button rightBtn = currentDialog.findViewById(R.id.alertdialog_rightbtn);
		if (!TextUtils.isEmpty(buttonLeft)) {
			leftBtn.setText(buttonLeft);
			leftBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					currentDialog.dismiss();
					if (leftClick != null) leftClick.onClick(leftBtn);
				}
			});
		}
		else {
			leftBtn.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(buttonRight)) {
			rightBtn.setText(buttonRight);
			rightBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					currentDialog.dismiss();
					if (rightClick != null) rightClick.onClick(rightBtn);
				}
			});
		}
		else {
			rightBtn.setVisibility(View.GONE);
		}
		// The window type is set before show(), while the window is not yet added;
		// TYPE_SYSTEM_ALERT places it as a system-level window rather than in the calling
		// activity's window.
		currentDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		currentDialog.show();
		return currentDialog;
	}

	/**
	 * 显示对话框
	 *
	 * @param context
	 * @param title
	 *            -弹出框标题
	 * @param leftClick
	 *            -左边按钮事件
	 * @param rightClick
	 *            -右边按钮事件
	 */
	public static Dialog showAlertDialogThree(Context context, String title, OnClickListener leftClick, OnClickListener rightClick) {
		dismiss();
		currentDialog = new MyDialog(context, R.style.update_dialog);
		// Both buttons get handlers whatever their labels, and no text other than the title in
		// dialog_result0 is set.
		currentDialog.setContentView(R.layout.my_dialog);
		Window win = currentDialog.getWindow();
		LayoutParams params = win.getAttributes();
		int w = DeviceUtil.getWindowW(context);
		int h = DeviceUtil.getWindowH(context);
		int rootWidth = w < h ? w : h;
		params.width = (int) (0.75 * rootWidth);
		params.height = LayoutParams.WRAP_CONTENT;
		// Not cancelable, so neither the back key nor an outside touch closes it; one of the two
		// buttons has to.
		currentDialog.setCancelable(false);

		TextView titleTxtv = currentDialog.findViewById(R.id.dialog_result0);
		titleTxtv.setText(title);
		final Button leftBtn = currentDialog.findViewById(R.id.dialog_enter);
		final Button rightBtn = currentDialog.findViewById(R.id.dialog_cancel);
		leftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentDialog.dismiss();
				if (leftClick != null) leftClick.onClick(leftBtn);
			}
		});
		rightBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentDialog.dismiss();
				if (rightClick != null) rightClick.onClick(rightBtn);
			}
		});
		currentDialog.show();
		return currentDialog;
	}
	/**
	 * 显示对话框
	 *
	 * @param context
	 * @param title
	 *            -弹出框标题
	 * @param leftClick
	 *            -左边按钮事件
	 */
	public static Dialog showAlertDialogFour(Context context, String title, OnClickListener leftClick) {
		dismiss();
		currentDialog = new MyDialog(context, R.style.update_dialog);
		// Single-button prompt: only dialog_enter is wired, and the dialog is not cancelable, so
		// that button is the only way to close it.
		currentDialog.setContentView(R.layout.prompt_dialog);
		Window win = currentDialog.getWindow();
		LayoutParams params = win.getAttributes();
		int w = DeviceUtil.getWindowW(context);
		int h = DeviceUtil.getWindowH(context);
		int rootWidth = w < h ? w : h;
		params.width = (int) (0.75 * rootWidth);
		params.height = LayoutParams.WRAP_CONTENT;
		currentDialog.setCancelable(false);

		TextView titleTxtv = currentDialog.findViewById(R.id.dialog_result0);
		titleTxtv.setText(title);
		final Button leftBtn = currentDialog.findViewById(R.id.dialog_enter);

		leftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentDialog.dismiss();
				if (leftClick != null) leftClick.onClick(leftBtn);
			}
		});
		if (!currentDialog.isShowing()){
			currentDialog.show();
		}
		return currentDialog;
	}
	
	/**
	 * Closes the current dialog only if it is showing, ignoring any exception thrown by dismiss.
	 * The field is cleared whether or not the dialog was showing, so later setMessage and
	 * setProgress calls do nothing.
	 */
	public static void dismiss() {
		if (currentDialog != null) {
			if (currentDialog.isShowing()) {
				try {
					currentDialog.dismiss();
				} catch (Exception e) {}
			}
			currentDialog = null;
		}
	}

}
