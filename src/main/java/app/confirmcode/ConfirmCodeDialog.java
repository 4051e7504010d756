/*
 * Runs a dialog for entering a confirmation code, with one single-character EditText box per
 * digit. The host activity must implement ConfirmCodeListener, and onAttach stores it as the
 * listener for all callbacks. newInstance packs the arguments, and onCreateView reads them and
 * builds codeLength boxes. Each box that reaches one character triggers collectCode, which reports
 * the code once every box is filled. onViewCreated starts the resend countdown and optionally
 * prefills the code, and onDestroyView cancels the countdown.
 */
package app.confirmcode;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import ui.binding.CodeConfirmDialogBinding;

import kz.prividex.mobile.R;

import util.SimpleTextWatcher;
import util.TextHelper;

import java.text.MessageFormat;

public class ConfirmCodeDialog extends DialogFragment implements View.OnClickListener {
    public interface ConfirmCodeListener {
        void onCloseDialog();
        void onCodeEntered(String code);
        void onResendCode(String emailPhone);
    }

    private String emailPhone;
    /**
     * Read from the "code" argument, which newInstance does not put, so it stays null unless a
     * caller adds that key itself.
     */
    private String code;
    private ConfirmCodeListener listener;
    private CodeConfirmDialogBinding binding;
    /**
     * Number of input boxes built in onCreateView, and the exact length collectCode requires
     * before reporting.
     */
    private int codeLength;
    /**
     * Seconds the resend label counts down before it becomes clickable.
     */
    private int waitTime;
    private CountDownTimer resendTimer;

    /**
     * Concatenates the boxes left to right and stops at the first empty one, focusing it. For
     * example, with codeLength 4 and boxes "1","2","","4", it stops at the third box with "12", so
     * no callback fires.
     */
    private void collectCode() {
        // Hides any earlier error as soon as the digits change.
        binding.wrongCodeError.setVisibility(View.GONE);

        StringBuilder enteredCode = new StringBuilder();
        for (int i = 0; i < binding.codeInputContainer.getChildCount(); i++) {
            EditText editText = (EditText) binding.codeInputContainer.getChildAt(i);
            if (TextHelper.isEmptyText(editText)) {
                editText.requestFocus();
                break;
            } else {
                enteredCode.append(TextHelper.getTrimmedText(editText));
            }
        }
        if (enteredCode.toString().length() == codeLength)
            listener.onCodeEntered(enteredCode.toString());
    }

    private void onCodeAreaClick(View v) {
        focusFirstEmpty();
        showKeyboard();
    }

    // Consumes the delete key and clears the last filled digit when it is released
    private boolean onCodeKey(View v, int keyCode, KeyEvent event) {
        // Returning true on both down and up keeps the EditText from handling delete itself, so
        // one press clears exactly one digit; other keys return false and reach the box.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                clearLastDigit();
            }
            return true;
        }
        return false;
    }

    /**
     * The bundle keys must match the ones onCreateView reads.
     */
    public static ConfirmCodeDialog newInstance(String emailPhone, int codeLength, int waitTime) {
        ConfirmCodeDialog fragment = new ConfirmCodeDialog();
        Bundle args = new Bundle();
        args.putString("emailPhone", emailPhone);
        args.putInt("codeLength", codeLength);
        args.putInt("waitTime", waitTime);
        fragment.setArguments(args);
        return fragment;
    }

    private void startResendCountdown(Integer waitTime) {
        // The duration is in milliseconds and ticks come every second. The label shows
        // millisUntilFinished / 1000 using integer division, so 29 999 ms displays 29.
        resendTimer = new CountDownTimer(waitTime * 1000, 1000) {
            @Override
            public void onFinish() {
                binding.resendCodeCountdown.setEnabled(true);
                // The click listener is attached only here, so the label does not react to taps
                // during the countdown.
                binding.resendCodeCountdown.setOnClickListener(ConfirmCodeDialog.this);
                binding.resendCodeCountdown.setText("Отправить повторно");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                binding.resendCodeCountdown.setText("Отправить повторно через: " + millisUntilFinished / 1000);
            }
        }.start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (ConfirmCodeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement ConfirmPhoneDialogListener");
        }
    }

    public void clearLastDigit() {
        // The condition decrements before the body runs, so i goes from count-1 down to 0. It
        // clears the rightmost box holding one character, then refocuses the first empty box,
        // which is that box unless an earlier gap exists.
        for (int i = binding.codeInputContainer.getChildCount(); i-- > 0;) {
            View child = binding.codeInputContainer.getChildAt(i);
            if (child instanceof EditText) {
                EditText childEt = (EditText) child;
                if (childEt.getText().toString().trim().length() == 1) {
                    childEt.setText("");
                    focusFirstEmpty();
                    return;
                }
            }
        }

    }

    public void focusFirstEmpty() {
        for (int i = 0; i < binding.codeInputContainer.getChildCount(); i++) {
            View child = binding.codeInputContainer.getChildAt(i);
            if (child instanceof EditText) {
                EditText childEt = (EditText) child;
                if (childEt.getText().toString().trim().length() == 0) {
                    childEt.requestFocus();
                    return;
                }
            }
        }
    }

    /**
     * Puts one character per box, so code must be at least as long as the box count, or charAt
     * throws. Each setText fires the watcher; with "1234" and 4 boxes, the fourth call completes
     * the code and onCodeEntered("1234") follows.
     */
    public void fillCode(String code) {
        for (int i = 0; i< binding.codeInputContainer.getChildCount(); i++) {
            EditText child = (EditText) binding.codeInputContainer.getChildAt(i);
            child.setText(String.valueOf(code.charAt(i)));
        }
        binding.codeInputContainer.getChildCount();
    }

    public void showError(String error) {
        binding.wrongCodeError.setText(error);
        binding.wrongCodeError.setVisibility(View.VISIBLE);
    }

    public void showKeyboard() {
        InputMethodManager inputManager =
                (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Outside taps do not dismiss the dialog, so it closes through the close button path.
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(false);
        if (getArguments() != null) {
            emailPhone = getArguments().getString("emailPhone");
            codeLength = getArguments().getInt("codeLength");
            waitTime = getArguments().getInt("waitTime");
            code = getArguments().getString("code");
        }

        binding = CodeConfirmDialogBinding.inflate(inflater, container, false);

        binding.confirmPhoneHint.setText(MessageFormat.format("Мы выслали код подтверждения на {0}", emailPhone));

        binding.dialogCloseButton.setOnClickListener(this);

        // Clears any children from the layout so there are exactly codeLength boxes; collectCode
        // and fillCode cast every child to EditText.
        binding.codeInputContainer.removeAllViews();
        binding.clickableZone.setOnClickListener(this::onCodeAreaClick);
        for (int i = 0; i < codeLength; i++) {
            EditText editText = (EditText) getLayoutInflater().inflate(R.layout.list_item_confirm_code_input, binding.codeInputContainer, false);
            editText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(String s) {
                    // Only a box reaching one character collects; clearing a box (length 0) does
                    // not.
                    if (s.length() == 1)
                        collectCode();
                }
            });
            editText.setOnKeyListener(this::onCodeKey);
            binding.codeInputContainer.addView(editText);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started after the view exists because onTick and onFinish write to binding.
        startResendCountdown(waitTime);
        if (code != null)
            fillCode(code);
    }

    @Override
    public void onDestroyView() {
        // Cancelled here so no timer callback touches binding after the view is gone.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_close_button) {
            listener.onCloseDialog();
            dismiss();
        } else if (id == R.id.resend_code_countdown) {
            // Disabled so repeated taps do not send several resend requests.
            binding.resendCodeCountdown.setEnabled(false);
            listener.onResendCode(emailPhone);
        }
    }
}
