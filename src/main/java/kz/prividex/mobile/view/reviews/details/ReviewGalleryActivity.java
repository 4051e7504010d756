/*
 * Shows review photos full screen. It reads the URL array and starting index put into the intent
 * by ReviewDetailsActivity, pages through them with GalleryPagerAdapter, and closes when the back
 * button is pressed.
 */
package kz.prividex.mobile.view.reviews.details;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ui.binding.GalleryBinding;

public class ReviewGalleryActivity extends AppCompatActivity {
    GalleryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing array gives null, which the adapter treats as zero pages; a missing position
        // defaults to 0, the first image.
        String[] images = getIntent().getStringArrayExtra("key_images");
        int position = getIntent().getIntExtra("position", 0);
        GalleryPagerAdapter pagerAdapter = new GalleryPagerAdapter(images, this);
        binding.viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter, so the index is applied against the adapter's page count.
        binding.viewPager.setCurrentItem(position);
        binding.backButton.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        finish();
    }
}
