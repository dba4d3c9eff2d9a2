/*
 * A configurable dialog built in two steps. CustomDialogBuilder collects a layout, size, offset,
 * texts, images, layout params and click handlers keyed by view id, and create() passes it to the
 * constructor, which copies the settings and applies them all at once. applyConfiguration sets the
 * content view, sizes and places the window, then fills views through findView, which caches
 * lookups by id. It can also swap a custom view or a second inflated layout into a LinearLayout
 * container. It stores a view in attachedView, which click handlers receive as their second
 * argument.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.RequestBuilder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CustomDialog extends Dialog {
    public int layoutResId;
    public View contentView;
    public int width;
    public int height;
    public int yOffset;
    /**
     * Text for each view id, applied through setText, which also makes the view visible.
     */
    public SparseArray<CharSequence> texts;
    public HashMap<Integer, RequestBuilder<Drawable>> images;
    /**
     * Handlers keyed by view id, bound by bindClick.
     */
    public SparseArray<OnViewClickListener> clickListeners;
    public SparseArray<Boolean> clickDismiss;
    public Context context;
    public int containerId;
    public boolean cancelable;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnDismissListener dismissListener;
    public SparseArray<LinearLayout.LayoutParams> layoutParams;
    /**
     * Weak references to views that findView has found, keyed by id. A cleared reference only
     * causes a fresh lookup.
     */
    public SparseArray<WeakReference<View>> viewCache;
    public View customView;
    public int secondLayoutResId;
    /**
     * Handed to click handlers as their second argument; it stays null unless a custom view or a
     * second layout was set.
     */
    public View attachedView;

    /**
     * dialogView is the tapped view, and bgView is whatever attachedView holds at the moment of
     * the tap.
     */
    public interface OnViewClickListener {
        void onClick(View dialogView, View bgView);
    }

    /**
     * Collects settings. create() passes the builder itself, and the constructor assigns its
     * collections by reference, so the dialog shares them rather than copying them.
     */
    public static class CustomDialogBuilder {
        public Context context;
        public int theme;
        public int layoutResId;
        public View contentView;
        public int width;
        public int height;
        public int yOffset;
        /**
         * Cancelable by default, so a touch outside or the back key closes the dialog unless this
         * is set false.
         */
        public boolean cancelable = true;
        public SparseArray<CharSequence> texts = new SparseArray();
        public HashMap<Integer, RequestBuilder<Drawable>> images = new HashMap();
        public SparseArray<OnViewClickListener> clickListeners = new SparseArray();
        public SparseArray<Boolean> clickDismiss = new SparseArray();
        public View customView;
        public int secondLayoutResId;
        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnDismissListener dismissListener;
        public SparseArray<LinearLayout.LayoutParams> layoutParams = new SparseArray();
        public int containerId;

        public CustomDialogBuilder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public CustomDialog create() {
            return new CustomDialog(this.context, this.theme, this);
        }

        public CustomDialogBuilder setLayoutResId(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }


        public CustomDialogBuilder setHeight(int height) {
            // The height is given in dp and stored in pixels.
            this.height = SizeUtils.dp2px(height);
            return this;
        }

        /**
         * Same dp-to-pixel conversion as setHeight. Leaving it at 0 gives WRAP_CONTENT.
         */
        public CustomDialogBuilder setWidth(int width) {
            this.width = SizeUtils.dp2px(width);
            return this;
        }

        public CustomDialogBuilder setText(int viewId, String text) {
            this.texts.put(viewId, text);
            return this;
        }

        /**
         * Shorthand for a handler that dismisses the dialog before it runs.
         */
        public CustomDialogBuilder setOnClickListener(int viewId, OnViewClickListener onclickListener) {
            return this.putClickListener(viewId, onclickListener, true);
        }

        /**
         * The dismiss flag is stored under the same id as the listener, so both arrays hold the
         * same keys in the same sorted order.
         */
        public CustomDialogBuilder putClickListener(int viewId, OnViewClickListener onclickListener, boolean dismiss) {
            this.clickListeners.put(viewId, onclickListener);
            this.clickDismiss.put(viewId, Boolean.valueOf(dismiss));
            return this;
        }

    }

    /**
     * Static accessors the constructor uses to read builder fields; each returns the builder's own
     * value or reference.
     */
    private static View getContentView(CustomDialogBuilder b) {
        return b.contentView;
    }


    private static int getHeight(CustomDialogBuilder b) {
        return b.height;
    }

    private static int getYOffset(CustomDialogBuilder b) {
        return b.yOffset;
    }


    private static int getLayoutResId(CustomDialogBuilder b) {
        return b.layoutResId;
    }

    private static int getWidth(CustomDialogBuilder b) {
        return b.width;
    }

    private static SparseArray getClickDismiss(CustomDialogBuilder b) {
        return b.clickDismiss;
    }

    private static SparseArray getTexts(CustomDialogBuilder b) {
        return b.texts;
    }


    private static HashMap getImages(CustomDialogBuilder b) {
        return b.images;
    }


    private static SparseArray getClickListeners(CustomDialogBuilder b) {
        return b.clickListeners;
    }

    private static View getCustomView(CustomDialogBuilder b) {
        return b.customView;
    }

    private static int getSecondLayoutResId(CustomDialogBuilder b) {
        return b.secondLayoutResId;
    }

    private static SparseArray getLayoutParams(CustomDialogBuilder b) {
        return b.layoutParams;
    }

    private static int getContainerId(CustomDialogBuilder b) {
        return b.containerId;
    }

    private static DialogInterface.OnCancelListener getCancelListener(CustomDialogBuilder b) {
        return b.cancelListener;
    }

    private static DialogInterface.OnDismissListener getDismissListener(CustomDialogBuilder b) {
        return b.dismissListener;
    }

    /**
     * Because construction applies everything immediately, the layout must already be known here,
     * or the constructor throws.
     */
    public CustomDialog(Context context, int theme, CustomDialogBuilder builder) {
        super(context, theme);
        this.context = context;
        this.layoutResId = getLayoutResId(builder);
        this.contentView = getContentView(builder);
        this.width = getWidth(builder);
        this.height = getHeight(builder);
        this.yOffset = getYOffset(builder);
        this.viewCache = new SparseArray();
        this.cancelable = builder.cancelable;
        this.customView = getCustomView(builder);
        this.secondLayoutResId = getSecondLayoutResId(builder);
        this.texts = getTexts(builder);
        this.images = getImages(builder);
        this.clickListeners = getClickListeners(builder);
        this.clickDismiss = getClickDismiss(builder);
        this.containerId = getContainerId(builder);
        this.cancelListener = getCancelListener(builder);
        this.dismissListener = getDismissListener(builder);
        this.layoutParams = getLayoutParams(builder);
        this.applyConfiguration();
    }

    /**
     * Runs once from the constructor. The content view is set before any findView call. The
     * container swap comes last, so the text, image and click steps resolve ids against the
     * original layout.
     */
    public void applyConfiguration() {
        int i, size;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A ready content view takes priority over a layout id. With neither one, construction
        // fails with IllegalArgumentException.
        if (this.contentView == null) {
            if (this.layoutResId != 0) {
                this.contentView = inflater.inflate(this.layoutResId, null);
            } else {
                throw new IllegalArgumentException("请设置布局setContentView()");
            }
        }
        this.setContentView(this.contentView);

        this.setCanceledOnTouchOutside(this.cancelable);
        this.setCancelable(this.cancelable);

        Window window = this.getWindow();
        // Top-centre gravity is the default placement, and the yOffset check below may replace it.
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = window.getAttributes();
        // 0 means WRAP_CONTENT.
        if (this.width != 0) {
            params.width = this.width;
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (this.height != 0) {
            params.height = this.height;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // A nonzero offset keeps top-centre gravity and sets y from it in dp. Zero centres the
        // dialog instead.
        if (this.yOffset != 0) {
            params.y = SizeUtils.dp2px(this.yOffset);
        } else {
            window.setGravity(Gravity.CENTER);
        }
        window.setAttributes(params);

        // Each step below looks views up by id. An id missing from the content view makes findView
        // return null, and the call then throws a NullPointerException.
        size = this.texts.size();
        for (i = 0; i < size; i++) {
            this.setText(this.texts.keyAt(i), this.texts.valueAt(i));
        }
        // Each stored Glide request is started with into on its ImageView, which is made visible
        // first.
        for (Map.Entry<Integer, RequestBuilder<Drawable>> entry : this.images.entrySet()) {
            this.loadImage(entry.getKey(), entry.getValue());
        }

        for (i = 0; i < this.layoutParams.size(); i++) {
            this.setViewLayoutParams(this.layoutParams.keyAt(i), this.layoutParams.valueAt(i));
        }

        // The listener and dismiss flag are taken at the same index i. They match because
        // putClickListener fills both arrays with the same keys.
        for (i = 0, size = this.clickListeners.size(); i < size; i++) {
            this.bindClick(this.clickListeners.keyAt(i), this.clickListeners.valueAt(i), this.clickDismiss.valueAt(i));
        }
        if (this.cancelListener != null) {
            this.setOnCancelListener(this.cancelListener);
        }
        if (this.dismissListener != null) {
            this.setOnDismissListener(this.dismissListener);
        }

        // containerId must name a LinearLayout inside the content view, or the cast fails. The
        // container is cleared first, so the custom view becomes its only child, stretched to
        // MATCH_PARENT.
        if (this.customView != null) {
            ((LinearLayout) this.findView(this.containerId)).removeAllViews();
            this.attachedView = this.contentView;
            ((LinearLayout) findView(this.containerId)).addView(this.customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Runs after the custom-view step, so when both are set the second layout replaces the
        // custom view and becomes attachedView.
        if (this.secondLayoutResId != 0) {
            ((LinearLayout) findView(this.containerId)).removeAllViews();
            this.attachedView = inflater.inflate(this.secondLayoutResId, null);
            ((LinearLayout) findView(containerId)).addView(this.attachedView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The return type is inferred from the caller, so a wrong type shows up as a
     * ClassCastException where the result is used. A null result is not cached, so an id that is
     * missing is searched for again on every call.
     */
    public <T extends View> T findView(int resId) {
        View view;
        WeakReference<View> viewRef = (WeakReference) this.viewCache.get(resId);
        if (viewRef != null) {
            view = (View) viewRef.get();
        } else {
            view = null;
        }

        if (view == null) {
            view = this.contentView.findViewById(resId);
            if (view != null) {
                this.viewCache.put(resId, new WeakReference(view));
            }
        }

        return (T) view;
    }

    /**
     * Also shows the view, so a view hidden in the layout appears once it is given text.
     */
    public final void setText(int viewId, CharSequence text) {
        TextView textView = (TextView) this.findView(viewId);
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    public final void loadImage(Integer viewId, RequestBuilder<Drawable> request) {
        ImageView imageView = (ImageView) this.findView(viewId);
        imageView.setVisibility(View.VISIBLE);
        request.into(imageView);
    }

    /**
     * Makes the view visible and attaches a listener that dismisses first, when asked to, and then
     * calls the handler.
     */
    public final void bindClick(int viewId, final CustomDialog.OnViewClickListener onclickListener, boolean dismiss) {
        final View view = this.findView(viewId);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dismiss) {
                    CustomDialog.this.dismiss();
                }
                // attachedView is read at tap time rather than bind time, so it reflects the
                // container swap that runs after the clicks are bound.
                onclickListener.onClick(view, attachedView);
            }
        });
    }

    /**
     * Replaces the view's layout params with the given LinearLayout params and asks for a new
     * layout pass.
     */
    public final void setViewLayoutParams(int viewId, LinearLayout.LayoutParams layoutParams) {
        View view = findView(viewId);
        view.setLayoutParams(layoutParams);
        view.requestLayout();
    }
}
