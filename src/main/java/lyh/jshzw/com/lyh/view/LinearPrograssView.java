/*
 * Draws a horizontal rounded bar whose filled width follows progress out of max, with a centred
 * label chosen by a download state. The constructor reads colours, sizes, max and label visibility
 * from the RoundProgressBar styled attributes, falling back to defaults. setProgress moves the
 * state to downloading or finished, and the click wrapper moves it from initial to download.
 * setState can set any value. Each of these posts a redraw, while the colour and size setters do
 * not.
 */
package lyh.jshzw.com.lyh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import lyh.jshzw.com.lyh.R;

public class LinearPrograssView extends View {

	// 画笔
	private Paint paint;
	// 背景颜色
	private int roundColor;
	// 进度条颜色
	private int roundProgressColor;
	// 中间进度百分比字符串的颜色
	private int textColor;
	// 中间进度百分比字符串的字体大小
	private float textSize;
	// 圆角半径及线宽
	private float roundWidth;
	// 最大进度
	private int max;
	// 当前进度
	private int progress;
	
	// 是否显示中间的进度
	private boolean textIsDisplayable;

	// 进度显示状态
	public static final int STATE_INIT = 0;
	public static final int STATE_DOWNLOAD = 1;
	public static final int STATE_DOWNLOADING = 2;
	public static final int STATE_DOWNLOAD_ERROR = 3;
	public static final int STATE_DOWNLOAD_OK = 4;
	/**
	 * The state starts at STATE_INIT. draw reads it to pick the label, and canDownload reads it
	 * too.
	 */
	private int state = STATE_INIT;

	/**
	 * The shorter constructors chain to the three-argument one, so the paint and attributes are
	 * set up in one place.
	 */
	public LinearPrograssView(Context context) {
		this(context, null);
	}

	public LinearPrograssView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LinearPrograssView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
		
		// The TypedArray must be recycled once all values are read. The dimension defaults 15 and
		// 5 are raw pixels.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RoundProgressBar);

		// 获取自定义属性和默认值
		roundColor = mTypedArray.getColor(
				R.styleable.RoundProgressBar_roundColor, Color.GREEN);
		roundProgressColor = mTypedArray
				.getColor(R.styleable.RoundProgressBar_roundProgressColor,
						Color.BLUE);
		textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor,
				Color.WHITE);
		textSize = mTypedArray.getDimension(
				R.styleable.RoundProgressBar_textSize, 15);
		roundWidth = mTypedArray.getDimension(
				R.styleable.RoundProgressBar_roundWidth, 5);
		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = mTypedArray.getBoolean(
				R.styleable.RoundProgressBar_textIsDisplayable, true);
		mTypedArray.recycle();
	}

	/**
	 * One Paint is reused for every shape, so draw resets colour and style before each one.
	 */
	private void initPaint() {
		if (paint == null) {
			paint = new Paint();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		/**
		 * 画圆角背景
		 */
		paint.setColor(roundColor); // 设置背景的颜色
		paint.setStyle(Style.FILL);
		paint.setStrokeWidth(roundWidth);
		paint.setAntiAlias(true); // 消除锯齿
		// The corner radius equals roundWidth, so the same value sets both the rounding and the
		// stroke width.
		canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()),
				roundWidth, roundWidth, paint); // 画背景
		
		paint.setColor(roundProgressColor); // 设置进度的颜色
		paint.setStyle(Style.FILL);
		paint.setStrokeWidth(roundWidth);
		paint.setAntiAlias(true); // 消除锯齿
		// The multiplication happens before the integer division to keep precision. For example, a
		// width of 300 with progress 40 and max 100 gives 12000/100 = 120 px filled.
		canvas.drawRoundRect(new RectF(0, 0, getWidth()*progress/max, getHeight()),
				roundWidth, roundWidth, paint); // 根据进度画进度条

		/**
		 * 画进度百分比
		 */
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		String drawText = "";
		if (state == STATE_INIT) {
			drawText = "下载到手机";
		} else if (state == STATE_DOWNLOAD) {
			drawText = "开始下载";
		} else if (state == STATE_DOWNLOADING) {
			// 中间的进度百分比，先转换成float在进行除法运算，不然都为0
			int precent = (int) (((float) progress / (float) max) * 100);
			drawText = precent + "%";
		} else if (state == STATE_DOWNLOAD_OK) {
			drawText = "点击打开";
		} else if (state == STATE_DOWNLOAD_ERROR){
			drawText = "下载失败，点击重试";
		}
		float textWidth = paint.measureText(drawText); // 测量字体宽度，我们需要根据字体的宽度设置在控件中间
		if (textIsDisplayable) {
			// x centres the measured text. y is the baseline, so half the height plus half the
			// text size only roughly centres it vertically.
			canvas.drawText(drawText, getWidth() / 2 - textWidth / 2,
					getHeight() / 2 + textSize / 2, paint); // 画出进度百分比
		}
	}

	public synchronized int getMax() {
		return max;
	}

	/**
	 * Rejecting zero or less keeps the divisions in draw defined. This does not rescale progress
	 * or redraw.
	 */
	public synchronized void setMax(int max) {
		if (max <= 0) {
			throw new IllegalArgumentException("max must be greater than 0");
		}
		this.max = max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * With max 100, setProgress(150) clamps to 100 and sets DOWNLOAD_OK, while setProgress(0) sets
	 * DOWNLOADING. postInvalidate lets this be called from a non-UI thread.
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress >= max) {
			progress = max;
			state = STATE_DOWNLOAD_OK;
		} else {
			state = STATE_DOWNLOADING;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate(); // 刷新界面
		}
	}
	
	  /**
	   * The caller's listener runs first, and the state then advances only from INIT to DOWNLOAD.
	   * A null listener leaves any existing click listener in place.
	   */
	  public void setBeginClickListener(final View.OnClickListener l) {  
		  if(l != null){
			  setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						l.onClick(v);
						if(state == STATE_INIT){
							state = STATE_DOWNLOAD;
							postInvalidate(); // 刷新界面
						}
					}
				});
		  }
	}
	 
	/**
	 * Downloading is allowed only from the initial or error state.
	 */
	public boolean canDownload(){
		return state == STATE_INIT || state == STATE_DOWNLOAD_ERROR;
	}

	public int getCricleColor() {
		return roundColor;
	}

	/**
	 * The colour and size setters do not redraw, so a change appears at the next invalidate.
	 */
	public void setCricleColor(int cricleColor) {
		this.roundColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return roundProgressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.roundProgressColor = cricleProgressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}
	
	public int getState() {
		return state;
	}

	/**
	 * Any int is accepted. A value outside the constants draws an empty label.
	 */
	public void setState(int state) {
		this.state = state;
		postInvalidate();
	}

}
