/*
 * Lets a signed-in user change their password. The old and new passwords are trimmed and sent to
 * ChangePasswordViewModel. Its success event shows a confirmation toast and closes the screen.
 * Field errors reported back are shown under the matching input, and errors for unknown fields
 * appear as a general message. Earlier errors are cleared before each new attempt.
 */
package kz.prividex.mobile.view.profile.password;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import ui.binding.ChangePasswordBinding;
import kz.prividex.mobile.R;
import util.TextHelper;
import kz.prividex.mobile.view.base.BaseMVVMActivity;

public class ChangePasswordActivity extends BaseMVVMActivity<ChangePasswordViewModel>{
    private ChangePasswordViewModel viewModel;
    private ChangePasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setupToolbar();
        setTitle(getString(R.string.profile_change_password));
        viewModel = new ViewModelProvider(this).get(ChangePasswordViewModel.class);
        observeViewModel(viewModel);
        viewModel.getChangeSuccess().observe(this, this::onPasswordChanged);
        binding.saveBtn.setOnClickListener(this::onSaveClick);
        // The check runs after every observer and listener is set up; when the user is not
        // authorized, openLogin is called, but this screen is not finished here.
        if (!isAuthorized()){
            openLogin();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_password_change, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Follows the same path as the save button: clear old errors, then submit the trimmed
            // old and new passwords.
            case R.id.action_save:
                clearErrors();
                viewModel.changePassword(TextHelper.getTrimmedTextView(binding.oldPasswordEt),
                        TextHelper.getTrimmedTextView(binding.passwordEt));
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onSaveClick(View v) {
        clearErrors();
        viewModel.changePassword(TextHelper.getTrimmedTextView(binding.oldPasswordEt),
                TextHelper.getTrimmedTextView(binding.passwordEt));
    }

    public void showSuccessAndFinish() {
        Toast.makeText(this, getString(R.string.change_pass_success), Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * The value is not read, so every emission on the success LiveData closes the screen; the view
     * model only ever emits true.
     */
    private void onPasswordChanged(Boolean event){
        showSuccessAndFinish();
    }

    @Override
    public void showNoInternet() {
        Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
    }

    /**
     * Called before each submit so that errors from a previous attempt do not stay beside fields
     * that may now be valid.
     */
    private void clearErrors(){
        binding.oldPasswordIl.setError(null);
        binding.oldPasswordIl.setErrorEnabled(false);
        binding.passwordIl.setError(null);
        binding.passwordIl.setErrorEnabled(false);
    }

    @Override
    public void showFieldError(String field, String error) {
        // "passwordOld" targets the old-password input and "password" the new one, and focus moves
        // to that input; any other key falls back to a plain message.
        switch (field){
            case "passwordOld":
                binding.oldPasswordIl.setError(error);
                binding.oldPasswordEt.requestFocus();
                break;
            case "password":
                binding.passwordIl.setError(error);
                binding.passwordEt.requestFocus();
                break;
            default:
                showMessage(error);
                break;
        }
    }
}
