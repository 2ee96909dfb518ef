/*
 * Builds a configurable confirm dialog: callers chain setters on a fresh instance, and
 * onViewCreated applies the stored text, colours, button layout and countdown to the inflated
 * views. Button taps go through onClick, which runs the matching caller listener, logs a click
 * label built from the dialog type and typeTitle, and dismisses the dialog. An optional countdown
 * either counts on the positive button and ends like a negative tap, or formats the seconds into
 * the title and ends like a close tap. onDestroy cancels the timer. Setters only store fields that
 * are read in onViewCreated, so they must be called before the view is created.
 */
package com.dorsavik.lovers.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import com.talrera.compose.util.LogUtil;
import com.dorsavik.lovers.R;
import com.dorsavik.lovers.util.MyContext;

public class MessageDialog extends ExposedDialogFragment implements View.OnClickListener {

    /**
     * Selects fixed log labels and click names; OTHER falls back to the title text.
     */
    public enum MessageType {
        SETDOLL, BAJI_OVER_TIME, OTHER;

    }

    private CharSequence title;
    private CharSequence msg = "";
    private int negativeTextColor, positiveTextColor;
    private int layoutRes = 0;
    private Integer msgGravity;
    private float lineSpace;
    private View.OnClickListener positiveListener, negativeListener, closeListener;
    private boolean singleButton, hidePositive, useHtmlMsg = false;
    private OneShotRunner oneShotRunner;
    private boolean showCloseButton = true;
    /**
     * Countdown lengths in seconds. time takes precedence over titleTime, and time is overwritten
     * with the remaining seconds while the timer counts.
     */
    private long time, titleTime;
    public MessageType type = MessageType.OTHER;
    private CountDownTimer countDownTimer;
    private CharSequence negativeText, positiveText;
    private int msgMaxLine = 0;
    /**
     * Label prefixed to log entries. It is assigned in onViewCreated from type, so it is null
     * before the view exists and stays null for OTHER when there is no title.
     */
    private String typeTitle;

    /**
     * Sets dialog_msg_base up front. newInstance leaves layoutRes at 0, which onCreateView
     * resolves to the same layout, so both factories end up with dialog_msg_base unless
     * setLayoutRes picks another layout.
     */
    public static MessageDialog newClean() {
        Bundle args = new Bundle();
        MessageDialog fragment = new MessageDialog();
        fragment.setArguments(args);
        fragment.layoutRes = R.layout.dialog_msg_base;
        return fragment;
    }

    public static MessageDialog newInstance() {
        Bundle args = new Bundle();
        MessageDialog fragment = new MessageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the configured positive-button countdown before the timer runs, and the remaining
     * seconds once it has ticked.
     */
    public long getTime() {
        return time;
    }

    public MessageDialog hidePositiveButton() {
        hidePositive = true;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The click label stays empty unless a branch below fills it, and it is logged even when
        // empty.
        int i = v.getId();
        String clickName = "";
        if (i == R.id.negative) {
            if (negativeListener != null) {
                negativeListener.onClick(v);
            }
            // The fixed labels for the two special types win over the button text; the caller's
            // listener always runs before the dismiss.
            if (type == MessageType.BAJI_OVER_TIME) {
                clickName = typeTitle + "：点击邀请好友";
            } else if (negativeText != null) {
                clickName = typeTitle + "：" + negativeText.toString();
            }

        } else if (i == R.id.positive) {
            if (positiveListener != null) {
                positiveListener.onClick(v);
            }
            if (type == MessageType.SETDOLL) {
                clickName = typeTitle + "：点击召唤小哥哥";
            } else if (type == MessageType.BAJI_OVER_TIME) {
                clickName = typeTitle + "：点击购买乐币";
            } else if (positiveText != null) {
                clickName = typeTitle + "：" + positiveText.toString();
            }

        } else if (i == R.id.close) {
            if (closeListener != null) {
                closeListener.onClick(v);
            }
            // A close tap on an OTHER dialog logs an empty label.
            if (type != MessageType.OTHER) {
                clickName = typeTitle + "：点击关闭";
            }

        }
        LogUtil.dx(clickName);
        // Every button tap closes the dialog; the state-loss variant avoids an exception when the
        // host has already saved its state.
        dismissAllowingStateLoss();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows no title bar and uses the app's DialogStyle theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this.layoutRes == 0) {
            this.layoutRes = R.layout.dialog_msg_base;
        }
        return inflater.inflate(this.layoutRes, container, false);
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once with the inflated view, then is cleared so later resumes do not repeat it.
        if (oneShotRunner != null) {
            oneShotRunner.onResume(getView());
            oneShotRunner = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView message = view.findViewById(R.id.message);
        if (message != null) {
            // Lets long messages scroll inside the TextView.
            message.setMovementMethod(ScrollingMovementMethod.getInstance());
            // An empty message, including the default empty string, hides the message view.
            if (TextUtils.isEmpty(msg)) {
                hideView(message);
            } else {
                showView(message);
            }
            if (useHtmlMsg) {
                // HTML mode converts msg to a String first, so any spans already on msg are
                // dropped before parsing.
                message.setText(Html.fromHtml(msg.toString()));
            } else {
                message.setText(msg);
            }
            if (lineSpace > 0) {
                // lineSpace is a line-spacing multiplier with no extra spacing added; zero or less
                // keeps the layout's own spacing.
                message.setLineSpacing(0, lineSpace);
            }

            if (msgMaxLine > 0) {
                message.setMaxLines(msgMaxLine);
            }
            if (msgGravity != null) {
                message.setGravity(msgGravity);
            }
        }
        TextView titleTv = view.findViewById(R.id.title);
        if (!TextUtils.isEmpty(title) && titleTv != null) {
            showView(titleTv);
            titleTv.setText(title);
        } else {
            hideView(titleTv);
        }

        TextView negative = view.findViewById(R.id.negative);

        TextView positive = view.findViewById(R.id.positive);

        //添加关闭按钮
        ImageView close = view.findViewById(R.id.close);

        // Missing buttons are replaced by detached views that never appear on screen, so the
        // listener and styling code below needs no null checks.
        if (negative == null) {
            negative = new TextView(getContext());
        }
        if (positive == null) {
            positive = new TextView(getContext());
        }
       
        if (close == null) {
            close = new ImageButton(getContext());
        }

        negative.setOnClickListener(this);
        positive.setOnClickListener(this);
        close.setOnClickListener(this);

        close.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);

        // Zero means no colour was set, so a fully transparent colour cannot be requested this
        // way.
        if (negativeTextColor != 0) {
            negative.setTextColor(negativeTextColor);
        }
        if (positiveTextColor != 0) {
            positive.setTextColor(positiveTextColor);
        }
        
        // Empty text keeps the label defined in the layout.
        if (!TextUtils.isEmpty(negativeText)) {
            negative.setText(negativeText);
        }
        
        if (!TextUtils.isEmpty(positiveText)) {
            positive.setText(positiveText);
        }

        // With the positive button gone, the negative one widens to 69.2% of the parent with a
        // 194:38 shape. The cast requires the buttons to sit in a ConstraintLayout.
        if (hidePositive) {
            positive.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) negative.getLayoutParams();
            layoutParams.matchConstraintPercentWidth = 0.692F;

            layoutParams.dimensionRatio = "194:38";
            negative.setLayoutParams(layoutParams);

        }

        // singleButton mirrors hidePositive but keeps the positive button instead; setting both
        // hides both buttons.
        if (singleButton) {
            negative.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) positive.getLayoutParams();
            layoutParams.matchConstraintPercentWidth = 0.692F;
            layoutParams.dimensionRatio = "194:38";
            positive.setLayoutParams(layoutParams);
        }

        // Positive-button countdown. Example: time 5 starts a 5000 ms timer that ticks every
        // second. A tick at 3990 ms stores 3990 / 1000 = 3 in time and shows the positive text
        // followed by 3s in parentheses.
        if (time > 0) {
            positive.setText(String.format("%s（%ds）", positiveText, time));
            // negative and positive are reassigned above, so they are not effectively final and
            // cannot be captured directly by the anonymous timer.
            TextView countdownView = positive;
            TextView negativeView = negative;
            
            countDownTimer = new CountDownTimer(time*1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    time = millisUntilFinished / 1000;
                    countdownView.setText(String.format("%s（%ds）", positiveText, time));
                }

                @Override
                public void onFinish() {
                    // 倒计时结束，标记超时并按取消处理
                    MyContext.isBjRestoreTimeOut=true;
                    // The timeout is reported to the negative listener with the negative view as
                    // if it had been tapped, but without the logging that onClick does.
                    if (negativeListener!=null){
                        negativeListener.onClick(negativeView);
                    }
                    dismissAllowingStateLoss();

                }
            };
        } else if (titleTime > 0) {

            // title is used as a format string and must contain one integer conversion for the
            // seconds. For example, "Closing in %ds" with titleTime 10 first shows 10.
            titleTv.setText(String.format(title.toString(), titleTime));
            countDownTimer = new CountDownTimer(titleTime*1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long l = millisUntilFinished / 1000;

                    titleTv.setText(String.format(title.toString(), l));
                }

                @Override
                public void onFinish() {
                    if (closeListener != null) {
                        // Passes a null view, so a close listener shared with the close button
                        // must accept null.
                        closeListener.onClick(null);
                    }
                    dismissAllowingStateLoss();
                }
            };
        }

        // At most one timer is created per view creation, and it starts here.
        if (countDownTimer!=null){
            countDownTimer.start();
        }

        // Runs while the view is being set up, so typeTitle is ready before any tap can reach
        // onClick.
        switch(type){
            case SETDOLL:
            	typeTitle = "召唤摆娃娃弹窗";
                break;
            case BAJI_OVER_TIME:
            	typeTitle = "霸机超时提示弹窗";
                break;
            case OTHER:
                if(title!=null){
                	typeTitle = title.toString();
                }
                break;
        }
        // Logs that the dialog was shown, under its label.
        if (!TextUtils.isEmpty(typeTitle)){
            LogUtil.dx("弹出"+typeTitle);
        }
    }


    public MessageDialog setButton(CharSequence negative, CharSequence positive) {
        this.negativeText = negative;
        this.positiveText = positive;
        return this;
    }

    public MessageDialog setButtonColor(int negativeTextColor, int positiveTextColor) {
        this.positiveTextColor = positiveTextColor;
        this.negativeTextColor = negativeTextColor;
        return this;
    }

    public MessageDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }


    public MessageDialog setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
        return this;
    }

    public MessageDialog setMsg(CharSequence msg) {
        this.msg = msg;
        return this;
    }

    public MessageDialog setMsgGravity(int gravity) {
        msgGravity = gravity;
        return this;
    }

    public MessageDialog setMsgMaxLine(int line) {
        this.msgMaxLine = line;
        return this;
    }

    public MessageDialog setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    /**
     * Despite its name, this sets the positive-button listener.
     */
    public MessageDialog setOnClickListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public MessageDialog setOnCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public MessageDialog setOneShotRunner(OneShotRunner oneShotRunner) {
        this.oneShotRunner = oneShotRunner;
        return this;
    }

    public MessageDialog setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }
    
    /**
     * Seconds for the positive-button countdown; a positive value overrides setTitleTime.
     */
    public MessageDialog setTime(long time) {
        this.time = time;
        return this;
    }

    public MessageDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * Seconds substituted into the title format; used only when setTime is not positive.
     */
    public MessageDialog setTitleTime(long time) {
        this.titleTime = time;
        return this;
    }


    public MessageDialog setType(MessageType type) {
        this.type = type;
        return this;
    }

    public MessageDialog setUseHtmlMsg(boolean useHtmlMsg) {
        this.useHtmlMsg = useHtmlMsg;
        return this;
    }

    public MessageDialog singleButton() {
        singleButton = true;
        return this;
    }

    public MessageDialog setImageSrc(int resId) {
        return this;
    }

    public MessageDialog setNextTime(long time) {
        return this;
    }

    /**
     * 在弹窗第一次 onResume 时执行一次，之后即被清除。
     */
    interface OneShotRunner {
        void onResume(View dialogView);
    }

}
