package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.teldevia.passenger.R;

/**
 * Base of the app's dialogs: a Dialog without title bar or frame whose content is one layout.
 * Size, enter/exit animation and clicks by view id are set here. The setters that configure the
 * dialog return it, so calls chain and end in show().
 * The confirm/cancel setters work on the buttons R.id.dialog_confirm_button and
 * R.id.dialog_cancel_button that the app's dialog layouts share.
 */
public class BaseDialog extends Dialog implements View.OnClickListener {

    /**
     * Look of the prompt built by BaseDialog(Context, DialogType).
     */
    public enum DialogType {
        /** Title in the layout's own colour. */
        NORMAL_TYPE,
        /** Title in red, for a failure the user has to decide about. */
        ERROR_TYPE
    }

    /**
     * Click on a dialog button; receives the dialog, so BaseDialog::close fits.
     */
    public interface OnDialogButtonListener {
        void onClick(BaseDialog dialog);
    }

    protected View contentView;

    /** Listeners set through setOnClickListener, by view id; onClick dispatches to them. */
    private final SparseArray<OnDialogButtonListener> buttonListeners = new SparseArray<>();
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int enterAnim;
    private int exitAnim;
    /** True while the exit animation of close() runs, so a second close does not restart it. */
    private boolean closing;

    public BaseDialog(Context context, int layoutResId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * The standard prompt (R.layout.dialog_two_selector): fill it with title and message. The
     * confirm button closes the dialog until setConfirmListener replaces that; the cancel button
     * stays hidden until setCancelText or setCancelListener is called.
     */
    public BaseDialog(Context context, DialogType type) {
        this(context, R.layout.dialog_two_selector);
        setWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8));
        if (type == DialogType.ERROR_TYPE) {
            ((TextView) findViewById(R.id.dialog_title)).setTextColor(Color.RED);
        }
        findViewById(R.id.dialog_cancel_button).setVisibility(View.GONE);
        setOnClickListener(R.id.dialog_confirm_button, BaseDialog::close);
        setOnClickListener(R.id.dialog_cancel_button, BaseDialog::close);
    }

    /** Title of the prompt; an empty title hides the title view. */
    public BaseDialog title(String title) {
        setTextOrHide(R.id.dialog_title, title);
        return this;
    }

    /** Message of the prompt; an empty message hides the message view. */
    public BaseDialog message(String message) {
        setTextOrHide(R.id.dialog_content, message);
        return this;
    }

    public void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    /**
     * Calls listener with this dialog when the view is clicked, replacing an earlier listener of
     * that view.
     */
    public void setOnClickListener(int viewId, OnDialogButtonListener listener) {
        buttonListeners.put(viewId, listener);
        findViewById(viewId).setOnClickListener(this);
    }

    /**
     * Dispatches a click to the listener set for the view's id. Subclasses that bind clicks
     * themselves override it.
     */
    @Override
    public void onClick(View v) {
        OnDialogButtonListener listener = buttonListeners.get(v.getId());
        if (listener != null) {
            listener.onClick(this);
        }
    }

    public BaseDialog setConfirmText(String confirmText) {
        showButtonText(R.id.dialog_confirm_button, confirmText);
        return this;
    }

    public BaseDialog setCancelText(String cancelText) {
        showButtonText(R.id.dialog_cancel_button, cancelText);
        return this;
    }

    public BaseDialog setConfirmListener(OnDialogButtonListener confirmListener) {
        findViewById(R.id.dialog_confirm_button).setVisibility(View.VISIBLE);
        setOnClickListener(R.id.dialog_confirm_button, confirmListener);
        return this;
    }

    public BaseDialog setCancelListener(OnDialogButtonListener cancelListener) {
        findViewById(R.id.dialog_cancel_button).setVisibility(View.VISIBLE);
        setOnClickListener(R.id.dialog_cancel_button, cancelListener);
        return this;
    }

    /** Whether the back key closes the dialog. */
    public BaseDialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /** Whether a touch outside the content closes the dialog. */
    public BaseDialog canceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Window width in pixels (or a ViewGroup.LayoutParams constant). */
    public void setWidth(int width) {
        this.width = width;
        applySize();
    }

    /** Window height in pixels (or a ViewGroup.LayoutParams constant). */
    public void setHeight(int height) {
        this.height = height;
        applySize();
    }

    /** Animation resource played on the content each time the dialog shows. */
    public void setEnterAnim(int animResId) {
        this.enterAnim = animResId;
    }

    /** Animation resource played on the content by close() before the dialog goes. */
    public void setExitAnim(int animResId) {
        this.exitAnim = animResId;
    }

    /**
     * Dismisses the dialog after the exit animation, or at once when none is set or the dialog
     * is not showing.
     */
    public void close() {
        if (exitAnim == 0 || !isShowing()) {
            dismiss();
            return;
        }
        if (closing) {
            return;
        }
        closing = true;
        Animation animation = AnimationUtils.loadAnimation(getContext(), exitAnim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                closing = false;
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        contentView.startAnimation(animation);
    }

    @Override
    protected void onStart() {
        super.onStart();
        applySize();
        if (enterAnim != 0) {
            contentView.startAnimation(AnimationUtils.loadAnimation(getContext(), enterAnim));
        }
    }

    private void applySize() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(width, height);
        }
    }

    private void setTextOrHide(int viewId, String text) {
        TextView view = findViewById(viewId);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    private void showButtonText(int viewId, String text) {
        TextView button = findViewById(viewId);
        button.setVisibility(View.VISIBLE);
        button.setText(text);
    }
}
