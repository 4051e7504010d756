/*
 * Shows a size chart as a fixed column of row titles beside a horizontally scrolling list of size
 * columns, loaded for the id passed in the intent. Title heights are measured first and handed to
 * the adapter, so each value cell lines up with its title row. A tapped size id is kept in the
 * view model and returned to the caller as the activity result when the user goes back.
 */
package kz.prividex.mobile.view.product.sizemap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.SizeMapBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.SizeMap;
import kz.prividex.mobile.model.entities.SizeMapTitle;
import kz.prividex.mobile.view.base.BaseMVVMActivity;

public class SizeMapActivity extends BaseMVVMActivity<SizeMapViewModel> {

    private SizeMapBinding binding;
    private SizeMapViewModel sizeMapViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = SizeMapBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        setSupportActionBar(this.binding.toolbar);
        setTitle("Карта размеров");
        setupActionBar();

        // Falls back to -1 when the extra is missing; that value goes to the view model's load
        // unchanged.
        long sizeMapId = getIntent().getLongExtra("key_size_map_id", -1);

        sizeMapViewModel = new SizeMapViewModel(getApplication(), sizeMapId);
        observeViewModel(sizeMapViewModel);

        sizeMapViewModel.getSizeMapResult().observe(this, sizeMap -> {
            showSizeMap(sizeMap);
        });
    }

    private void showSizeMap(SizeMap sizeMap) {
        List<Integer> rowHeights = new ArrayList<>();

        for (SizeMapTitle title : sizeMap.getTitles()) {
            TextView titleView = (TextView) getLayoutInflater().inflate(R.layout.list_item_size_map_title, binding.titlesView, false);
            // Caps each title at a third of the screen width before measuring, so long titles wrap
            // and report a taller height. On a screen 1080 pixels wide the cap is 360 pixels.
            titleView.setMaxWidth(getResources().getDisplayMetrics().widthPixels / 3);
            titleView.setText(title.getTitle());
            // Measured with UNSPECIFIED specs before being attached, because the height is needed
            // now for the adapter's row list.
            titleView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The order of rowHeights matches the order of the titles, and the adapter sizes row i
            // of every column from entry i.
            rowHeights.add(titleView.getMeasuredHeight());

            binding.titlesView.addView(titleView);
        }

        LinearLayoutManager sizesLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.sizesRecycler.setLayoutManager(sizesLayoutManager);
        binding.sizesRecycler.setHasFixedSize(true);
        SizeMapAdapter sizesAdapter = new SizeMapAdapter(
                Arrays.asList(sizeMap.getValues()),
                rowHeights,
                this::onSizeSelected);
        binding.sizesRecycler.setAdapter(sizesAdapter);

        // The description and its subtitle are revealed only when a description exists.
        if (sizeMap.getDescription() != null) {
            binding.description.setText(sizeMap.getDescription());
            binding.description.setVisibility(View.VISIBLE);
            binding.subtitle.setVisibility(View.VISIBLE);
        }
    }

    private void onSizeSelected(Long sizeId) {
        sizeMapViewModel.setSelectedId(sizeId);
    }

    @Override
    public void onBackPressed() {
        // Without a selection no result is set, so the caller gets the default canceled result.
        Long id = sizeMapViewModel.getSelectedId();
        if (id != null) {
            Intent intent = new Intent();
            intent.putExtra("key_product_id", id);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void showFieldError(String field, String message) {
        showMessage(message);
    }
}
