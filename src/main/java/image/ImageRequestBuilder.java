package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import target.ImageTarget;

/**
 * Loads an image from a URL or a file path with Glide:
 * ImageRequestBuilder.with(context).load(url).placeholder(res).transform(t).into(imageView).
 * The request starts in into().
 */
public class ImageRequestBuilder {

    private final RequestManager requests;
    private String source;
    private boolean animate = true;
    private int placeholderRes;
    private int errorRes;
    private BitmapTransformation transformation;

    private ImageRequestBuilder(RequestManager requests) {
        this.requests = requests;
    }

    /**
     * The request follows the lifecycle of the context's activity when it has one.
     */
    public static ImageRequestBuilder with(Context context) {
        return new ImageRequestBuilder(Glide.with(context));
    }

    /**
     * A URL or a local file path; null or empty shows the placeholder (or the error image).
     */
    public ImageRequestBuilder load(String source) {
        this.source = source;
        return this;
    }

    /**
     * Shows the image at once instead of fading it in.
     */
    public ImageRequestBuilder dontAnimate() {
        this.animate = false;
        return this;
    }

    public ImageRequestBuilder placeholder(int drawableRes) {
        this.placeholderRes = drawableRes;
        return this;
    }

    public ImageRequestBuilder error(int drawableRes) {
        this.errorRes = drawableRes;
        return this;
    }

    public ImageRequestBuilder transform(BitmapTransformation transformation) {
        this.transformation = transformation;
        return this;
    }

    public void into(ImageView view) {
        DrawableRequestBuilder<String> request = requests.load(source);
        if (placeholderRes != 0) {
            request = request.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            request = request.error(errorRes);
        }
        if (transformation != null) {
            request = request.transform(transformation);
        }
        if (!animate) {
            request = request.dontAnimate();
        }
        request.into(view);
    }

    /**
     * Decodes the image as a bitmap and hands it to the target.
     */
    public void into(ImageTarget<Bitmap> target) {
        BitmapRequestBuilder<String, Bitmap> request = requests.load(source).asBitmap();
        if (placeholderRes != 0) {
            request = request.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            request = request.error(errorRes);
        }
        if (transformation != null) {
            request = request.transform(transformation);
        }
        if (!animate) {
            request = request.dontAnimate();
        }
        request.into(target);
    }
}
