/*
 * Downloads images for a set of views whose tags hold image URLs and applies them on the thread
 * that created the task. Each of the three constructors picks one kind of target. doInBackground
 * fetches the images one by one and posts each result through a Handler, which sets it as an
 * image, as a background, or as a round-cropped background, according to type. setType, setBounds
 * and setListener must be called before execution, because the background loop reads them. stop()
 * takes effect before the next view, and a download already in progress runs to completion.
 */
package cn.egame.terminal.snsforgame.tasks;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.egame.terminal.snsforgame.nets.HttpConnect;
import cn.egame.terminal.snsforgame.utils.CommunityUtils;
import cn.egame.terminal.snsforgame.utils.Trace;

import java.util.List;

public class GetIconAsyncTask extends BaseIconTask {

	/**
	 * These are the display modes for setType; the default of 0 sets the image drawable.
	 */
	public final static int TYPE_IMAGEDRAWABLE = 0;
	public final static int TYPE_BACKGROUND = 1;
	public final static int TYPE_BACKGROUND_CIRCLE = 2;

	/**
	 * This flag is checked before each view's download and is cleared by stop().
	 */
	private boolean isAlive = true;
	/**
	 * These sizes are passed to every download; they stay 0 unless setBounds is called.
	 */
	private int width, height;
	private int defaultResId;
	private int type;
	private ImageView[] imageViews;
	private View[] views;
	private List<ImageView> viewList;
	private Handler mHandler;
	private GetListIconAsyncTask.IRefreshListener listener;

	/**
	 * When the arguments are ImageViews, Java picks this overload over the View... one because it
	 * is more specific.
	 */
	public GetIconAsyncTask(int defaultResId, ImageView... imageViews) {
		this.imageViews = imageViews;
		// A Handler built without a Looper binds to the current thread's Looper, so the task must
		// be constructed on the UI thread for the posted view updates to run there.
		this.mHandler = new Handler();
		this.defaultResId = defaultResId;
	}

	public GetIconAsyncTask(int defaultResId, View... views) {
		this.views = views;
		this.mHandler = new Handler();
		this.defaultResId = defaultResId;
	}

	public GetIconAsyncTask(int defaultResId, List<ImageView> viewList) {
		this.viewList = viewList;
		this.mHandler = new Handler();
		this.defaultResId = defaultResId;
	}

	private void setImageView() {
		for (final ImageView iv : imageViews) {
			if (!isAlive) {
				break;
			}
			try {
				Object url = iv.getTag();
				// An ImageView without a tag is skipped here. In setView and setViewList, a null
				// tag instead throws in toString, and the view is skipped through the catch.
				if (url == null) {
					continue;
				}
				final BitmapDrawable drawable = HttpConnect.getHttpDrawable(url.toString(), width, height);
				if (drawable != null) {
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							switch (type) {
							case TYPE_IMAGEDRAWABLE:
								iv.setImageDrawable(drawable);
								break;
							case TYPE_BACKGROUND:
								iv.setBackgroundDrawable(drawable);
								break;
							case TYPE_BACKGROUND_CIRCLE:
								// The decoded bitmap is cropped round and then wrapped in a new
								// drawable tied to the view's resources.
								Bitmap bitmap = CommunityUtils.toRoundBitmap(drawable.getBitmap());
								BitmapDrawable bd = new BitmapDrawable(iv.getResources(), bitmap);
								iv.setBackgroundDrawable(bd);
								break;
							default:
								iv.setImageDrawable(drawable);
								break;
							}
							// Each view fades in and then triggers the listener, so the listener
							// runs once per image and once more in onPostExecute.
							iv.startAnimation(AnimationUtils.loadAnimation(iv.getContext(), android.R.anim.fade_in));
							if (listener != null) {
								listener.refresh();
							}
						}
					});
				}
			} catch (Exception e) {
				Trace.w("SNS_SDK", e.getLocalizedMessage());
				// After a failure, only the background mode falls back to defaultResId; the other
				// modes leave the view unchanged. A null drawable without an exception leaves the
				// view untouched in every mode.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						switch (type) {
						case TYPE_IMAGEDRAWABLE:
							break;
						case TYPE_BACKGROUND:
							iv.setBackgroundResource(defaultResId);
							break;
						case TYPE_BACKGROUND_CIRCLE:
							break;
						default:
							break;
						}
					}
				});
				continue;
			}
		}
	}

	private void setView() {
		for (final View view : views) {
			if (!isAlive) {
				break;
			}
			try {
				Object url = view.getTag();
				final BitmapDrawable drawable = HttpConnect.getHttpDrawable(url.toString(), width, height);
				if (drawable != null) {
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							// A plain View has no image drawable, so every mode except the circle
							// mode sets the background here.
							if (type == TYPE_BACKGROUND_CIRCLE) {
								Bitmap bitmap = CommunityUtils.toRoundBitmap(drawable.getBitmap());
								BitmapDrawable bd = new BitmapDrawable(view.getResources(), bitmap);
								view.setBackgroundDrawable(bd);
							} else {
								view.setBackgroundDrawable(drawable);
							}
							view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in));
							if (listener != null) {
								listener.refresh();
							}
						}

					});

				}
			} catch (Exception e) {
				Trace.w("SNS_SDK", e.getLocalizedMessage());
				continue;
			}
		}
	}

	private void setViewList() {
		// The ImageViews are handled as plain Views, with the same background logic as setView.
		for (final View view : viewList) {
			if (!isAlive) {
				break;
			}
			try {
				Object url = view.getTag();
				final BitmapDrawable drawable = HttpConnect.getHttpDrawable(url.toString(), width, height);
				if (drawable != null) {
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							if (type == TYPE_BACKGROUND_CIRCLE) {
								Bitmap bitmap = CommunityUtils.toRoundBitmap(drawable.getBitmap());
								BitmapDrawable bd = new BitmapDrawable(view.getResources(), bitmap);
								view.setBackgroundDrawable(bd);
							} else {
								view.setBackgroundDrawable(drawable);
							}
							view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in));
							if (listener != null) {
								listener.refresh();
							}
						}
					});
				}
			} catch (Exception e) {
				Trace.w("SNS_SDK", e.getLocalizedMessage());
				continue;
			}
		}
	}

	@Override
	protected String doInBackground(String... arg0) {
		// Only one target set is processed, checked in the order views, imageViews, viewList; each
		// constructor sets only one of them.
		if (views != null) {
			setView();
		} else if (imageViews != null) {
			setImageView();
		} else if (viewList != null) {
			setViewList();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		if (listener != null) {
			listener.refresh();
		}
	}

	public void setBounds(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setListener(GetListIconAsyncTask.IRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void stop() {
		isAlive = false;
	}

	public void setType(int type) {
		this.type = type;
	}

}
