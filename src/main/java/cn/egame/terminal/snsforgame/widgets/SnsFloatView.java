/*
 * Runs a floating in-game panel that switches between a small collapsed handle and a spread bar of
 * buttons, and turns taps on those buttons into community, ranking, more-game, screenshot and
 * collapse actions. A tap on the handle plays an out animation whose end listener swaps in the
 * spread bar. Ranking, more-game and collapse play the reverse, and a listener attached to the
 * handle's slide-in then runs the chosen action. A screenshot request goes out through an
 * AsyncScreenshot supplied by setScreenshotCallback and the bitmap comes back through
 * cbSendBitmap. It is then written as a JPEG on a worker thread, reported through the handler, and
 * may be uploaded depending on a stored setting and the current network. The animation objects are
 * built lazily on the first handle tap and reused by every later transition.
 */
package cn.egame.terminal.snsforgame.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.egame.terminal.snsforgame.AsyncScreenshot;
import cn.egame.terminal.snsforgame.EgameSns;
import cn.egame.terminal.snsforgame.bean.IData;
import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.storages.PreferenceStorage;
import cn.egame.terminal.snsforgame.tasks.IResponse;
import cn.egame.terminal.snsforgame.tasks.UpdateIconTask;
import cn.egame.terminal.snsforgame.utils.EgameSnsFinalUtils;
import cn.egame.terminal.snsforgame.utils.EgameSnsUtils;
import cn.egame.terminal.snsforgame.utils.EgameSnsViewUtils;
import cn.egame.terminal.utils.ApnUtils;
import cn.egame.terminal.utils.Trace;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Holds one inflated child tree and acts as its own click, touch and screenshot-result listener,
 * so every button is routed through onClick and onTouch by comparing view identity.
 */
public class SnsFloatView extends LinearLayout implements View.OnClickListener, View.OnTouchListener,
        AsyncScreenshot.ShotCallback {

    private Context context;
    private Activity activity;
    /**
     * Collapsed handle; after each finished transition exactly one of this view and
     * egameFloatSpreadView is VISIBLE and the other is GONE.
     */
    public View egameFloatView;
    private View egameFloatSpreadView;
    private View egameFloatBtnCommunityView;
    private View egameFloatBtnRankingView;
    private View egameFloatBtnMoreGameView;
    private View egameFloatBtnScreenshotGameView;
    private View egameFloatBtnRetractingView;
    private TextView egameFloatMsgNumberView;
    /**
     * Screenshot source, null until setScreenshotCallback receives one; while it is null the
     * screenshot button stays hidden and a tap on it only shows a failure toast.
     */
    private AsyncScreenshot screenshot;

    /**
     * Four transitions, each a fade paired with a horizontal slide inside an AnimationSet; all
     * stay null until initAnimation first runs, so nothing may start them before the first handle
     * tap.
     */
    private AlphaAnimation floatViewInAlphaAnimation;
    private TranslateAnimation floatViewInTranAnimation;
    private AnimationSet floatViewInAnimation;
    private AlphaAnimation floatViewOutAlphaAnimation;
    private TranslateAnimation floatViewOutTranAnimation;
    private AnimationSet floatViewOutAnimation;
    private AlphaAnimation floatSpreadViewInAlphaAnimation;
    private TranslateAnimation floatSpreadViewInTranAnimation;
    private AnimationSet floatSpreadViewInAnimation;
    private AlphaAnimation floatSpreadViewOutAlphaAnimation;
    private TranslateAnimation floatSpreadViewOutTranAnimation;
    private AnimationSet floatSpreadViewOutAnimation;
    
    /**
     * Upper bound for the badge; larger counts are shown as this value.
     */
    private static final int MAX_MSG_NUMBER = 99;
    private static final long SHOT_DURATION = 1500L ; //截图快捷键，两次截图的时间间隔设定
    /**
     * Static, so the throttle is shared by every instance in the process; 0 means no shot has been
     * requested yet and skips the interval check.
     */
    private static long mLastShotTime = 0L; //上一次截图时间

    /**
     * Holds the most recent upload task; each startUpload call replaces the reference.
     */
    private UpdateIconTask uploadTask = null;

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the view, which
     * lets saveFile show toasts from its worker thread; what 0 carries the saved File in obj and
     * what 1 signals failure.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
            case 0:
                EgameSnsViewUtils.showToast(getContext(), "截图成功，已保存至本地相册");
                // This broadcast asks for the saved file to be scanned so the new image appears in
                // the gallery.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile((File) message.obj)));
                break;

            case 1:
                EgameSnsViewUtils.showToast(getContext(), "截图失败");
                break;

            default:
                break;
            }
        };
    };


    /**
     * Delegates to the AttributeSet constructor, so activity stays null and dispatchKeyEvent
     * consumes Back and Search without finishing anything.
     */
    public SnsFloatView(Context context) {
        this(context, null);
    }

    /**
     * Used for XML inflation; the saved context is later used for toasts, the scan broadcast,
     * preference reads and network checks.
     */
    public SnsFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView(false);
        initEvent();
    }

    /**
     * The only constructor that sets activity, which dispatchKeyEvent needs before it can finish
     * the screen.
     */
    public SnsFloatView(Activity activity) {
        super(activity);
        context = activity;
        this.activity = activity;

        initView(false);
        initEvent();
    }

    /**
     * Both branches resolve the layout and every id by name through getIdentifier against the
     * running package; an unknown name yields 0, findViewById then returns null and initEvent
     * would fail on it. The constructors always pass false.
     */
    @SuppressLint("InflateParams")
    private void initView(boolean inflate) {
        if (inflate) {
            LayoutInflater lif = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a root given, the layout is attached straight into this view and the lookups
            // below search this view's own tree.
            lif.inflate(
                    getResources().getIdentifier("egame_float_retracting", "layout", getContext().getPackageName()),
                    this);

            egameFloatView = findViewById(getResources()
                    .getIdentifier("egame_float", "id", getContext().getPackageName()));
            egameFloatSpreadView = findViewById(getResources().getIdentifier("egame_float_spread",
                    "id", getContext().getPackageName()));
            egameFloatBtnCommunityView = findViewById(getResources().getIdentifier(
                    "egame_float_btn_community", "id", getContext().getPackageName()));
            egameFloatBtnRankingView = findViewById(getResources().getIdentifier("egame_float_btn_ranking",
                    "id", getContext().getPackageName()));
            egameFloatBtnMoreGameView = findViewById(getResources().getIdentifier("egame_float_btn_more_game",
                    "id", getContext().getPackageName()));
            egameFloatBtnScreenshotGameView = findViewById(getResources().getIdentifier(
                    "egame_float_btn_screenshot", "id", getContext().getPackageName()));
            egameFloatBtnRetractingView = findViewById(getResources().getIdentifier(
                    "egame_float_btn_retracting", "id", getContext().getPackageName()));
            egameFloatMsgNumberView = (TextView) findViewById(getResources().getIdentifier(
                    "egame_float_txt_msg_number", "id", getContext().getPackageName()));
        } else {
            LayoutInflater lif = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, the layout is inflated detached, searched through its own root,
            // and only then added as this view's single child.
            View view = lif.inflate(
                    getResources().getIdentifier("egame_float_retracting", "layout", getContext().getPackageName()),
                    null);

            egameFloatView = view.findViewById(getResources().getIdentifier(
                    "egame_float", "id", getContext().getPackageName()));
            egameFloatSpreadView = view.findViewById(getResources().getIdentifier(
                    "egame_float_spread", "id", getContext().getPackageName()));
            egameFloatBtnCommunityView = view.findViewById(getResources().getIdentifier(
                    "egame_float_btn_community", "id", getContext().getPackageName()));
            egameFloatBtnRankingView = view.findViewById(getResources().getIdentifier(
                    "egame_float_btn_ranking", "id", getContext().getPackageName()));
            egameFloatBtnMoreGameView = view.findViewById(getResources().getIdentifier(
                    "egame_float_btn_more_game", "id", getContext().getPackageName()));
            egameFloatBtnScreenshotGameView = view.findViewById(getResources().getIdentifier(
                    "egame_float_btn_screenshot", "id", getContext().getPackageName()));
            egameFloatBtnRetractingView = view.findViewById(getResources().getIdentifier(
                    "egame_float_btn_retracting", "id", getContext().getPackageName()));
            egameFloatMsgNumberView = (TextView) view.findViewById(getResources().getIdentifier(
                    "egame_float_txt_msg_number", "id", getContext().getPackageName()));

            addView(view);
        }
    }

    /**
     * Each block is guarded by a null check, so repeated calls reuse the same objects. View widths
     * are read once, at first build, and a view not yet laid out reports 0, which gives its slide
     * no horizontal distance.
     */
    private void initAnimation() {
        if (floatViewInAnimation == null) {
            
            floatViewInAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
            floatViewInAlphaAnimation.setDuration(100L);
            floatViewInAlphaAnimation.setRepeatMode(Animation.REVERSE);

            // Slides in from one width to the left; with a 60 px wide handle it starts at -60 and
            // reaches 0 within 100 ms.
            floatViewInTranAnimation = new TranslateAnimation(- egameFloatView.getWidth(), 0, 0, 0);
            floatViewInTranAnimation.setDuration(100L);
            floatViewInTranAnimation.setRepeatMode(Animation.REVERSE);

            // Passing true makes the child animations share the set's interpolator; the set's 100
            // ms duration is also pushed down to its children.
            floatViewInAnimation = new AnimationSet(true);
            floatViewInAnimation.setDuration(100L);
            floatViewInAnimation.setRepeatMode(Animation.REVERSE);
            floatViewInAnimation.addAnimation(floatViewInAlphaAnimation);
            floatViewInAnimation.addAnimation(floatViewInTranAnimation);
        }

        if (floatViewOutAnimation == null) {
            floatViewOutTranAnimation = new TranslateAnimation(0, - egameFloatView.getWidth(), 0, 0);
            floatViewOutTranAnimation.setDuration(100L);
            floatViewOutTranAnimation.setRepeatMode(Animation.REVERSE);

            floatViewOutAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
            floatViewOutAlphaAnimation.setDuration(100L);
            floatViewOutAlphaAnimation.setRepeatMode(Animation.REVERSE);

            floatViewOutAnimation = new AnimationSet(true);
            floatViewOutAnimation.setDuration(100L);
            floatViewOutAnimation.setRepeatMode(Animation.REVERSE);
            floatViewOutAnimation.addAnimation(floatViewOutAlphaAnimation);
            floatViewOutAnimation.addAnimation(floatViewOutTranAnimation);
            floatViewOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                // Ends the collapse-out step. floatSpreadViewInAnimation is built later in this
                // same initAnimation call, before any tap can finish this animation, so it is
                // non-null by the time this runs.
                public void onAnimationEnd(Animation animation) {
                    egameFloatView.setVisibility(View.GONE);
                    egameFloatSpreadView.setVisibility(View.VISIBLE);
                    egameFloatSpreadView.startAnimation(floatSpreadViewInAnimation);
                }
            });
        }

        if (floatSpreadViewInAnimation == null) {
            floatSpreadViewInAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
            floatSpreadViewInAlphaAnimation.setDuration(300L);
            floatSpreadViewInAlphaAnimation.setRepeatMode(Animation.REVERSE);

            // The spread bar's width is read here; if it has never been laid out it reports 0 and
            // the 300 ms entrance is a pure fade.
            floatSpreadViewInTranAnimation = new TranslateAnimation(- egameFloatSpreadView.getWidth(), 0, 0, 0);
            floatSpreadViewInTranAnimation.setDuration(300L);
            floatSpreadViewInTranAnimation.setRepeatMode(Animation.REVERSE);

            floatSpreadViewInAnimation = new AnimationSet(true);
            floatSpreadViewInAnimation.setDuration(300L);
            floatSpreadViewInAnimation.setRepeatMode(Animation.REVERSE);
            floatSpreadViewInAnimation.addAnimation(floatSpreadViewInAlphaAnimation);
            floatSpreadViewInAnimation.addAnimation(floatSpreadViewInTranAnimation);
        }

        if (floatSpreadViewOutAnimation == null) {
            floatSpreadViewOutAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
            floatSpreadViewOutAlphaAnimation.setDuration(300L);
            floatSpreadViewOutAlphaAnimation.setRepeatMode(Animation.REVERSE);

            floatSpreadViewOutTranAnimation = new TranslateAnimation(0, - egameFloatSpreadView.getWidth(), 0, 0);
            floatSpreadViewOutTranAnimation.setDuration(300L);
            floatSpreadViewOutTranAnimation.setRepeatMode(Animation.REVERSE);

            floatSpreadViewOutAnimation = new AnimationSet(true);
            floatSpreadViewOutAnimation.setDuration(300L);
            floatSpreadViewOutAnimation.setRepeatMode(Animation.REVERSE);
            floatSpreadViewOutAnimation.addAnimation(floatSpreadViewOutAlphaAnimation);
            floatSpreadViewOutAnimation.addAnimation(floatSpreadViewOutTranAnimation);
            floatSpreadViewOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                // Restores the handle and plays only its translate part, not the full set, so the
                // listener that onClick attaches to floatViewInTranAnimation fires when this slide
                // ends.
                public void onAnimationEnd(Animation animation) {
                    egameFloatView.setVisibility(View.VISIBLE);
                    egameFloatSpreadView.setVisibility(View.GONE);
                    egameFloatView.startAnimation(floatViewInTranAnimation);
                }
            });
        }
    }

    /**
     * Every interactive view gets both listeners: touch for the pressed drawable, click for the
     * action. The screenshot button starts hidden until a non-null source is supplied.
     */
    private void initEvent() {
        egameFloatView.setOnClickListener(this);
        egameFloatBtnCommunityView.setOnClickListener(this);
        egameFloatBtnRankingView.setOnClickListener(this);
        egameFloatBtnMoreGameView.setOnClickListener(this);
        egameFloatBtnScreenshotGameView.setOnClickListener(this);
        egameFloatBtnRetractingView.setOnClickListener(this);

        egameFloatView.setOnTouchListener(this);
        egameFloatBtnCommunityView.setOnTouchListener(this);
        egameFloatBtnRankingView.setOnTouchListener(this);
        egameFloatBtnMoreGameView.setOnTouchListener(this);
        egameFloatBtnScreenshotGameView.setOnTouchListener(this);
        egameFloatBtnRetractingView.setOnTouchListener(this);
        
        // 默认隐藏截图按钮
        egameFloatBtnScreenshotGameView.setVisibility(View.GONE);
    }

    /**
     * 获得当前activity的屏幕快照
     * 
     * @return bitmap
     */
    public Bitmap getScreenshot(Activity activity) {
        // Forces the window's decor view to the display size, turns on its drawing cache and
        // copies that cache into a new bitmap. Any exception is logged and null is returned. The
        // drawing cache is left enabled afterwards.
        try {
            View view = activity.getWindow().getDecorView();
            Display display = activity.getWindowManager().getDefaultDisplay();
            view.layout(0, 0, display.getWidth(), display.getHeight());
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            return bitmap;
        } catch (Exception e) {
            Trace.lazy(e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * 获得view的快照
     * 
     * @param activity
     * @return bitmap
     */
    public Bitmap getBitmapFromView(Activity activity) {
        // Re-measures the decor view at its current size with EXACTLY specs, lays it out and draws
        // it into a new ARGB_8888 bitmap. For 1080 by 1920 pixels that is 1080*1920*4 = 8,294,400
        // bytes. A decor not yet laid out has width 0, createBitmap throws, and the catch returns
        // null.
        try {
            View view = activity.getWindow().getDecorView();
            int width = view.getWidth(); // 获取布局的宽度
            int height = view.getHeight(); // 获取布局的高度
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)); // 保证拿到正确的宽高
            view.layout(0, 0, width, height);

            Bitmap ret = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(ret);
            view.draw(canvas);

            return ret;
        } catch (Exception e) {
            Trace.lazy(e.getLocalizedMessage());
            return null;
        }

    }

    /**
     * Dispatches by view identity. The spread-bar buttons can only be tapped after the handle has
     * been tapped once, so the animations they start already exist.
     */
    @Override
    public void onClick(View v) {
        if (v == egameFloatView) {
            // Must run before startAnimation because floatViewOutAnimation is null until it has
            // been built here.
            initAnimation();

            egameFloatView.startAnimation(floatViewOutAnimation);
        } else if (v == egameFloatBtnCommunityView) {
            EgameSnsUtils.startSnsAppNormal(context);
        } else if (v == egameFloatBtnRankingView) {
            // Starts the 300 ms spread-out. The listener set next replaces any earlier one on the
            // handle's slide-in, so only the latest choice runs. It is in place in time because
            // the slide starts only from the spread-out end listener.
            egameFloatSpreadView.startAnimation(floatSpreadViewOutAnimation);
            floatViewInTranAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Casts getContext() to Activity, so this view must be created with an
                    // Activity context or this throws ClassCastException when the slide ends.
                    EgameSns.showRankView(((Activity) getContext()).getWindow().getDecorView());
                }
            });
        } else if (v == egameFloatBtnMoreGameView) {
            egameFloatSpreadView.startAnimation(floatSpreadViewOutAnimation);
            floatViewInTranAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Same Activity-context requirement as the ranking branch; here the decor view
                    // is handed to the more-game panel instead.
                    EgameSns.showMoreGameView(((Activity) getContext()).getWindow().getDecorView());
                }
            });
        } else if (v == egameFloatBtnScreenshotGameView) {
            try {
                if (screenshot == null) {
                    EgameSnsViewUtils.showToast(getContext(), "无法获取当前游戏窗口，截图失败");
                } else {
                    //短时间内不允许连续快捷截图，防止截图窗口效果重叠
                    if (mLastShotTime != 0 && (System.currentTimeMillis() - mLastShotTime <= SHOT_DURATION)) {
                        EgameSnsViewUtils.showToast(getContext(), "操作不要过快哦~");
                    } else {
                        screenshot.notifyScreenshot(this);
                    }
                    // Updated even when the tap is refused, so tapping repeatedly within 1500 ms
                    // keeps pushing the next allowed shot further back.
                    mLastShotTime = System.currentTimeMillis();
                }
            } catch (Exception e) {
                // Any exception from the request is dropped here without a toast.
                return;
            }
        } else if (v == egameFloatBtnRetractingView) {
            egameFloatSpreadView.startAnimation(floatSpreadViewOutAnimation);
            // The empty listener overwrites a ranking or more-game listener left from an earlier
            // tap, so collapsing does not reopen those panels.
            floatViewInTranAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
        } else {
            // Fallback for any other view: switches straight to the collapsed state with no
            // animation, after making sure the animation objects exist.
            initAnimation();

            egameFloatView.setVisibility(View.VISIBLE);
            egameFloatSpreadView.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps each view's background between its pressed and normal drawables, resolved by name.
     * Only DOWN and UP change it; move and cancel leave the current drawable. Returning false lets
     * the event continue, so onClick still fires.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (v == egameFloatView) {
                egameFloatView.setBackgroundResource(getResources().getIdentifier(
                        "egame_float_retracting_press", "drawable",
                        getContext().getPackageName()));
            } else if (v == egameFloatBtnCommunityView) {
                egameFloatBtnCommunityView.setBackgroundResource(getResources().getIdentifier(
                        "egame_float_btn_community_press", "drawable",
                        getContext().getPackageName()));
            } else if (v == egameFloatBtnRankingView) {
                egameFloatBtnRankingView.setBackgroundResource(getResources().getIdentifier(
                        "egame_float_btn_ranking_press", "drawable", getContext().getPackageName()));
            } else if (v == egameFloatBtnMoreGameView) {
                egameFloatBtnMoreGameView.setBackgroundResource(getResources().getIdentifier(
                        "egame_float_btn_more_game_press", "drawable", getContext().getPackageName()));
            } else if (v == egameFloatBtnScreenshotGameView) {
                egameFloatBtnScreenshotGameView.setBackgroundResource(getResources().getIdentifier(
                        "egame_float_btn_screenshot_press", "drawable", getContext().getPackageName()));
            } else if (v == egameFloatBtnRetractingView) {
                egameFloatBtnRetractingView.setBackgroundResource(getResources().getIdentifier(
                        "egame_float_btn_retracting_press", "drawable", getContext().getPackageName()));
            }
            break;

        case MotionEvent.ACTION_UP:
            if (v == egameFloatView) {
                egameFloatView.setBackgroundResource(getResources().getIdentifier(
                        "egame_float_retracting_normal", "drawable", getContext().getPackageName()));
            } else if (v == egameFloatBtnCommunityView) {
                egameFloatBtnCommunityView.setBackgroundResource(getResources().getIdentifier(
                        "egame_float_btn_community_normal", "drawable", getContext().getPackageName()));
            } else if (v == egameFloatBtnRankingView) {
                egameFloatBtnRankingView.setBackgroundResource(getResources().getIdentifier(
                        "egame_float_btn_ranking_normal", "drawable", getContext().getPackageName()));
            } else if (v == egameFloatBtnMoreGameView) {
                egameFloatBtnMoreGameView.setBackgroundResource(getResources().getIdentifier(
                        "egame_float_btn_more_game_normal", "drawable", getContext().getPackageName()));
            } else if (v == egameFloatBtnScreenshotGameView) {
                egameFloatBtnScreenshotGameView.setBackgroundResource(getResources().getIdentifier(
                        "egame_float_btn_screenshot_normal", "drawable", getContext().getPackageName()));
            } else if (v == egameFloatBtnRetractingView) {
                egameFloatBtnRetractingView.setBackgroundResource(getResources().getIdentifier(
                        "egame_float_btn_retracting_normal", "drawable", getContext().getPackageName()));
            }

            break;
        }

        return false;
    }

    /**
     * Clamps to the range 0..99 before display: -5 becomes 0 and hides the badge, 150 is shown as
     * "99".
     */
    public void setMsgNumber(int number) {
        if (number < 0) {
            number = 0;
        } else if (number > MAX_MSG_NUMBER) {
            number = MAX_MSG_NUMBER;
        }
        egameFloatMsgNumberView.setText(number + "");
        if (number == 0) {
            // INVISIBLE rather than GONE keeps the badge's space in the layout, so nearby views do
            // not shift when the count reaches 0.
            egameFloatMsgNumberView.setVisibility(View.INVISIBLE);
        } else {
            egameFloatMsgNumberView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A non-null source reveals the screenshot button; passing null clears the source but leaves
     * the button's visibility as it was.
     */
    public void setScreenshotCallback(AsyncScreenshot screenshot) {
        this.screenshot = screenshot;
        if (screenshot != null) {
            egameFloatBtnScreenshotGameView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only hides the ranking button; passing true leaves its current visibility unchanged.
     */
    public void showRank(boolean isShow) {
        if (!isShow) {
            egameFloatBtnRankingView.setVisibility(View.GONE);
        }
    }

    // 用来接收返回的bitmap
    @Override
    public void cbSendBitmap(final Bitmap bitmap) {
        // Called by AsyncScreenshot after notifyScreenshot(this). A non-null bitmap is saved on a
        // new thread under the current millisecond count plus ".jpg", for example "123456789.jpg";
        // a null bitmap produces a toast directly on the calling thread.
        if (bitmap != null) {
            // 保存文件
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 把文件保存到指定区域
                    saveFile(bitmap, System.currentTimeMillis() + ".jpg");
                }
            }).start();
        } else {
            EgameSnsViewUtils.showToast(getContext(), "截图出现异常");
        }
    }

    /**
     * Runs on the worker thread and creates the directory, writes the JPEG, reports the result
     * through the handler and may then upload. Every UI effect from here goes through the handler
     * or the upload callback.
     */
    private void saveFile(Bitmap bitmap, String fileName) {
        BufferedOutputStream bos = null;
        try {
            // If the directory cannot be created, opening the output stream below throws and the
            // catch reports failure.
            File filePath = new File(EgameSnsFinalUtils.SNS_PLATFORM_SCREENTSHOT_PATH);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            File file = new File(EgameSnsFinalUtils.SNS_PLATFORM_SCREENTSHOT_PATH + fileName);
            file.createNewFile();
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 把位图输出到指定的文件中
            bos.flush();

            // Success is posted before the upload decision, so the local save is reported whatever
            // the network state; the handler then toasts and asks the media scanner to index the
            // file.
            handler.sendMessage(handler.obtainMessage(0, file));
            // Setting 0 uploads only on Wi-Fi, 1 only on a mobile connection, 2 on any connected
            // network, and 3 never; any other value also skips the upload.
            if (0 == PreferenceStorage.readScreenShotSettting(context)) {
                if (ApnUtils.isWifiConnected(context)) {
                        startUpload(bitmap, EgameSnsFinalUtils.SNS_PLATFORM_SCREENTSHOT_PATH + fileName);
                }
            } else if (1 == PreferenceStorage.readScreenShotSettting(context)) {
                if (ApnUtils.isMobileConnected(context)) {
                        startUpload(bitmap, EgameSnsFinalUtils.SNS_PLATFORM_SCREENTSHOT_PATH + fileName);
                }
                
            } else if (2 == PreferenceStorage.readScreenShotSettting(context)) {
                if (ApnUtils.checkNetWorkStatus(context)) {
                        startUpload(bitmap, EgameSnsFinalUtils.SNS_PLATFORM_SCREENTSHOT_PATH + fileName);
                }
            } else if (3 == PreferenceStorage.readScreenShotSettting(context)) {
                // Returning from inside the try still runs the finally block, so the stream is
                // closed.
                return;
            }
            
        } catch (Exception e) {
            // Any exception during directory creation, writing or upload setup sends message 1,
            // which shows the failure toast.
            handler.sendEmptyMessage(1);
            Trace.lazy(e.getLocalizedMessage());
        } finally {
            // A close error is ignored because the data has already been flushed.
            try {
                if (bos != null)
                    bos.close();
            } catch (IOException e) {
                
            }
        }
    }

    /**
     * 启动上传图片任务
     * 
     * @param bitmap
     * @param path
     */
    private void startUpload(Bitmap bitmap, String path) {
        // Casts context to Activity, so the same Activity-context requirement holds. The callback
        // shows the synced toast when type is 0 and the network-error toast for any other type.
        uploadTask = new UpdateIconTask((Activity) context, new IResponse() {
            @Override
            public void response(ArrayList<IData> records, int type, Object... txt) {
                if (type == 0) {
                    Toast.makeText(context, "截图同步保存至社区个人主页“截图相册”中", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "网络异常,上传截图失败了~", Toast.LENGTH_SHORT).show();
                }
            }
        }, bitmap, UrlConfig.getImageUploadUrl());

        // Arguments in order: access token, game id, three fixed numeric strings, then the local
        // file path.
        uploadTask.execute(new String[] { EgameSns.accessToken,
                String.valueOf(EgameSns.gameId),
                String.valueOf(1),
                String.valueOf(105),
                String.valueOf(203),
                path
        });
    }

    /**
     * Back and Search are always consumed, so they never reach views beneath. All other keys go to
     * the normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isConsume = false;
        if ((event.getKeyCode() == KeyEvent.KEYCODE_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            isConsume = true;
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
                // Ends the whole process right after asking the activity to finish.
                System.exit(0);
            }
        } else {
            isConsume = super.dispatchKeyEvent(event);
        }

        return isConsume;
    }

    /**
     * Counts rows in the external audio table at scanner start and finish, shows a dialog while
     * the scan runs, then toasts the difference. A finish broadcast must follow a start on the
     * same instance, since scanDialog and startCount are set only on start.
     */
    public class ScanSdReceiver extends BroadcastReceiver {
        private int startCount, endCount;
        private int delta = 0;
        private AlertDialog.Builder builder = null;
        private AlertDialog scanDialog = null;

        @Override
        public void onReceive(Context inContext, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_MEDIA_SCANNER_STARTED.equals(action)) {
                ContentResolver mContentResolver = inContext.getContentResolver();
                // Despite its name, this array is passed as the query's projection (columns to
                // return), not as selection arguments.
                String[] whereArgs = { "title", // 歌名
                        "duration", // 时长
                        "artist", // 歌手
                        "_id", // 歌曲ID
                        "_display_name" }; // 文件名
                Cursor cursor = mContentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, whereArgs, null, null, null);
                startCount = cursor.getCount();
                cursor.close();
                // Prints delta, which still holds the previous scan's result (0 before the first
                // finish).
                System.out.println("count:" + delta);
                builder = new AlertDialog.Builder(inContext);
                builder.setMessage("正在扫描存储卡...");
                scanDialog = builder.create();
                scanDialog.show();
            } else if (Intent.ACTION_MEDIA_SCANNER_FINISHED.equals(action)) {
                ContentResolver mContentResolver = inContext.getContentResolver();
                String[] whereArgs = { "title", // 歌名
                        "duration", // 时长
                        "artist", // 歌手
                        "_id", // 歌曲ID
                        "_display_name" }; // 文件名
                Cursor cursor = mContentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, whereArgs, null, null, null);
                endCount = cursor.getCount();
                cursor.close();
                // With 40 rows at start and 43 at finish, delta is 3 and the increase message
                // shows 3; with 38 at finish, delta is -2 and the decrease message shows 2.
                delta = endCount - startCount;
                scanDialog.cancel();
                // A delta of 0 takes the increase branch and reports an increase of 0.
                if (delta >= 0) {
                    Toast.makeText(inContext, "共增加" + delta + "首歌曲", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(inContext, "共减少" + (-delta) + "首歌曲", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

}
