/*
 * Plain view binding for a dialog layout that holds direct references to twelve child views, plus
 * the root FrameLayout stored as both rootView and loadingContainer. inflate inflates the layout,
 * optionally attaches it, and hands the root to bind. bind looks each child up by ID in a fixed
 * order and builds the binding only when every lookup succeeds. Nothing is observed or rebound:
 * the fields are set once in the constructor, and getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.teltavik.comics.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuickPayDialogBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ImageView closeButton;

    public final TextView coinsMessageText;

    public final ShapeConstraintLayout contentContainer;

    /**
     * bind fills this with the root view itself, so it is the same object as rootView.
     */
    public final FrameLayout loadingContainer;

    public final ImageView payLoadingImage;

    public final ImageView payMoreImage;

    public final LinearLayout moreTopUpLayout;

    public final LinearLayout paymentMethodsLayout;

    public final TextView paymentByText;

    public final RecyclerView recyclerView;

    public final RecyclerView paymentListView;

    public final TextView moreTopUpText;

    public final TextView userCoinsText;

    /**
     * The constructor only stores references and does no null checks; bind is the path that
     * ensures every field is non-null.
     */
    public QuickPayDialogBinding(FrameLayout rootView, ImageView closeButton, TextView coinsMessageText, ShapeConstraintLayout contentContainer, FrameLayout loadingContainer, ImageView payLoadingImage, ImageView payMoreImage, LinearLayout moreTopUpLayout, LinearLayout paymentMethodsLayout, TextView paymentByText, RecyclerView recyclerView, RecyclerView paymentListView, TextView moreTopUpText, TextView userCoinsText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.coinsMessageText = coinsMessageText;
        this.contentContainer = contentContainer;
        this.loadingContainer = loadingContainer;
        this.payLoadingImage = payLoadingImage;
        this.payMoreImage = payMoreImage;
        this.moreTopUpLayout = moreTopUpLayout;
        this.paymentMethodsLayout = paymentMethodsLayout;
        this.paymentByText = paymentByText;
        this.recyclerView = recyclerView;
        this.paymentListView = paymentListView;
        this.moreTopUpText = moreTopUpText;
        this.userCoinsText = userCoinsText;
    }

    @Override
    public FrameLayout getRoot() {
        // Returns the view passed first to the constructor, which bind sets to the inflated root.
        return this.rootView;
    }

    public static QuickPayDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with the parent but with attachToRoot false lets the root take layout params
        // from viewGroup while deferring the add.
        View view = layoutInflater.inflate(R.layout.jalvarel_dialog_quick_pay, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null because addView is called on it.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // If a child is missing, bind throws a NullPointerException; by then the root has already
        // been added to viewGroup when attachToParent is true.
        return bind(view);
    }

    public static QuickPayDialogBinding bind(View view) {
        // Holds the ID currently looked up so a missing view can be reported by name.
        int missingId = R.id.close;
        // findChildViewById searches the children of view, so the root itself never matches one of
        // these IDs.
        ImageView close = (ImageView) ViewBindings.findChildViewById(view, R.id.close);
        if (close != null) {
            missingId = R.id.coins_msg;
            TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.coins_msg);
            if (text != null) {
                missingId = R.id.content_container;
                ShapeConstraintLayout container = (ShapeConstraintLayout) ViewBindings.findChildViewById(view, R.id.content_container);
                if (container != null) {
                    // The root is cast to FrameLayout only after the first three lookups succeed;
                    // a root of another type throws ClassCastException instead of the missing-view
                    // error.
                    FrameLayout frameLayout = (FrameLayout) view;
                    // Each step sets missingId before its lookup, so the error names the first ID
                    // that fails. For example, a layout lacking only ll_payment_methods passes six
                    // lookups and reports that ID at the seventh.
                    missingId = R.id.iv_pay_loading;
                    ImageView loading = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_pay_loading);
                    if (loading != null) {
                        missingId = R.id.iv_pay_more;
                        ImageView more = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_pay_more);
                        if (more != null) {
                            missingId = R.id.ll_more_top_up;
                            LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_more_top_up);
                            if (layout != null) {
                                missingId = R.id.ll_payment_methods;
                                LinearLayout payment = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_payment_methods);
                                if (payment != null) {
                                    missingId = R.id.payment_by;
                                    TextView by = (TextView) ViewBindings.findChildViewById(view, R.id.payment_by);
                                    if (by != null) {
                                        missingId = R.id.recyclerView;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                                        if (recyclerView != null) {
                                            missingId = R.id.rv_payment_list;
                                            RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_payment_list);
                                            if (rv != null) {
                                                missingId = R.id.tv_more_top_up;
                                                TextView moreTopUp = (TextView) ViewBindings.findChildViewById(view, R.id.tv_more_top_up);
                                                if (moreTopUp != null) {
                                                    missingId = R.id.tv_user_coins;
                                                    TextView userCoins = (TextView) ViewBindings.findChildViewById(view, R.id.tv_user_coins);
                                                    if (userCoins != null) {
                                                        // frameLayout is passed twice, as rootView and as
                                                        // loadingContainer.
                                                        return new QuickPayDialogBinding(frameLayout, close, text, container, frameLayout, loading, more, layout, payment, by, recyclerView, rv, moreTopUp, userCoins);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into the full
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
