/*
 * Full-screen photo viewer. It reads an image list and a start index from the launching Intent,
 * shows the images in a swipeable pager with an "n of total" caption, and closes on the back
 * button. Without an image list in the Intent, it finishes at once.
 */
package kz.prividex.mobile.view.gallery;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import ui.binding.GalleryBinding;

import java.text.MessageFormat;
import java.util.List;

import kz.prividex.mobile.model.entities.ImageWrap;
import kz.prividex.mobile.view.base.BaseActivity;

public class GalleryActivity extends BaseActivity {

    private GalleryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow();

        List<ImageWrap> images = getIntent().getParcelableArrayListExtra("key_product_images");
        // -1 marks "no start index given"; any other value is used as the 0-based page to open.
        int initialPosition = getIntent().getIntExtra("key_initial_position", -1);

        if (images != null) {
            GalleryPagerAdapter adapter = new GalleryPagerAdapter(images, this);
            binding.viewPager.setAdapter(adapter);
            if (initialPosition != -1) {
                binding.viewPager.setCurrentItem(initialPosition);
                // The caption counts from 1: starting at index 2 of 5 images shows "Изображение 3
                // из 5". The page listener is registered only after this point, so it never
                // reports the initial page, and the initial text has to be set here.
                binding.pageNumberText.setText(MessageFormat.format("Изображение {0} из {1}", initialPosition + 1, images.size()));
            } else {
                binding.pageNumberText.setText(MessageFormat.format("Изображение {0} из {1}", 1, images.size()));
            }

            binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the caption in step on each page change, using the same 1-based
                    // numbering as the initial text.
                    binding.pageNumberText.setText(MessageFormat.format("Изображение {0} из {1}", position + 1, images.size()));
                }
            });

            binding.backButton.setOnClickListener(this::closeGallery);
        } else {
            finish();
        }
    }

    private void closeGallery(View view) {
        finish();
    }

    /**
     * The photos take the whole screen: the status bar is hidden while the gallery is open.
     */
    private void setupWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
