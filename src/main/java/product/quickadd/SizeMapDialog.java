/*
 * Shows a product's size chart in a bottom sheet: a column of row titles beside a horizontal list
 * of size columns, with the measured title heights passed to the list adapter. Tapping a size
 * sends its variant id to the host, which must implement SizeMapListener. Every dismissal,
 * including the back button and the automatic close when there is no size map, calls
 * onSizeMapDismissed.
 */
package product.quickadd;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ui.binding.SizeMapShortBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.SizeMap;
import kz.prividex.mobile.model.entities.SizeMapTitle;
import kz.prividex.mobile.view.product.sizemap.SizeMapAdapter;

public class SizeMapDialog extends BottomSheetDialogFragment {

    private SizeMapShortBinding binding;
    /**
     * Null when the framework recreated the dialog through the no-argument constructor;
     * onViewCreated then dismisses it.
     */
    private final SizeMap sizeMap;
    private SizeMapListener listener;

    public SizeMapDialog() {
        this(null);
    }

    public SizeMapDialog(SizeMap sizeMap) {
        this.sizeMap = sizeMap;
    }

    /**
     * Called by the adapter with the tapped size's variant id; it does nothing before onAttach has
     * set the listener.
     */
    private void onSizeSelected(Long idProduce) {
        if (listener != null) {
            listener.onSizeChosen(idProduce);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement SizeMapListener fails here, with a message naming the
            // context.
            listener = (SizeMapListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context
                    .toString() + " must implement QuickSizeMapDialogListener");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        binding = SizeMapShortBinding.inflate(inflater, group, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.backButton.setOnClickListener(this::onCloseClicked);
        if (sizeMap != null) {
            // Each title is capped at a third of the screen width (360 px on a 1080 px screen) and
            // measured unconstrained. Its height is stored in title order for SizeMapAdapter.
            List<Integer> extraHeights = new ArrayList<>();
            for (SizeMapTitle title : sizeMap.getTitles()) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.list_item_size_map_title, binding.titlesView, false);
                tv.setMaxWidth(getResources().getDisplayMetrics().widthPixels / 3);
                tv.setText(title.getTitle());
                tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                extraHeights.add(tv.getMeasuredHeight());
                binding.titlesView.addView(tv);
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            binding.sizesRecycle.setLayoutManager(layoutManager);
            binding.sizesRecycle.setHasFixedSize(true);

            SizeMapAdapter adapter = new SizeMapAdapter(Arrays.asList(sizeMap.getValues()), extraHeights, this::onSizeSelected);
            binding.sizesRecycle.setAdapter(adapter);
            // The description and its divider appear only when a description is present.
            if (sizeMap.getDescription() != null) {
                binding.description.setText(sizeMap.getDescription());
                binding.description.setVisibility(View.VISIBLE);
                binding.divider.setVisibility(View.VISIBLE);
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onSizeMapDismissed();
        }
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    public interface SizeMapListener {
        void onSizeMapDismissed();
        void onSizeChosen(Long idProduce);
    }
}
