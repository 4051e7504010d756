/*
 * Bottom sheet for picking the quantity of one cart item. It offers tappable rows 1 to
 * visibleButtons and, when the maximum exceeds 10, a "10+" row that swaps those rows for a text
 * field capped at the maximum. setCartItem must be called before the dialog is built, because
 * setupDialog reads visibleButtons and maxCount. The chosen count goes to the host context, which
 * onAttach requires to implement CartCountSelectListener.
 */
package kz.prividex.mobile.view.cart;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ui.binding.CartCountItemBinding;
import ui.binding.DialogCountSelectBinding;

import kz.prividex.mobile.R;

import util.SimpleTextWatcher;

public class CartCountBottomSheet extends BottomSheetDialogFragment {

    private Long cartItemId;
    private int maxCount;
    private int visibleButtons;
    private DialogCountSelectBinding binding;
    private CartCountSelectListener listener;

    /**
     * Picks the noun form by Russian plural rules, using the last two digits. For example, 21 has
     * units 1 and tens 2, so it takes the singular form; 23 takes the few form; 11 to 14 and 25
     * fall through to the last form.
     */
    private String buildAvailableText(Context context, Integer maxCount) {
        int units = maxCount % 10;
        int tens = (maxCount / 10) % 10;

        boolean isOne = units == 1 && tens != 1;
        boolean isFew = units >= 2 && units <= 4 && tens != 1;

        if (isOne) {
            return "Доступен " + maxCount + " " + context.getString(R.string.product_singular);

        } else if (isFew) {
            return "Доступно " + maxCount + " " + context.getString(R.string.product_plural_1);

        } else {
            return "Доступно " + maxCount + " " + context.getString(R.string.product_plural_2);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        attachListener(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DialogCountSelectBinding.inflate(inflater);

        // finalI is an effectively final copy that the click lambda can capture. The last numeric
        // row hides its divider.
        for (int i = 1; i <= visibleButtons; i++) {
            CartCountItemBinding countItemBinding = CartCountItemBinding.inflate(inflater);
            int finalI = i;
            countItemBinding.getRoot().setOnClickListener(v -> onCountPicked(finalI, v));
            countItemBinding.countTitle.setText(String.valueOf(i));

            binding.countContainer.addView(countItemBinding.getRoot());

            if (i == visibleButtons) {
                countItemBinding.divider.setVisibility(View.INVISIBLE);
            }
        }

        // Added only above 10, with its divider hidden because it is the final row.
        if (maxCount > 10) {
            CartCountItemBinding countItemBinding = CartCountItemBinding.inflate(inflater);
            countItemBinding.getRoot().setOnClickListener(this::onMoreClick);
            countItemBinding.countTitle.setText("10+");
            countItemBinding.divider.setVisibility(View.INVISIBLE);

            binding.countContainer.addView(countItemBinding.getRoot());
        }

        dialog.setContentView(binding.getRoot());
    }

    /**
     * Above 10, only 9 numeric rows are shown and the 10+ row leads to manual input. For example,
     * 15 gives rows 1 to 9 plus 10+, while 7 gives rows 1 to 7.
     */
    void setCartItem(Long cartItemId, Integer maxCount) {
        this.cartItemId = cartItemId;
        this.maxCount = maxCount;
        this.visibleButtons = maxCount > 10 ? 9 : maxCount;
    }

    private void onCountPicked(int count, View view) {
        this.listener.onCountSelected(this.cartItemId, count);
    }

    /**
     * An empty field is ignored. Values above maxCount have already been capped by the text
     * watcher.
     */
    private void onConfirmClick(View view) {
        if (binding.countEt.getText() != null && binding.countEt.getText().length() > 0) {
            int cnt = Integer.parseInt(binding.countEt.getText().toString());
            this.listener.onCountSelected(this.cartItemId, cnt);
        }
    }

    /**
     * Toggles the soft keyboard that showManualInput opened for the text field.
     */
    private void onBackToButtonsClick(View view) {
        binding.customCountView.setVisibility(View.GONE);
        binding.countContainer.setVisibility(View.VISIBLE);

        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    private void onMoreClick(View view) {
        showManualInput();
    }

    /**
     * Rethrows with a message naming the context when the host does not implement the listener.
     */
    private void attachListener(Context context) {
        try {
            this.listener = (CartCountSelectListener) context;
        } catch (ClassCastException e) {
            // The context doesn't implement our interface, throw exception
            throw new ClassCastException(context.toString() + " must implement CartCountSelectListener");
        }
    }

    private void showManualInput() {
        binding.countContainer.setVisibility(View.GONE);
        binding.customCountView.setVisibility(View.VISIBLE);

        String maxCountText = buildAvailableText(getContext(), this.maxCount);
        binding.countIl.setHelperText(maxCountText);

        binding.confirmBtn.setOnClickListener(this::onConfirmClick);
        binding.backBtn.setOnClickListener(this::onBackToButtonsClick);

        // Prefilled with 10, the first count past the buttons, and selected afterwards so that
        // typing replaces it.
        binding.countEt.setText("10");
        binding.countEt.requestFocus();

        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(binding.countEt, InputMethodManager.SHOW_IMPLICIT);
        }
        binding.countEt.selectAll();

        binding.countEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                if (s.length() > 0) {
                    int typedValue = Integer.parseInt(s);
                    // Setting the text fires this watcher again, but the value then equals
                    // maxCount, so it stops there. The cursor is moved to the end.
                    if (typedValue > maxCount) {
                        binding.countEt.setText(String.valueOf(maxCount));
                        binding.countEt.setSelection(binding.countEt.getText().length());
                    }
                }
            }
        });
    }

    interface CartCountSelectListener {
        void onCountSelected(Long cartItemId, int count);
    }
}
