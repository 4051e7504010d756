/*
 * Profile editing screen that loads the signed-in user through ProfileEditViewModel, shows the
 * fields, and writes edits back into the view model's User object before saving. Name, phone,
 * email and organization are copied from the form only when the user saves, while birthday and sex
 * go into the User as soon as they are picked. A save can come back with a
 * CONFIRMATION_CODE_IS_REQUIRED validation error. The screen then requests a code, shows
 * ConfirmCodeDialog, can fill the code from an SMS, and saves again with the code. Changing the
 * avatar goes from the camera or the gallery, to a square crop, to an upload of the cropped file.
 */
package kz.prividex.mobile.view.profile.edit;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.yalantis.ucrop.UCrop;

import app.confirmcode.ConfirmCodeDialog;

import androidx.activity.result.contract.ActivityResultContracts;

import util.CommonUtils;
import util.FileUtils;
import util.TextHelper;

import ui.binding.ProfileEditBinding;

import image.ImageLoader;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.ConfirmCodeResponse;
import kz.prividex.mobile.model.entities.User;
import kz.prividex.mobile.model.exceptions.ValidationError;
import kz.prividex.mobile.view.base.BaseMVVMActivity;

public class ProfileEditActivity extends BaseMVVMActivity<ProfileEditViewModel> implements View.OnClickListener, DatePickerDialog.OnDateSetListener, ConfirmCodeDialog.ConfirmCodeListener {

    /**
     * Fragment tag that showCodeDialog uses to find and remove an earlier code dialog before
     * showing a new one.
     */
    private final String dialogTag = ConfirmCodeDialog.class.getSimpleName();
    /**
     * Set by showCodeDialog and null until the first code response arrives; other methods check
     * it, and usually isAdded(), before sending a code or an error to it.
     */
    private ConfirmCodeDialog codeDialog;

    private ProfileEditViewModel viewModel;
    private ProfileEditBinding binding;

    private ActivityResultLauncher<Intent> imagePickerLauncher;
    private ActivityResultLauncher<Intent> cameraLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ProfileEditBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setContainer(binding.loadingBinding.getRoot());
        setStateView(binding.noInternetBinding);
        setupActionBar();

        setTitle(getString(R.string.profile_edit_title));

        // openLogin is called but onCreate does not return, so the rest of the setup still runs
        // for a signed-out user.
        if (!isLoggedIn()) {
            openLogin();
        }

        viewModel = new ViewModelProvider(this).get(ProfileEditViewModel.class);

        observeViewModel(viewModel);

        binding.sexWomenRadio.setOnClickListener(this);
        binding.sexMenRadio.setOnClickListener(this);

        binding.birthdayEt.setOnClickListener(this);
        binding.profileImage.setOnClickListener(this);
        binding.editImageButton.setOnClickListener(this);

        binding.saveButton.setOnClickListener(this);

        // These three observers bring the view model's results back: a loaded profile fills the
        // form, any save result closes the screen, and a code response opens the code dialog.
        viewModel.getUserData().observe(this, this::showProfile);

        viewModel.getConfirmedData().observe(this, this::onSaved);

        viewModel.getCodeData().observe(this, this::showCodeDialog);

        // Turns a leading 8 or 7 of a local number into +7
        PhoneNumberFormattingTextWatcher phoneTextWatcher = new PhoneNumberFormattingTextWatcher() {
            @Override
            public synchronized void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                // Runs only when the text has at least two characters and no leading plus, and
                // only when an 8 or 7 is followed, after optional spaces, by a 9 or 7. For example
                // "8 9" becomes "+7 9" and "87" becomes "+77". The replace calls afterTextChanged
                // again, but the text now starts with "+", so it does not change a second time.
                if (s.toString().length() >= 2) {
                    if (!s.toString().startsWith("+")) {
                        Pattern p = Pattern.compile("^(?:(8|7)\\s*(9|7))");
                        Matcher m = p.matcher(s);
                        if (m.find()) {
                            s.replace(0, 1, "+7");
                        }
                    }
                }
            }
        };
        binding.phoneEt.addTextChangedListener(phoneTextWatcher);

        // Both launchers are registered in onCreate because the result API needs registration
        // before the activity starts. The cropper does not use them; it reports through
        // onActivityResult.
        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onImagePicked);
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCameraResult);

        // Passing null listens for a consent SMS from any sender.
        SmsRetriever.getClient(this).startSmsUserConsent(null);
    }

    /**
     * Any posted value closes the screen; the Boolean itself is not checked.
     */
    private void onSaved(Boolean result) {
        closeScreen();
    }

    @Override
    protected void handleValidationErrors(ValidationError[] errors) {
        super.handleValidationErrors(errors);

        if (CommonUtils.isNotEmptyArray(errors)) {
            for (ValidationError error : errors) {
                // Null entries in the array are skipped.
                if (error == null) continue;

                if (error.getError().equals("CONFIRMATION_CODE_IS_REQUIRED")) {
                    // The inherited SMS receiver is registered before either branch runs, so a
                    // code can still be picked up while the dialog is being opened.
                    registerSmsReceiver();

                    // If the code dialog exists and isAdded() holds, the error goes to the normal
                    // handler. Otherwise a new code is requested, which leads to showCodeDialog
                    // through codeData.
                    if (codeDialog != null && codeDialog.isAdded()) {
                        handleValidationError(error);
                    } else {
                        viewModel.requestConfirmationCode();
                    }
                } else {
                    handleValidationError(error);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only OK results are handled in this block. Request code 101 is checked separately below,
        // so a result there that is not OK still finishes the screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 102) {
                String message = intent.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");

                // The code must be four or more digits with whitespace before them. "Your code
                // 4821" gives "4821", but a message that starts with the digits gives no match.
                Pattern pattern = Pattern.compile("\\s+(\\d{4,})");
                Matcher matcher = pattern.matcher(message);
                try {
                    // Checking matcher before use
                    if (matcher.find()) {
                        String code = matcher.group(1);

                        // If the dialog is not on screen, the code is dropped.
                        if (codeDialog != null && codeDialog.isAdded()) {
                            codeDialog.fillCode(code);
                        }
                    }
                } catch (IllegalStateException ex) {
                    // No match available
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                Uri resultUri = UCrop.getOutput(intent);

                if (resultUri != null) {
                    try {
                        // If the copy fails, the error is only logged and the upload below still
                        // goes ahead with the crop output path.
                        FileUtils.copyToCacheFile(this, resultUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (resultUri.getPath() != null) {
                        File file = new File(resultUri.getPath());

                        viewModel.uploadImage(file);
                    }
                }

                // The cropped image is shown at once, before the upload result comes back.
                ImageLoader.with(this)
                        .load(resultUri)
                        .into(binding.profileImage);
            }
        }

        // Request code 101 never reaches super. All other codes, including the two handled above,
        // are passed on.
        if (requestCode == 101) {
            if (resultCode != Activity.RESULT_OK) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sex_women_rb:
                // Men map to 1 and women to 2, the same values showProfile reads. The other button
                // is unchecked here so only one shows as checked.
                viewModel.setSex(2);
                binding.sexMenRadio.setChecked(false);
                break;

            case R.id.sex_men_rb:
                viewModel.setSex(1);
                binding.sexWomenRadio.setChecked(false);
                break;

            case R.id.birthday_et:
                final Calendar c = Calendar.getInstance();

                // The stored value is parsed only when it has 10 characters and 8 digits once
                // hyphens are removed. For example "1990-05-17" becomes "19900517", giving year
                // 1990, month 4 (Calendar months start at zero, so this is May) and day 17.
                // Otherwise the picker opens on today's date.
                final String value = viewModel.getBirthday();
                if (value != null && value.length() == 10) {
                    String date = value.replaceAll("-", "");
                    Pattern p = Pattern.compile("^\\d{8}$");
                    Matcher m = p.matcher(date);
                    if (m.matches()) {
                        int year = Integer.parseInt(date.substring(0, 4));
                        int month = Integer.parseInt(date.substring(4, 6)) - 1;
                        int day = Integer.parseInt(date.substring(6, 8));

                        c.set(year, month, day);
                    }
                }

                DatePickerDialog datePickerDialog = new DatePickerDialog(this, this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;

            case R.id.profile_image:
            case R.id.button_edit_image:
                showImageSourceDialog();
                break;

            case R.id.save_btn:
                // Form text must be copied into the User before saveProfile, because the view
                // model sends that object. Old field errors are cleared before the new request can
                // set new ones.
                collectFormInput();
                clearErrors();
                viewModel.saveProfile();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile_edit, menu);

        return true;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();

        // The picker's month is already zero-based, so it goes into Calendar unchanged.
        calendar.set(year, month, day);

        // The view model gets the date in a storage format that onClick parses back later; the
        // field shows a separate display format.
        viewModel.setBirthday(CommonUtils.formatDate(calendar.getTime(), getString(R.string.yyyy_mm_dd_line_separated)));
        binding.birthdayEt.setText(CommonUtils.formatDate(calendar.getTime(), getString(R.string.d_MMMM_yyyy)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same steps as the save button.
        if (item.getItemId() == R.id.action_save) {
            collectFormInput();
            clearErrors();
            viewModel.saveProfile();
        }

        // The super result is returned even when the save item was handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        // Request codes 1 and 2 match requestCameraPermission and requestStoragePermission. The
        // length checks skip an interrupted request, which returns empty arrays. If any permission
        // is denied, nothing happens.
        if (requestCode == 1 && grantResults.length == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        } else if (requestCode == 2 && grantResults.length == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void requestCameraPermission() {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            // The dialog cannot be cancelled, and the permission request is made in its dismiss
            // listener, so tapping OK always leads to the system prompt.
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.camera_permission_hint))
                    .setOnDismissListener((dialog) -> ActivityCompat.requestPermissions(this, permissions, 1))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.title_ok), (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Same dialog and request, shown when only the storage rationale applies.
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.camera_permission_hint))
                    .setOnDismissListener((dialog) -> ActivityCompat.requestPermissions(this, permissions, 1))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.title_ok), (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    private void requestStoragePermission() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

        // Same pattern as the camera request, using request code 2 for onRequestPermissionsResult.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.storage_permission_hint))
                    .setOnDismissListener((dialog) -> ActivityCompat.requestPermissions(this, permissions, 2))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.title_ok), (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, permissions, 2);
        }
    }

    private void onImageSourceSelected(DialogInterface dialog, int which) {
        // which is the item's position in showImageSourceDialog: 0 is the photo entry and 1 is the
        // gallery entry.
        switch (which) {
            case 0: // Camera
                if (CommonUtils.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    openCamera();
                } else {
                    requestCameraPermission();
                }

                break;

            case 1: // Gallery
                if (CommonUtils.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openGallery();
                } else {
                    requestStoragePermission();
                }

                break;
        }
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // If no app can handle the pick intent, or the launcher is not yet registered, nothing
        // happens.
        if (intent.resolveActivity(getPackageManager()) != null && imagePickerLauncher != null) {
            imagePickerLauncher.launch(intent);
        }
    }

    private void startCrop(Uri uri) {
        // Crops into a new cache file at a 1:1 ratio with a round dimmed overlay.
        // UCrop.start(this) returns to onActivityResult with UCrop.REQUEST_CROP, where the file is
        // uploaded.
        File tempFile = FileUtils.createCacheFile(this);

        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 0, 0);

        options.setShowCropGrid(true);
        options.setToolbarTitle(getString(R.string.image_edit_title));
        options.setDimmedLayerColor(ContextCompat.getColor(this, R.color.colorHintDark));
        options.setMaxScaleMultiplier(3);
        options.setShowCropFrame(false);
        options.setHideBottomControls(true);
        options.setCircleDimmedLayer(true);

        UCrop.of(uri, Uri.fromFile(tempFile))
                .withAspectRatio(1, 1)
                .withMaxResultSize(android.R.attr.maxWidth, android.R.attr.maxHeight)
                .withOptions(options)
                .start(this);
    }

    private void onImagePicked(ActivityResult result) {
        // The gallery result carries the chosen image's Uri in its data intent.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Uri uri = result.getData().getData();
            if (uri != null) {
                startCrop(uri);
            }
        }
    }

    private void onCameraResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // The camera writes into the file stored in the view model through EXTRA_OUTPUT, so
            // the result intent is not read. Keeping the file in the view model lets it survive
            // the activity being recreated while the camera is open.
            if (viewModel.getImageFile() != null) {
                Uri uri = Uri.fromFile(viewModel.getImageFile());
                if (uri != null) {
                    startCrop(uri);
                }
            }
        }
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Permissions are checked again here because onRequestPermissionsResult calls this method
        // directly.
        if (intent.resolveActivity(getPackageManager()) != null && CommonUtils.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The file is stored before the camera starts so that onCameraResult can find it. The
            // authority string must match the app's declared FileProvider, or getUriForFile
            // throws.
            viewModel.setImageFile(FileUtils.createCacheFile(this));
            if (viewModel.getImageFile() != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "kz.prividex.mobile.provider", viewModel.getImageFile()));
                if (cameraLauncher != null) {
                    cameraLauncher.launch(intent);
                }
            }
        }
    }

    private void showImageSourceDialog() {
        AlertDialog.Builder selectImage = new AlertDialog.Builder(this);
        // The order of the items sets the which values that onImageSourceSelected handles.
        selectImage.setItems(new CharSequence[]{"Сделать фото", "Выбрать из галереи"}, this::onImageSourceSelected);
        selectImage.create().show();
    }

    private void showCodeDialog(ConfirmCodeResponse confirmCodeResponse) {

        final FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Any earlier dialog with the same tag is removed in the same transaction, so a resent
        // code replaces the dialog instead of adding a second one.
        Fragment prev = fm.findFragmentByTag(dialogTag);
        if (prev != null) {
            transaction.remove(prev);
        }

        transaction.addToBackStack(null);

        // The new instance replaces codeDialog, which the SMS fill, error routing and validation
        // handling all use.
        codeDialog = ConfirmCodeDialog.newInstance(viewModel.getPhone(), confirmCodeResponse.getCodeLength(), confirmCodeResponse.getWaitTime());
        codeDialog.show(transaction, dialogTag);
    }

    /**
     * Clears the organization, name and email errors that showFieldError sets, so only errors from
     * the new save are shown.
     */
    private void clearErrors() {
        binding.organizationIl.setError(null);
        binding.organizationIl.setErrorEnabled(false);

        binding.nameIl.setError(null);
        binding.nameIl.setErrorEnabled(false);

        binding.emailIl.setError(null);
        binding.emailIl.setErrorEnabled(false);
    }

    private void collectFormInput() {
        // Writes straight into the view model's User object, the same one saveProfile sends.
        // Birthday and sex are not read here because onDateSet and onClick already stored them.
        // Organization is copied only for organization users. If no profile has loaded, nothing is
        // copied.
        User user = viewModel.getUser();
        if (user != null) {

            if (isOrganizationUser()) {
                user.setOrganization(TextHelper.getTrimmedTextView(binding.organizationEt));
            }
            user.setName(TextHelper.getTrimmedTextView(binding.nameEt));
            user.setPhone(TextHelper.getTrimmedTextView(binding.phoneEt));
            user.setEmail(TextHelper.getTrimmedTextView(binding.emailEt));
        }
    }

    private void showProfile(User profile) {
        // A null profile closes the screen through finishScreen.
        if (profile != null) {
            if (isOrganizationUser()) {
                // The organization field is shown only for organization users; otherwise it keeps
                // its layout visibility.
                binding.organizationIl.setVisibility(View.VISIBLE);
                binding.organizationEt.setText(profile.getOrganization());
            }

            ImageLoader.with(this)
                    .load(profile.getAvatar())
                    .placeholder(R.drawable.no_photo)
                    .into(binding.profileImage);

            binding.nameEt.setText(profile.getName());

            if (profile.getPhone() != null) {
                // The display form of the phone is set only when a raw phone exists. Setting it
                // also runs the phone watcher.
                binding.phoneEt.setText(profile.getPhoneView());
            }

            binding.emailEt.setText(profile.getEmail());

            if (profile.getBirthdayView() != null) {
                binding.birthdayEt.setText(profile.getBirthdayView());
            }

            if (profile.getSex() != null) {
                // 0 clears both buttons; any value other than 0, 1 or 2 leaves them as they are.
                switch (profile.getSex()) {
                    case 0: {
                        binding.sexWomenRadio.setChecked(false);
                        binding.sexMenRadio.setChecked(false);
                        break;
                    }
                    case 1: {
                        binding.sexWomenRadio.setChecked(false);
                        binding.sexMenRadio.setChecked(true);
                        break;
                    }
                    case 2: {
                        binding.sexWomenRadio.setChecked(true);
                        binding.sexMenRadio.setChecked(false);
                        break;
                    }
                }
            }
        } else {
            finishScreen();
        }
    }

    public void closeScreen() {
        finish();
    }

    @Override
    public void onResendCode(String phone) {
        // The phone argument is ignored; the view model requests a code for the user's stored
        // phone.
        viewModel.requestConfirmationCode();
    }

    @Override
    public void onCloseDialog() {
    }

    @Override
    public void onCodeEntered(String code) {
        // Sends the whole profile again, this time with the entered code.
        viewModel.saveProfileWithCode(code);
    }

    @Override
    public void showStubContent() {
        super.showStubContent();

        binding.contentView.setVisibility(View.VISIBLE);

        // Shows the form and loads the profile again, on top of the load the view model starts
        // when it is created.
        viewModel.loadProfile();
    }

    @Override
    public void showFieldError(String key, String error) {
        // Keys match the form fields. Any key not listed here is shown as a short Snackbar.
        switch (key) {
            case "organization": {
                binding.organizationIl.setError(error);
                break;
            }

            case "name": {
                binding.nameIl.setError(error);
                break;
            }

            case "email": {
                binding.emailIl.setError(error);
                break;
            }

            case "phone": {
                binding.phoneEt.setError(error);
                break;
            }

            // Code errors go into the dialog; if no dialog was ever created, they are dropped.
            case "phone_code": {
                if (codeDialog != null) {
                    codeDialog.showError(error);
                }

                break;
            }

            default: {
                Snackbar.make(binding.getRoot(), error, BaseTransientBottomBar.LENGTH_SHORT).show();
                break;
            }
        }
    }

    @Override
    public void showNoInternet() {
        super.showNoInternet();

        // INVISIBLE hides the form but keeps its layout space.
        binding.contentView.setVisibility(View.INVISIBLE);
    }
}
