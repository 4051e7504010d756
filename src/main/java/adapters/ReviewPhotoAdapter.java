package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import image.ImageLoader;
import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.ReviewPhoto;

/**
 * The thumbnails of a review's photos in a GridView. The item id is the position, which the
 * screens' click listeners use to open the gallery at that photo. One class for both imports the
 * review screens used (adapter. and adapters.ReviewPhotoAdapter).
 */
public class ReviewPhotoAdapter extends BaseAdapter {

    private final List<ReviewPhoto> photos;
    private final Context context;
    private final int size;

    public ReviewPhotoAdapter(List<ReviewPhoto> photos, Context context) {
        this.photos = photos;
        this.context = context;
        // Square cells of 72 dp.
        this.size = Math.round(72 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public ReviewPhoto getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ReviewPhoto photo = getItem(position);
        // A photo just picked on the device has no preview URL yet, only its local Uri.
        ImageLoader.with(imageView)
                .load(photo.getPreview() != null ? photo.getPreview() : photo.getUri())
                .placeholder(R.drawable.no_photo)
                .into(imageView);
        return imageView;
    }
}
