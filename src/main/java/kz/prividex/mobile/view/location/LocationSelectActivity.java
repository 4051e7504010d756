/*
 * Lets the user pick a city from a list near their position or by search, then stores the choice
 * as the profile location and finishes with RESULT_OK. Position comes from the Google fused client
 * when Google Play is available and from the Huawei client otherwise. Each client is created once
 * in onResume after fine-location permission is granted; it delivers its last known fix and then
 * stops after the first live update. Every fix goes to LocationSelectViewModel, which reloads the
 * nearby list. Search text, row taps and the view model's results connect through LiveData
 * observed in onCreate.
 */
package kz.prividex.mobile.view.location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.gms.location.LocationResult;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationServices;

import ui.binding.LocationSelectBinding;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.UserLocation;
import kz.prividex.mobile.view.base.BaseMVVMActivity;

import app.storage.UserProfileStore;

import util.CommonUtils;
import util.DebouncedTextWatcher;

public class LocationSelectActivity extends BaseMVVMActivity<LocationSelectViewModel> implements LocationAdapter.LocationSelectListener {

    private final LocationAdapter adapter = new LocationAdapter(this);
    /**
     * Both providers' clients and callbacks are kept as fields so that stopLocationUpdates can
     * remove either one. onResume starts only one of the two providers.
     */
    private com.google.android.gms.location.LocationCallback gmsCallback;
    private LocationCallback hmsCallback;
    private com.google.android.gms.location.FusedLocationProviderClient gmsLocationClient;
    private FusedLocationProviderClient hmsLocationClient;
    /**
     * Becomes true at the first last-known fix, so only that fix triggers the extra list load.
     */
    private boolean hasLocation = false;
    private LocationSelectViewModel viewModel;
    private LocationSelectBinding binding;

    private void initLocationCallbacks() {
        gmsCallback = new com.google.android.gms.location.LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                // A result may carry several locations. Each is passed on, and updates are removed
                // at the first one, so each start takes a single live fix.
                for (Location location : locationResult.getLocations()) {
                    viewModel.onLocationChanged(location);
                    stopLocationUpdates();
                }
            }
        };

        hmsCallback = new LocationCallback() {
            @Override
            public void onLocationResult(com.huawei.hms.location.LocationResult locationResult) {
                for (Location location : locationResult.getLocations()) {
                    viewModel.onLocationChanged(location);
                    stopLocationUpdates();
                }
            }
        };

        // Request code 8 is matched in onRequestPermissionsResult. The callbacks are built either
        // way, but updates start only once the permission exists.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 8);
        }
    }

    /**
     * Stores the location the server confirmed in the profile store and returns RESULT_OK to the
     * caller.
     */
    private void returnSelectedLocation(UserLocation userLocation) {
        UserProfileStore.getInstance(this).setLocation(userLocation);
        setResult(RESULT_OK);
        finish();
    }

    private void showLocations(UserLocation[] locations) {
        adapter.setLocations(locations);
        // A new result set replaces the list, so the view scrolls back to its top.
        binding.recyclerView.scrollToPosition(0);
    }


    /**
     * The last known location can be null, for example when the device has no recent fix. In that
     * case nothing happens here and the live update is awaited.
     */
    private void onHmsLocation(Location location) {
        if (location != null) {
            viewModel.onLocationChanged(location);
            if (!hasLocation) {
                hasLocation = true;
                viewModel.loadLocations();
            }
        }
    }

    private void onGmsLocation(Location location) {
        if (location != null) {
            viewModel.onLocationChanged(location);
            if (!hasLocation) {
                hasLocation = true;
                viewModel.loadLocations();
            }
        }
    }

    private void startHmsUpdates() {
        // The guard on the client field means later onResume calls skip setup, so updates are
        // requested once per client. The permission is checked again because the user may have
        // denied it.
        if (hmsLocationClient == null && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationRequest locationRequest = new LocationRequest();
            // Updates come every 15 seconds at balanced power accuracy, although the callback
            // stops them after the first one.
            locationRequest.setInterval(15000);
            locationRequest.setFastestInterval(15000);
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

            hmsLocationClient = LocationServices.getFusedLocationProviderClient(this);
            hmsLocationClient.getLastLocation().addOnSuccessListener(this, this::onHmsLocation);
            // Results are delivered on the main looper, so the callback can touch the view model
            // and views directly.
            hmsLocationClient.requestLocationUpdates(locationRequest, hmsCallback, Looper.getMainLooper());
        }
    }

    private void startGmsUpdates() {
        // Same one-time setup per client as the Huawei path, guarded by the same permission check.
        if (gmsLocationClient == null && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            com.google.android.gms.location.LocationRequest locationRequest = com.google.android.gms.location.LocationRequest.create();
            locationRequest.setInterval(15000);
            locationRequest.setFastestInterval(15000);
            locationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

            gmsLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this);
            gmsLocationClient.getLastLocation().addOnSuccessListener(this, this::onGmsLocation);
            gmsLocationClient.requestLocationUpdates(locationRequest, gmsCallback, Looper.getMainLooper());
        }
    }

    /**
     * A client that was never started is null and is skipped. The client fields themselves are
     * kept, so a later onResume does not restart updates.
     */
    private void stopLocationUpdates() {
        if (gmsLocationClient != null) {
            gmsLocationClient.removeLocationUpdates(gmsCallback);
        }

        if (hmsLocationClient != null) {
            hmsLocationClient.removeLocationUpdates(hmsCallback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = LocationSelectBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRootView());
        this.setSupportActionBar(this.binding.toolbar);
        this.setContainer(this.binding.loadingView);
        this.setTitle("Выберите город");
        this.showLoading();
        this.viewModel = new ViewModelProvider(this).get(LocationSelectViewModel.class);
        this.observeViewModel(this.viewModel);
        // The callbacks must exist before onResume starts a client, because the start methods pass
        // them in.
        this.initLocationCallbacks();
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.binding.recyclerView.setAdapter(this.adapter);
        this.binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        this.binding.searchEditText.addTextChangedListener(new DebouncedTextWatcher() {
            @Override
            public void onDebouncedTextChanged(String s) {
                // Runs after typing pauses. Non-empty text starts a search; clearing the field
                // restores the nearby list, from the view model's cache when it has one.
                if (s.length() > 0)
                    LocationSelectActivity.this.viewModel.searchLocations(s);
                else LocationSelectActivity.this.viewModel.loadLocations();
            }
        });
        this.viewModel.getSelectedLocation().observe(this, this::returnSelectedLocation);
        this.viewModel.getLocations().observe(this, this::showLocations);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_location, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_locate) {
            // Without a Google client, this action always goes through the Huawei provider.
            // Updates are stopped before the callbacks are rebuilt so that the registered one can
            // still be removed. Clearing hmsLocationClient lets startHmsUpdates pass its guard and
            // locate again. With a Google client, the list is only reloaded.
            if (this.gmsLocationClient == null) {
                this.stopLocationUpdates();
                this.initLocationCallbacks();
                this.hmsLocationClient = null;
                this.startHmsUpdates();
            } else {
                this.viewModel.loadLocations();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops location delivery while the screen is not in the foreground.
        this.stopLocationUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Checks the actual permission state rather than grantResults, then runs onResume so that
        // location updates start right away.
        if (requestCode == 8 && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            this.onResume();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtils.isGooglePlayAvailable(this)) {
            startGmsUpdates();
        } else {
            startHmsUpdates();
        }
    }

    @Override
    public void onLocationSelected(UserLocation userLocation) {
        // The choice goes through the view model, which confirms it with the server. The result
        // comes back through getSelectedLocation and closes the screen.
        viewModel.selectLocation(userLocation.getId());
    }

    @Override
    public void showFieldError(String name, String errorMessage) {
        // This screen has no form field to attach an error to, so the text is shown as a plain
        // message.
        showMessage(errorMessage);
    }
}
