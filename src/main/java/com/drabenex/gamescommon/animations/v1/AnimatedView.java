/*
 * Renders a parsed EterAnimation as a layout of stacked parts. loadAnimation sizes the view and
 * adds one child per part: static parts become plain backgrounds, and animated parts become
 * FrameAnimationView children that play an AnimationDrawable. start restarts every animated part,
 * and in INFINITE mode a LoopTimer restarts them again after each loop. stop and skipTo cancel
 * that timer. Each animated part is a one-shot drawable, so looping depends entirely on these
 * restarts.
 */
package com.drabenex.gamescommon.animations.v1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drabenex.gamescommon.animations.IAnimatedView;
import com.drabenex.gamescommon.resources.ResourceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AnimatedView extends RelativeLayout implements IAnimatedView {

	/**
	 * An ImageView that plays one part's AnimationDrawable, scaled through its image matrix to fit
	 * the given width and height.
	 */
	class FrameAnimationView extends ImageView {

		private long duration;
		AnimationDrawable drawable;

		public FrameAnimationView(Context context, int width, int height,
				AnimationDrawable d) {
			super(context);
			setScaleType(ScaleType.MATRIX);
			Matrix matrix = new Matrix();

			// Stretches the drawable to the child's box; for example, a 100x50 intrinsic size
			// drawn into 200x100 gets a scale of 2 on both axes.
			matrix.setScale((float) width
					/ (float) d.getIntrinsicWidth(),
					(float) height / (float) d.getIntrinsicHeight());

			setImageMatrix(matrix);

			drawable = d;
			// One-shot mode makes each play stop on the last frame. Stopping and selecting frame 0
			// shows the first frame until a restart arrives.
			drawable.setOneShot(true);
			showDrawable(drawable);
			drawable.stop();
			drawable.selectDrawable(0);

			// Caches the part's full play time as the sum of every frame's duration; showProgress
			// and getDuration read this.
			int total = d.getNumberOfFrames();
			for (int x = 0; x < total; x++) {
				duration += d.getDuration(x);
			}
		}

		/**
		 * Posts to the view's message queue, so the drawable is restarted on the UI thread even
		 * when the call comes from elsewhere.
		 */
		public void scheduleRestart() {
			post(new RestartRunnable(this));
		}

		public void scheduleStop() {
			post(new AnimatedViewStopper(this));
		}

		@Override
		public void setBackgroundColor(int color) {
			// A color of 0 removes the filter; any other color is applied as an XOR color filter
			// over the frames.
			if (color == 0) {
				drawable.setColorFilter(null);
			} else {
				drawable.setColorFilter(color, PorterDuff.Mode.XOR);
			}
		}

		private void showDrawable(Drawable d) {
			setImageDrawable(d);
		}

		/**
		 * Turns a 0-100 percentage into elapsed milliseconds and shows the first frame whose
		 * cumulative end time reaches it. For example, with three 100 ms frames and progress 50,
		 * the target is 150 ms; the running sum of 100 falls short and 200 reaches it, so frame 1
		 * is shown. With no frames, nothing changes.
		 */
		public void showProgress(float progress) {
			int cur = 0;
			int total = drawable.getNumberOfFrames();
			long durationToProgress = (long) (progress / 100.0f * (float) getFramesDuration());
			float add = 0;
			while (cur < total) {
				add += drawable.getDuration(cur);
				if (add >= durationToProgress) {
					showDrawable(drawable.getFrame(cur));
					break;
				}
				cur++;
			}
		}

		public long getFramesDuration() {
			return duration;
		}
	}

	/**
	 * Holds only animated parts; static single-frame parts are not listed, so restart, stop, seek
	 * and duration ignore them.
	 */
	private List<FrameAnimationView> views;
	private CountDownTimer loopTimer;
	/**
	 * Estimated bitmap memory in bytes, counted at 4 bytes per pixel across every loaded part.
	 */
	private long drawablesSize;

	private EterAnimation animation;
	private float scaleFactor = 1;
	IAnimatedView.AnimatedViewType viewType = IAnimatedView.AnimatedViewType.INFINITE;

	IAnimatedView.AnimatedViewState state = IAnimatedView.AnimatedViewState.EMPTY;

	public AnimatedView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	public AnimatedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public AnimatedView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		views = new ArrayList<FrameAnimationView>();
	}

	/**
	 * Package-visible so LoopTimer can call it on each tick.
	 */
	final void restartFrames() {

		for (FrameAnimationView animationView : views) {
			animationView.scheduleRestart();
		}
	}

	private void stopFrames() {
		for (FrameAnimationView animationView : views) {
			animationView.scheduleStop();
		}
	}

	public long getDrawablesSize() {
		return drawablesSize;
	}

	@Override
	@Deprecated
	public long getDuration() {
		// Adds the durations of all animated parts together rather than taking the longest one.
		long duration = 0;
		for (FrameAnimationView animationView : views) {
			duration += animationView.getFramesDuration();
		}

		return duration;
	}

	@Override
	public IAnimatedView.AnimatedViewState getState() {
		return state;
	}

	public long getTotalDuration() {
		// Multiplying by 1.0 forces floating-point division: 50 frames at 24 fps gives 2083 ms,
		// where integer division would give 2000.
		double duration = Math.round(1.0 * animation.getTotalFrames()
				/ animation.getFramerate() * 1000);
		return Math.round(duration);
	}

	@Override
	public void load() {

	}

	/**
	 * Call scale before this, because scaleFactor sizes the layout here and is passed to every
	 * drawable lookup in addPart. setSize must run first, because getWidth and getHeight look up
	 * the size under that key.
	 */
	public void loadAnimation(EterAnimation animation, ResourceManager rm,
			ResourceManager.ScreenDensity density) {
		this.animation = animation;
		animation.setSize(ResourceManager.getResourcePrefix(getContext(),
				density));

		LayoutParams layoutParams = new LayoutParams(
				(int) (animation.getWidth() * scaleFactor), (int) (animation
						.getHeight() * scaleFactor));
		setLayoutParams(layoutParams);

		// The byte estimate restarts at zero and is rebuilt by addPart for this animation.
		drawablesSize = 0;
		List<Part> parts = animation.getParts();
		for (Part part : parts) {
			addPart(part, rm);
		}
		state = IAnimatedView.AnimatedViewState.LOADED;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancels the loop timer when the view leaves the window, so ticks no longer restart
		// frames of a detached view.
		stop();

		super.onDetachedFromWindow();
	}

	public void scale(float factor) {
		scaleFactor = factor;
	}

	@Override
	public void setAnimatedViewType(IAnimatedView.AnimatedViewType type) {
		viewType = type;
	}

	public void showDebugBoxes(boolean debug) {
		if (debug) {
			setBackgroundColor(0x55FFAA00);

			// Each call picks a new random RGB color with a fixed translucent alpha and applies it
			// to every animated part. Because the alpha is set, the color is never 0, so the XOR
			// filter path is always taken.
			Random r = new Random();
			int colorBase = (r.nextInt(0x100) + 0) << 16
					| (r.nextInt(0x100) + 0) << 8 | (r.nextInt(0x100) + 0);
			int finalColor = 0x37000000 | colorBase;
			for (FrameAnimationView animationView : views) {
				animationView.setBackgroundColor(finalColor);
			}
		} else {
			setBackgroundColor(Color.TRANSPARENT);
			for (FrameAnimationView animationView : views) {
				animationView.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}

	@Override
	public void skipTo(int progress) {
		// Clamps the input to 0..100; for example, 150 becomes 100 and -5 becomes 0.
		int progressToUse = Math.min(Math.max(progress, 0), 100);
		for (FrameAnimationView animationView : views) {
			animationView.showProgress(progressToUse);
		}

		// Cancels the loop so that a tick cannot restart the frames and undo the seek. The timer
		// object is kept, and a later start reuses it.
		if (loopTimer != null) {
			loopTimer.cancel();
		}

		state = IAnimatedView.AnimatedViewState.LOADED;
	}

	@Override
	public void start() {
		// Restarts the frames immediately. In INFINITE mode the timer then restarts them once per
		// loop length; in ONESHOT mode each part plays once and stays on its last frame.
		restartFrames();

		if (viewType == IAnimatedView.AnimatedViewType.INFINITE) {
			createTimer();
			loopTimer.start();
		}
		state = IAnimatedView.AnimatedViewState.PLAYING;
	}

	@Override
	public void stop() {
		if (viewType == IAnimatedView.AnimatedViewType.INFINITE) {
			// loopTimer is null if start never ran.
			if (loopTimer != null) {
				loopTimer.cancel();
			}
		}
		stopFrames();

		state = IAnimatedView.AnimatedViewState.LOADED;
	}

	@SuppressLint("NewApi")
	private void addPart(Part part, ResourceManager rm) {
		// A part with one frame repeated for the whole animation never changes. It is drawn as the
		// background of a plain layout at its bitmap size and is not added to views. If its
		// drawable is missing, the part is dropped.
		if (part.getFrames().size() == 1
				&& part.getFrames().get(0).getRepeat() == animation
						.getTotalFrames()) {

			RelativeLayout newLayout = new RelativeLayout(getContext());
			BitmapDrawable bd = (BitmapDrawable) rm.getDrawable(part
					.getFrames().get(0).getName(), scaleFactor);
			if (bd == null) {
				return;
			}
			newLayout.setBackground(bd);

			int viewWidth = bd.getBitmap().getWidth();
			int viewHeight = bd.getBitmap().getHeight();
			drawablesSize += (long) (bd.getBitmap().getWidth()
					* bd.getBitmap().getHeight() * 4);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					viewWidth, viewHeight);
			// posX and posY are fractions of the animation size; for example, posX 0.25 with width
			// 400 and scale 1 gives a 100 px left margin.
			params.setMargins(
					(int) (part.getPosX() * animation.getWidth() * scaleFactor),
					(int) (part.getPosY() * animation.getHeight() * scaleFactor),
					0, 0);

			newLayout.setLayoutParams(params);
			addView(newLayout);
		} else {
			AnimationDrawable animDrawable = new AnimationDrawable();
			int totalWidth = 0;
			int totalHeight = 0;
			for (Frame f : part.getFrames()) {
				BitmapDrawable bd = (BitmapDrawable) rm.getDrawable(
						f.getName(), scaleFactor);
				if (bd == null) {
					continue;
				}
				if (bd.getBitmap() == null) {
					continue;
				}
				animDrawable.addFrame(bd,
						f.getRepeat() * (1000 / animation.getFramerate()));

				// The child's box is the largest frame width and height, so smaller frames are
				// stretched to it by the matrix.
				totalWidth = Math.max(totalWidth, bd.getBitmap().getWidth());
				totalHeight = Math.max(totalHeight, bd.getBitmap().getHeight());
				drawablesSize += (long) (bd.getBitmap().getWidth()
						* bd.getBitmap().getHeight() * 4);
			}

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					totalWidth, totalHeight);
			params.setMargins(
					(int) (part.getPosX() * animation.getWidth() * scaleFactor),
					(int) (part.getPosY() * animation.getHeight() * scaleFactor),
					0, 0);
			ImageView newView = new FrameAnimationView(getContext(),
					totalWidth, totalHeight, animDrawable);
			newView.setLayoutParams(params);
			views.add((FrameAnimationView) newView);
			addView(newView);
		}
	}

	private void createTimer() {
		// The timer is created once and reused on later starts, so its interval stays fixed even
		// if another animation is loaded.
		if (loopTimer != null) {
			return;
		}
		// A Long.MAX_VALUE lifetime keeps the timer ticking. Each tick comes one loop later,
		// measured in whole-millisecond frame units: 48 frames at 24 fps ticks every 48*41 = 1968
		// ms, while getTotalDuration reports 2000.
		loopTimer = new LoopTimer(this, Long.MAX_VALUE,
				animation.getTotalFrames() * (1000 / animation.getFramerate()));
	}

	@Override
	public int getVersion() {
		return 1;
	}
}
