package image;

import com.bumptech.glide.request.RequestOptions;

import kz.prividex.mobile.R;

/**
 * Preset Glide options the lists pass to apply(...).
 */
public class ImageOptions {

    // A product picture: scaled to fit, with the "no image" picture while it loads or when it fails.
    public static final RequestOptions DEFAULT = new RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.no_image)
            .error(R.drawable.no_image)
            .lock();

    // The wide picture of a featured row: fills its view.
    public static final RequestOptions FEATURED = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.no_image)
            .error(R.drawable.no_image)
            .lock();

    // The picture of an ordinary list row.
    public static final RequestOptions LIST_ITEM = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.no_image)
            .lock();
}
