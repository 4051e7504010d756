/*
 * Hosts the address create/edit form: it asks AddressEditViewModel to load an address, fills the
 * views from it, copies edits back, validates and asks the view model to save. One bottom sheet is
 * reused for two jobs, the country list (CountryAdapter) and a debounced address search
 * (AddressSuggestionAdapter), and its state decides what the save menu item and the back key do.
 * When the chosen country can be searched by fields, city, street and building become read-only
 * and open the search sheet when tapped. Between onResume and onPause, Google or Huawei fused
 * location updates feed coordinates to the view model for use in searches.
 */
package kz.prividex.mobile.view.address.edit;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.location.LocationResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.huawei.hms.location.LocationServices;

import util.CommonUtils;
import util.DebouncedTextWatcher;
import util.SimpleTextWatcher;
import util.TextHelper;

import ui.binding.AddressEditBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.Address;
import kz.prividex.mobile.model.entities.AddressSearchResult;
import kz.prividex.mobile.model.entities.Country;
import kz.prividex.mobile.view.base.BaseMVVMActivity;

public class AddressEditActivity2 extends BaseMVVMActivity<AddressEditViewModel> implements AddressSuggestionAdapter.SuggestionListener, CountryAdapter.CountrySelectListener
{
    /**
     * Field keys shared by validateForm, showFieldError and the search field set in
     * openAddressSearch. They are private final Strings set from literals, so they are
     * compile-time constants and can serve as switch case labels in showFieldError.
     */
    private final String fullNameKey = "fullName";
    private final String countryKey = "country";
    private final String postKey = "post";
    private final String cityKey = "city";
    private final String address1Key = "address1";
    private final String phoneKey = "phone";
    private final String legalAddressKey = "legalAddress";
    private final String binKey = "bin";

    /**
     * Assigned in onCreate; every watcher and callback below dereferences it, so none of them may
     * fire before onCreate has run.
     */
    private AddressEditViewModel viewModel;
    private AddressEditBinding binding;

    /**
     * Built in the constructor so the final field is set before onCreate; picks come back to this
     * activity through onSuggestionSelected.
     */
    private final AddressSuggestionAdapter searchAdapter;
    /**
     * Rebuilt on every bindAddress through setCountries, and null until the first address has been
     * bound.
     */
    private CountryAdapter countryAdapter;
    /**
     * Assigned late in onCreate; the debounced search watcher reads its state, and collapsed is
     * treated as closed.
     */
    private BottomSheetBehavior bottomSheet;
    /**
     * A client is non-null only while its updates are running; the start methods use null to mean
     * not started, and stopLocationUpdates resets it to null.
     */
    private com.huawei.hms.location.FusedLocationProviderClient hmsLocationClient;
    private com.huawei.hms.location.LocationCallback hmsLocationCallback;
    private com.google.android.gms.location.FusedLocationProviderClient gmsLocationClient;
    private com.google.android.gms.location.LocationCallback gmsLocationCallback;

    /**
     * Kept as fields rather than created per call so that setSearchMode can remove the same
     * instances it added; each writes trimmed text straight into the view model's address.
     */
    private final SimpleTextWatcher cityWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(String text)
        {
            viewModel.getAddress().setCity(text.trim());
        }
    };
    private final SimpleTextWatcher address1Watcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(String text)
        {
            viewModel.getAddress().setAddress1(text.trim());
        }
    };
    private final SimpleTextWatcher buildingWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(String text)
        {
            viewModel.getAddress().setBuilding(text.trim());
        }
    };


    public AddressEditActivity2()
    {
        searchAdapter = new AddressSuggestionAdapter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = AddressEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActionBar();

        viewModel = new ViewModelProvider(this).get(AddressEditViewModel.class);
        observeViewModel(viewModel);
        setStateView(binding.noInternetView);

        // The callbacks must exist before onResume starts updates; this call also requests the
        // location permission when it is missing.
        initLocationCallbacks();

        // A missing extra gives -1, which means create: the default address is fetched instead of
        // a stored one. The same check picks the title below.
        long addressId = getIntent().getLongExtra("key_address_id", -1);
        if (addressId == -1) {
            viewModel.loadNewAddress();
        } else {
            viewModel.loadAddress(addressId);
        }

        binding.bottomSheet.suggestionsList.setLayoutManager(new LinearLayoutManager(this));
        binding.bottomSheet.suggestionsList.setAdapter(searchAdapter);

        setTitle(getString(addressId != -1 ? R.string.address_edit_title : R.string.address_create_title));
        binding.countryEt.setOnClickListener(this::onCountryClick);

        addFieldWatchers();
        // Searches run only while the sheet is open, so clearing the text when the sheet collapses
        // does not start a search. Empty text behaves differently per field: in the city search it
        // runs a search with a null query, and in the street or building search it only clears the
        // list.
        binding.bottomSheet.searchEditText.addTextChangedListener(new DebouncedTextWatcher() {
            @Override
            public void onDebouncedTextChanged(String text)
            {
                if (bottomSheet.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                    if (text.length() > 0) {
                        viewModel.search(text);
                    } else {
                        if (viewModel.getSearchField().equals(cityKey)) {
                            viewModel.search(null);
                        } else {
                            searchAdapter.clear();
                        }
                    }
                }
            }
        });

        // LiveData hands the latest value to an observer once it becomes active, so registering
        // after the load call still delivers the loaded address.
        viewModel.getSearchResults().observe(this, this::showSearchSuggestions);
        viewModel.getSaveResult().observe(this, this::onSaveSuccess);
        viewModel.getAddressData().observe(this, this::bindAddress);

        // A peek height of 0 together with hideable makes the collapsed state show nothing, so
        // STATE_COLLAPSED serves as closed throughout this class.
        bottomSheet = BottomSheetBehavior.from(binding.bottomSheet.getRoot());
        bottomSheet.setPeekHeight(0);
        bottomSheet.setHideable(true);
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset)
            {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState)
            {
                // Closing resets the sheet: the keyboard is hidden, the list is emptied and
                // detached, and the query text is cleared. openAddressSearch and showCountryList
                // set the adapter again.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    hideKeyboard();
                    searchAdapter.clear();
                    binding.bottomSheet.suggestionsList.setAdapter(null);
                    binding.bottomSheet.searchEditText.setText("");
                }
                // Rebuilds the options menu after each sheet state change.
                AddressEditActivity2.this.invalidateOptionsMenu();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_address_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Save has two meanings. While the sheet is expanded it accepts the typed query as the
        // value of the current search field and closes the sheet. Otherwise it copies the form
        // into the model, clears old errors, validates and saves.
        if (item.getItemId() == R.id.action_save) {
            if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                submitSearchResult();
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                // validateForm reads the Address model, not the views, so the text has to be
                // copied first.
                collectAddress();
                clearFieldErrors();

                if (validateForm()) {
                    // The result arrives through the saveResult observer, which ends up in
                    // showSavedAndFinish.
                    showLoading();
                    viewModel.save();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        // Back closes an open sheet first and leaves the screen only when the sheet is already
        // closed.
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Google services where available, Huawei services otherwise
        if (CommonUtils.isGooglePlayAvailable(this)) {
            // Both start methods return early when their client is already running, so calling
            // onResume again does not register a second set of updates.
            startGmsLocationUpdates();
        } else {
            startHmsLocationUpdates();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stopping sets the clients back to null, so the next onResume starts them again.
        stopLocationUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // 8 is the request code passed in initLocationCallbacks; once fine location is granted,
        // onResume is run again so that updates start right away.
        if (requestCode == 8 && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            onResume();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void onCountryClick(View view)
    {
        showCountryList();
    }

    @Override
    public void onCountrySelected(Country country)
    {
        // Uses setCountry, unlike setCountryWithoutReset in setCountries, and then rebinds so the
        // form text and the search mode follow the new country.
        viewModel.getAddress().setCountry(country);
        bindAddress(viewModel.getAddress());
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void showSearchSuggestions(AddressSearchResult[][] suggestions)
    {
        // Passes the current search field so the adapter knows which field these results are for.
        searchAdapter.setSuggestions(suggestions, viewModel.getSearchField());
    }

    private void onSaveSuccess(Boolean saved)
    {
        // The Boolean is not checked; any emission is treated as a finished save.
        showSavedAndFinish();
    }

    @Override
    public void showStubContent()
    {
        super.showStubContent();
        // Also replays the save if save() has already been called, so a save that failed for lack
        // of network is retried on recovery.
        viewModel.retryPendingSave();
    }

    @Override
    public void showFieldError(String field, String message)
    {
        // Sends an error to the input layout for the given key and focuses that field. The country
        // key only moves focus and shows no text, and any unknown key falls back to a toast. For
        // name, address, phone and post code, the layout is reached as the parent of the edit
        // text's parent.
        switch (field) {
            case cityKey:
                binding.cityIl.setError(message);
                binding.cityEt.requestFocus();
                break;
            case countryKey:
                binding.countryEt.requestFocus();
                break;
            case fullNameKey:
                TextInputLayout nameIl = (TextInputLayout)binding.nameEt.getParent().getParent();
                nameIl.setError(message);
                binding.nameEt.requestFocus();
                break;
            case address1Key:
                TextInputLayout addressIl = (TextInputLayout)binding.addressEt.getParent().getParent();
                addressIl.setError(message);
                binding.addressEt.requestFocus();
                break;
            case phoneKey:
                TextInputLayout phoneIl = (TextInputLayout)binding.phoneEt.getParent().getParent();
                phoneIl.setError(message);
                binding.phoneEt.requestFocus();
                break;
            case binKey:
                binding.binIl.setError(message);
                binding.binIl.requestFocus();
                break;
            case legalAddressKey:
                binding.legalAddressIl.setError(message);
                binding.legalAddressIl.requestFocus();
                break;
            case postKey:
                TextInputLayout postcodeIl = (TextInputLayout)binding.postCodeEt.getParent().getParent();
                postcodeIl.setError(message);
                binding.postCodeEt.requestFocus();
                break;
            default:
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void clearFieldErrors()
    {
        // setErrorEnabled(false) also removes the space the error line took up under the field,
        // not just its text.
        binding.nameIl.setError(null);
        binding.nameIl.setErrorEnabled(false);
        binding.cityIl.setError(null);
        binding.cityIl.setErrorEnabled(false);
        binding.addressIl.setError(null);
        binding.addressIl.setErrorEnabled(false);
        binding.phoneIl.setError(null);
        binding.phoneIl.setErrorEnabled(false);
    }

    /**
     * These fields are always typed, so their watchers are added once and never removed.
     * bindAddress's setText calls also trigger them, which writes the same trimmed values back
     * into the address. City, street and building watchers are managed by setSearchMode instead.
     */
    private void addFieldWatchers()
    {
        binding.areaEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text)
            {
                viewModel.getAddress().setArea(text.trim());
            }
        });
        binding.nameEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text)
            {
                viewModel.getAddress().setFullName(text.trim());
            }
        });
        binding.phoneEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text)
            {
                viewModel.getAddress().setPhone(text.trim());
            }
        });
        binding.roomEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text)
            {
                viewModel.getAddress().setFlat(text.trim());
            }
        });
        binding.entranceEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text)
            {
                viewModel.getAddress().setEntrance(text.trim());
            }
        });
        binding.floorEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text)
            {
                viewModel.getAddress().setFloor(text.trim());
            }
        });
        binding.intercomEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text)
            {
                viewModel.getAddress().setIntercom(text.trim());
            }
        });
        binding.postCodeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text)
            {
                viewModel.getAddress().setPost(text.trim());
            }
        });
        binding.commentEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text)
            {
                viewModel.getAddress().setCommentary(text.trim());
            }
        });
    }

    // In search mode city, address and building are picked from the bottom sheet instead of typed
    private void setSearchMode(boolean canSearch)
    {
        binding.areaIl.setVisibility(canSearch ? View.GONE : View.VISIBLE);
        binding.areaEt.setVisibility(canSearch ? View.GONE : View.VISIBLE);

        binding.cityEt.setCursorVisible(!canSearch);
        binding.cityEt.setClickable(!canSearch);
        binding.cityEt.setFocusable(!canSearch);
        binding.cityEt.setFocusableInTouchMode(!canSearch);
        // TYPE_NULL stops the soft keyboard from opening on these fields, so a tap reaches the
        // click listener set below.
        binding.cityEt.setInputType(canSearch ? InputType.TYPE_NULL : InputType.TYPE_CLASS_TEXT);
        binding.addressEt.setCursorVisible(!canSearch);
        binding.addressEt.setClickable(!canSearch);
        binding.addressEt.setFocusable(!canSearch);
        binding.addressEt.setFocusableInTouchMode(!canSearch);
        binding.addressEt.setInputType(canSearch ? InputType.TYPE_NULL : InputType.TYPE_CLASS_TEXT);
        binding.buildingEt.setCursorVisible(!canSearch);
        binding.buildingEt.setClickable(!canSearch);
        binding.buildingEt.setFocusable(!canSearch);
        binding.buildingEt.setFocusableInTouchMode(!canSearch);
        binding.buildingEt.setInputType(canSearch ? InputType.TYPE_NULL : InputType.TYPE_CLASS_TEXT);

        if (canSearch) {
            binding.cityEt.setOnClickListener(this::onCityClick);
            binding.buildingEt.setOnClickListener(this::onBuildingClick);
            binding.addressEt.setOnClickListener(this::onAddressClick);
            // In search mode the watchers stay off, so text written from a suggestion does not
            // flow back through them.
            binding.cityEt.removeTextChangedListener(cityWatcher);
            binding.addressEt.removeTextChangedListener(address1Watcher);
            binding.buildingEt.removeTextChangedListener(buildingWatcher);
        } else {
            binding.cityEt.setOnClickListener(null);
            binding.buildingEt.setOnClickListener(null);
            binding.addressEt.setOnClickListener(null);
            // Removing before adding keeps repeated calls from stacking duplicate watchers on the
            // same field.
            binding.cityEt.removeTextChangedListener(cityWatcher);
            binding.addressEt.removeTextChangedListener(address1Watcher);
            binding.buildingEt.removeTextChangedListener(buildingWatcher);
            binding.cityEt.addTextChangedListener(cityWatcher);
            binding.addressEt.addTextChangedListener(address1Watcher);
            binding.buildingEt.addTextChangedListener(buildingWatcher);
        }
    }

    private void openAddressSearch(String field, String hint, String defaultVal)
    {
        // Attaches the search adapter again, because closing the sheet detached it and the country
        // list may have replaced it.
        binding.bottomSheet.suggestionsList.setAdapter(searchAdapter);
        // The search field is set before any text is written, so the debounced watcher searches
        // the right field.
        viewModel.setSearchField(field);
        binding.bottomSheet.searchInputLayout.setVisibility(View.VISIBLE);
        binding.bottomSheet.searchEditText.setVisibility(View.VISIBLE);
        binding.bottomSheet.searchInputLayout.setHint(hint);
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        binding.bottomSheet.searchEditText.requestFocus();

        // A current value is put into the query and selected, which starts a search after the
        // debounce delay. With no value, only the city search runs at once, with a null query;
        // street and building wait for typing.
        if (!TextHelper.isBlank(defaultVal)) {
            binding.bottomSheet.searchEditText.setText(defaultVal);
            binding.bottomSheet.searchEditText.selectAll();
        } else if (field.equals(cityKey)) {
            viewModel.search(null);
        }
        showKeyboard();
    }

    private void showCountryList()
    {
        hideKeyboard();
        binding.nameEt.clearFocus();
        // The search input is hidden because the sheet now shows only countries; openAddressSearch
        // shows it again.
        binding.bottomSheet.searchInputLayout.setVisibility(View.GONE);
        binding.bottomSheet.searchEditText.setVisibility(View.GONE);
        binding.bottomSheet.suggestionsList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.bottomSheet.suggestionsList.setAdapter(countryAdapter);
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void setCountries(Country[] countries)
    {
        // Arrays.asList wraps the array as a fixed-size list. The adapter is built even when the
        // early return below is taken.
        countryAdapter = new CountryAdapter(this, Arrays.asList(countries));
        if (viewModel.getAddress() == null || viewModel.getAddress().getCountry() == null) {
            return;
        }
        // Swaps the address's country for the object with the same idCountry from the fresh list,
        // using setCountryWithoutReset so that no other field is affected.
        for (Country c : countries) {
            if (c.getIdCountry().equals(viewModel.getAddress().getCountry().getIdCountry())) {
                viewModel.getAddress().setCountryWithoutReset(c);
                break;
            }
        }
    }

    private void showSavedAndFinish()
    {
        // Shows a confirmation toast, then returns RESULT_OK to the caller and closes the screen.
        Toast.makeText(this, "Изменения сохранены", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    private void startHmsLocationUpdates()
    {
        if (hmsLocationClient != null) {
            return;
        }

        // Without the permission nothing starts and the client stays null, so a later onResume
        // tries again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            com.huawei.hms.location.LocationRequest locationRequest = new com.huawei.hms.location.LocationRequest();
            // An interval and a fastest interval of 15000 ms ask for an update about every 15
            // seconds, at balanced-power accuracy.
            locationRequest.setInterval(15000L);
            locationRequest.setFastestInterval(15000L);
            locationRequest.setPriority(com.huawei.hms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

            hmsLocationClient = LocationServices.getFusedLocationProviderClient(this);
            // The last known location is delivered once right away, before the first periodic
            // update arrives.
            hmsLocationClient.getLastLocation().addOnSuccessListener(this, this::onHmsLocation);
            hmsLocationClient.requestLocationUpdates(locationRequest, hmsLocationCallback, Looper.getMainLooper());
        }
    }

    private void startGmsLocationUpdates()
    {
        if (gmsLocationClient != null) {
            return;
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Same flow as the Huawei path, using Google Play services location types.
            com.google.android.gms.location.LocationRequest locationRequest = com.google.android.gms.location.LocationRequest.create();
            locationRequest.setInterval(15000L);
            locationRequest.setFastestInterval(15000L);
            locationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

            gmsLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this);
            gmsLocationClient.getLastLocation().addOnSuccessListener(this, this::onGmsLocation);
            gmsLocationClient.requestLocationUpdates(locationRequest, gmsLocationCallback, Looper.getMainLooper());
        }
    }

    private void stopLocationUpdates()
    {

        // Removes whichever client is running and sets it back to null.
        if (gmsLocationClient != null) {
            gmsLocationClient.removeLocationUpdates(gmsLocationCallback);
            gmsLocationClient = null;
        }

        if (hmsLocationClient != null) {
            hmsLocationClient.removeLocationUpdates(hmsLocationCallback);
            hmsLocationClient = null;
        }
    }

    private void initLocationCallbacks()
    {
        gmsLocationCallback = new com.google.android.gms.location.LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult)
            {
                // A result can carry several locations; each is passed on in order, so the last
                // one becomes the stored coordinates.
                for (Location location : locationResult.getLocations()) {
                    viewModel.updateCoordinates(location);
                }
            }
        };

        hmsLocationCallback = new com.huawei.hms.location.LocationCallback() {
            @Override
            public void onLocationResult(com.huawei.hms.location.LocationResult locationResult)
            {
                for (Location location : locationResult.getLocations()) {
                    viewModel.updateCoordinates(location);
                }
            }
        };

        // The answer comes back in onRequestPermissionsResult under the same request code, 8.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 8);
        }
    }

    /**
     * Called from the addressData observer, from onCountrySelected and from onSuggestionSelected,
     * and refreshes the whole form each time. With no country the area field is shown and the
     * country text is cleared.
     */
    private void bindAddress(Address address)
    {
        setCountries(address.getCountries());
        Country country = address.getCountry();
        if (country != null) {
            binding.countryEt.setText(country.getName());
        } else {
            binding.areaIl.setVisibility(View.VISIBLE);
            binding.countryEt.setText("");
        }

        binding.nameEt.setText(address.getFullName());
        binding.postCodeEt.setText(address.getPost());
        binding.cityEt.setText(address.getCity());
        // A known area is shown as the city field's hint in place of the default label.
        if (address.getArea() != null) {
            binding.cityIl.setHint(address.getArea());
        } else {
            binding.cityIl.setHint(getString(R.string.address_city_label));
        }
        binding.addressEt.setText(address.getAddress1());
        binding.phoneEt.setText(address.getPhone());
        binding.buildingEt.setText(address.getBuilding());
        binding.roomEt.setText(address.getFlat());
        binding.entranceEt.setText(address.getEntrance());
        binding.floorEt.setText(address.getFloor());
        binding.intercomEt.setText(address.getIntercom());
        binding.commentEt.setText(address.getCommentary());
        // The organization, legal address and BIN fields are shown and filled only for
        // organization users, and are hidden otherwise.
        if (isOrganizationUser()) {
            binding.organizationEt.setText(address.getOrganization());
            binding.legalAddressEt.setText(address.getLegalAddress());
            binding.binEt.setText(address.getBin());
            binding.organizationIl.setVisibility(View.VISIBLE);
            binding.legalAddressIl.setVisibility(View.VISIBLE);
            binding.binIl.setVisibility(View.VISIBLE);
        } else {
            binding.organizationIl.setVisibility(View.GONE);
            binding.legalAddressIl.setVisibility(View.GONE);
            binding.binIl.setVisibility(View.GONE);
        }

        // The watchers go on once the fields are filled: the city watcher clears the street,
        // building and post code.
        if (country != null) {
            setSearchMode(country.getCanSearchByFields());
        }
    }

    private void collectAddress()
    {
        // Copies every visible field into the model, whether or not a watcher already did, so that
        // validation and save see what is on screen. Legal address and BIN are read only for
        // organization users.
        Address addr = viewModel.getAddress();
        addr.setFullName(TextHelper.getTrimmedTextView(binding.nameEt));
        addr.setPhone(TextHelper.getTrimmedTextView(binding.phoneEt));
        addr.setCity(TextHelper.getTrimmedTextView(binding.cityEt));
        addr.setAddress1(TextHelper.getTrimmedTextView(binding.addressEt));
        addr.setBuilding(TextHelper.getTrimmedTextView(binding.buildingEt));
        addr.setFlat(TextHelper.getTrimmedTextView(binding.roomEt));
        addr.setEntrance(TextHelper.getTrimmedTextView(binding.entranceEt));
        addr.setFloor(TextHelper.getTrimmedTextView(binding.floorEt));
        addr.setIntercom(TextHelper.getTrimmedTextView(binding.intercomEt));
        addr.setPost(TextHelper.getTrimmedTextView(binding.postCodeEt));
        addr.setCommentary(TextHelper.getTrimmedTextView(binding.commentEt));

        if (isOrganizationUser()) {
            addr.setLegalAddress(TextHelper.getTrimmedTextView(binding.legalAddressEt));
            addr.setBin(TextHelper.getTrimmedTextView(binding.binEt));
        }
    }

    @Override
    public void onSuggestionSelected(List<AddressSearchResult> parts, String post)
    {
        Address addr = viewModel.getAddress();

        // The area is reset first, so a pick that has no area part leaves neither a stale area nor
        // a stale city hint.
        addr.setArea(null);
        binding.cityIl.setHint(null);

        // Each part is routed by its field name; unknown names are ignored. For example, parts
        // [area "North", city "Springfield"] set the area and hint to North and the city text to
        // Springfield, and leave street and building as they were.
        for (AddressSearchResult result : parts) {
            String value = result.getTitle();
            String f = result.getField();
            switch (f) {
                case "area":
                    addr.setArea(value);
                    binding.cityIl.setHint(value);
                    break;
                case "city":
                    addr.setCity(value);
                    binding.cityEt.setText(value);
                    binding.cityIl.setError(null);
                    binding.cityIl.setErrorEnabled(false);
                    break;
                case "building":
                    addr.setBuilding(value);
                    binding.buildingEt.setText(value);
                    binding.buildingIl.setError(null);
                    binding.buildingIl.setErrorEnabled(false);
                    break;
                case "address1":
                    addr.setAddress1(value);
                    binding.addressEt.setText(value);
                    binding.addressIl.setError(null);
                    binding.addressIl.setErrorEnabled(false);
                    break;
            }
        }

        // The post code is always overwritten with the given value; submitSearchResult passes the
        // current one, so the post code stays unchanged there.
        addr.setPost(post);
        binding.postCodeEt.setText(post);
        binding.postCodeIl.setError(null);
        binding.postCodeIl.setErrorEnabled(false);

        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Rebinding refreshes the hint, country and search mode after the edits made above.
        bindAddress(viewModel.getAddress());
    }

    /**
     * Checks country, name, city, street and phone in that order and stops at the first failure,
     * so only one error shows at a time. For example, a blank name and a blank phone report only
     * the name.
     */
    private boolean validateForm()
    {
        Address addr = viewModel.getAddress();
        if (addr.getCountry() == null) {
            showFieldError(countryKey, getString(R.string.ADDRESS_COUNTRY_IS_REQUIRED));
            return false;
        }
        if (TextHelper.isBlank(addr.getFullName())) {
            showFieldError(fullNameKey, getString(R.string.ADDRESS_FULLNAME_IS_REQUIRED));
            return false;
        }
        if (TextHelper.isBlank(addr.getCity())) {
            showFieldError(cityKey, getString(R.string.ADDRESS_CITY_IS_REQUIRED));
            return false;
        }
        if (TextHelper.isBlank(addr.getAddress1())) {
            showFieldError(address1Key, getString(R.string.ADDRESS_ADDRESS_IS_REQUIRED));
            return false;
        }
        if (TextHelper.isBlank(addr.getPhone())) {
            showFieldError(phoneKey, getString(R.string.ADDRESS_PHONE_IS_REQUIRED));
            return false;
        }

        return true;
    }

    @Override
    public void showNoInternet()
    {
        // setDuration(LENGTH_INDEFINITE) overrides LENGTH_SHORT, so the snackbar stays until the
        // retry action is pressed.
        final Snackbar snackbar = Snackbar.make(binding.getRoot(), "Отсутствует интернет соединение", Snackbar.LENGTH_SHORT)
                .setDuration(Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("повторить", view -> onRetryClick(snackbar, view));
        snackbar.show();
    }

    private void onRetryClick(Snackbar snackbar, View v)
    {
        // Goes through showStubContent, which replays a pending save, and then dismisses the
        // snackbar.
        showStubContent();
        snackbar.dismiss();
    }

    private void submitSearchResult()
    {
        List<AddressSearchResult> results = new ArrayList<>();
        // Wraps the typed query as a single result tagged with the current search field. For
        // example, typing "12A" during the building search and pressing save sets the building to
        // 12A.
        results.add(new AddressSearchResult(binding.bottomSheet.searchEditText.getText().toString(), viewModel.getSearchField()));
        onSuggestionSelected(results, viewModel.getAddress().getPost());
    }

    private void onCityClick(View v)
    {
        openAddressSearch(cityKey, "Город", viewModel.getAddress().getCity());
    }

    private void onBuildingClick(View v)
    {
        // The literal "building" matches the building case in onSuggestionSelected.
        openAddressSearch("building", "Дом", viewModel.getAddress().getBuilding());
    }

    private void onAddressClick(View v)
    {
        openAddressSearch(address1Key, "Адрес", viewModel.getAddress().getAddress1());
    }

    private void onHmsLocation(Location location)
    {
        // The fused provider's last known location can be null when no location is known yet; that
        // case is skipped.
        if (location != null) {
            viewModel.updateCoordinates(location);
        }
    }

    private void onGmsLocation(Location location)
    {
        if (location != null) {
            viewModel.updateCoordinates(location);
        }
    }
}
