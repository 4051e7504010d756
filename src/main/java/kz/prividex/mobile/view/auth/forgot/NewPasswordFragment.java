/*
 * Final step of password recovery: reads a new password and passes it to the host activity, which
 * must implement PasswordListener. A blank trimmed value never leaves the fragment and shows a
 * fixed local error instead. Server-side errors arrive through showError.
 */
package kz.prividex.mobile.view.auth.forgot;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import util.TextHelper;

import ui.binding.NewPasswordFragmentBinding;

import base.BaseFragment;

public class NewPasswordFragment extends BaseFragment {
    private NewPasswordFragmentBinding binding;

    private PasswordListener listener;

    private void onSubmitClicked(View v) {
        // Old errors are cleared first so that a successful retry does not keep a stale message.
        clearErrors();
        String newPass = TextHelper.getTrimmedTextView(binding.passwordEt);
        if (!TextHelper.isBlank(newPass)) {
            listener.onPasswordSubmitted(newPass);
        } else {
            showPasswordRequiredError();
        }
    }

    private void clearErrors() {
        binding.passwordIl.setError(null);
        binding.passwordIl.setErrorEnabled(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails with a ClassCastException when the host does not implement
            // PasswordListener.
            listener = (PasswordListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement NewPasswordFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = NewPasswordFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.confirmNewPassBtn.setOnClickListener(this::onSubmitClicked);
    }

    void showError(String message) {
        binding.passwordIl.setError(message);
    }

    void showPasswordRequiredError() {
        // Shown without calling the host, so no request is sent.
        binding.passwordIl.setError("Введите новый пароль");
    }

    interface PasswordListener {
        void onPasswordSubmitted(String password);
    }
}
