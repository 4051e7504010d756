package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView (served only from JitPack): an image view that shows its picture fitted to the view and takes
 * the zoom bounds the app sets. Pinch zoom, a touch gesture of a device, is not part of it.
 */
public class PhotoView extends AppCompatImageView {

    private float minimumScale = 1.0f;
    private float maximumScale = 3.0f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

}
