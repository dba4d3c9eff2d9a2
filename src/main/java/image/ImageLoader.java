package image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.regex.Pattern;

/**
 * Loads images into views. A source that names a drawable of the app (e.g. "jalvarel_ic_book_back")
 * is set from the app's resources; any other source is a url or file path that Glide loads.
 */
public class ImageLoader {
    public static final Pattern RESOURCE_NAME = Pattern.compile("[a-z][a-z0-9_]*");

    /**
     * The drawable id for a resource name, or 0 when the source is not a drawable of the app.
     */
    public static int getDrawableId(Context context, String source) {
        if (source == null || !RESOURCE_NAME.matcher(source).matches()) {
            return 0;
        }
        return context.getResources().getIdentifier(source, "drawable", context.getPackageName());
    }

    public static void load(ImageView view, String source) {
        int resId = getDrawableId(view.getContext(), source);
        if (resId != 0) {
            view.setImageResource(resId);
        } else {
            Glide.with(view).load(source).into(view);
        }
    }

    /**
     * The placeholder (a drawable name) shows while the url loads and when it fails or is empty.
     */
    public static void loadImage(ImageView view, String url, String placeholder) {
        int resId = getDrawableId(view.getContext(), placeholder);
        Glide.with(view).load(url).placeholder(resId).error(resId).fallback(resId).into(view);
    }

    public static void loadBackground(View view, String name) {
        view.setBackgroundResource(getDrawableId(view.getContext(), name));
    }

    // The names the callers use for the same two loads.

    public static void loadImage(ImageView view, String source) { load(view, source); }

    public static void loadUrl(ImageView view, String url) { load(view, url); }

    public static void loadUrlWithPlaceholder(ImageView view, String url, String placeholder) { loadImage(view, url, placeholder); }

    public static void loadResource(ImageView view, String name) { load(view, name); }

    public static void loadResourceByName(ImageView view, String name) { load(view, name); }

    public static void loadResourceImage(ImageView view, String name) { load(view, name); }

    public static void loadLocal(ImageView view, String name) { load(view, name); }

    public static void loadLocalImage(ImageView view, String name) { load(view, name); }

    public static void loadByName(ImageView view, String name) { load(view, name); }

    public static void loadDrawable(ImageView view, String name) { load(view, name); }

    public static void loadDrawableByName(ImageView view, String name) { load(view, name); }

    public static void loadIcon(ImageView view, String name) { load(view, name); }

    public static void loadImageAlt(ImageView view, String name) { load(view, name); }

    public static void loadImageByName(ImageView view, String name) { load(view, name); }

    public static void loadPlaceholder(ImageView view, String name) { load(view, name); }

    public static void setDrawableByName(ImageView view, String name) { load(view, name); }

    public static void setIconByName(ImageView view, String name) { load(view, name); }

    public static void setImage(ImageView view, String name) { load(view, name); }

    public static void setImageByName(ImageView view, String name) { load(view, name); }

    public static void setSkinImage(ImageView view, String name) { load(view, name); }

    public static void setLineIconByName(View view, String name) { loadBackground(view, name); }
}
