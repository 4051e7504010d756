/*
 * Collects the login for password recovery in a single text field and hands it to the host
 * activity, which must implement InputListener. A text watcher strips spaces, parentheses and
 * hyphens as the user types. When built with a non-null initialValue, the fragment disables its
 * input and submits the initial phone and that value as soon as its view exists. The host
 * re-enables input through setInputDisabled or showError once a request ends.
 */
package kz.prividex.mobile.view.auth.forgot;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import util.TextHelper;

import ui.binding.ForgotPasswordFragmentBinding;

import watcher.PhoneTextWatcher;

import base.BaseFragment;

import kz.prividex.mobile.R;

public class InputFragment extends BaseFragment implements View.OnClickListener {
    private final String initialPhone;
    private final String initialValue;

    private ForgotPasswordFragmentBinding binding;
    private InputListener listener;
    private PhoneTextWatcher phoneWatcher;

    public InputFragment() {
        this(null, null);
    }

    public InputFragment(String initialPhone, String initialValue) {
        this.initialPhone = initialPhone;
        this.initialValue = initialValue;
    }

    private void setupPhoneMask() {
        phoneWatcher = new PhoneTextWatcher() {
            @Override
            public void format(boolean hasPlus, Editable s) {
                // Detached during setText so the watcher does not react to its own change, then
                // attached again at the end.
                binding.emailPhoneEt.removeTextChangedListener(phoneWatcher);
                String text = s.toString();
                char lastInput = s.charAt(s.length() - 1);
                String pattern = "[\\s()-]+";
                // Example: "+1 (23)" becomes "+123", then "123" when hasPlus is true; the last
                // typed character ')' is a separator, so it is added back, giving "123)".
                String cleanString = text.replaceAll(pattern, "");
                if (hasPlus) {
                    cleanString = cleanString.replaceFirst("[+]", "");
                }
                if (String.valueOf(lastInput).matches(pattern)) {
                    cleanString = cleanString + lastInput;
                }
                binding.emailPhoneEt.setText(cleanString);
                // Moves the cursor to the end, since setText would otherwise reset it.
                binding.emailPhoneEt.setSelection(cleanString.length());
                binding.emailPhoneEt.addTextChangedListener(phoneWatcher);
            }
        };

        binding.emailPhoneEt.addTextChangedListener(phoneWatcher);
    }

    private void clearErrors() {
        binding.emailPhoneIl.setError(null);
        binding.emailPhoneIl.setErrorEnabled(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement InputListener; otherwise attaching fails with a
            // ClassCastException.
            listener = (InputListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement ForgotPasswordFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ForgotPasswordFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.continueBtn.setOnClickListener(this);
        if (initialPhone != null) {
            // Set before setupPhoneMask attaches the watcher, so the initial text is not
            // reformatted.
            binding.emailPhoneEt.setText(initialPhone);
        }
        if (initialValue != null) {
            // Prefilled flow: the field is locked and the host is called immediately, without a
            // tap.
            setInputDisabled(true);
            listener.onPrefilledSubmit(initialPhone, initialValue);
        }

        setupPhoneMask();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.continue_btn) {
            clearErrors();
            String input = TextHelper.getTrimmedTextView(binding.emailPhoneEt);
            // Stays locked until the host reports an error or ends loading.
            setInputDisabled(true);
            listener.onContinue(input);
        }
    }

    /**
     * Passing true locks the field and button.
     */
    void setInputDisabled(boolean disabled) {
        binding.emailPhoneEt.setEnabled(!disabled);
        binding.continueBtn.setEnabled(!disabled);
    }

    void showError(String message) {
        // Re-enables input so the user can correct the value the error points to.
        binding.emailPhoneEt.setEnabled(true);
        binding.continueBtn.setEnabled(true);
        binding.emailPhoneIl.setError(message);
    }

    interface InputListener {
        void onPrefilledSubmit(String value, String emailCode);

        void onContinue(String value);
    }
}
