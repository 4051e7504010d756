/*
 * Lets the user pick a delivery method for an order and returns the choice to the caller. The
 * order id and address id from the launching Intent go into a shared DeliveryViewModel, which
 * loads the methods; the first load adds the list fragment. A method chosen in the list returns a
 * "key_delivery_id" result and finishes the activity. A request for a method's details swaps in
 * the map fragment when Google Play services report success, and the search fragment otherwise.
 * Meanwhile the activity asks for fine location permission and, on resume, starts Google or Huawei
 * fused location updates; each fix is fed into the view model, and updates stop after the first
 * callback.
 */
package kz.prividex.mobile.view.checkout.delivery;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.location.LocationResult;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationServices;

import util.CommonUtils;

import ui.binding.SelectDeliveryBinding;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.ConnectionResult;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.DeliveryMethod;
import kz.prividex.mobile.view.base.BaseMVVMActivity;

public class DeliveryMethodActivity
        extends BaseMVVMActivity<DeliveryViewModel>
        implements DeliveryMethodListFragment.DeliveryMethodListListener,
        DeliveryMethodMapFragment.DeliveryMethodMapListener,
        DeliveryMethodSearchFragment.DeliveryMethodSearchListener {

    private SelectDeliveryBinding binding;

    /**
     * Both tags come from class names. listFragmentTag also names the back-stack entry added when
     * details open. mapFragmentTag tags the search fragment as well as the map fragment.
     */
    private final String listFragmentTag = DeliveryMethodListFragment.class.getSimpleName();
    private final String mapFragmentTag = DeliveryMethodMapFragment.class.getSimpleName();

    private DeliveryMethodListFragment listFragment;
    private DeliveryMethodMapFragment mapFragment;
    private DeliveryMethodSearchFragment searchFragment;
    private FragmentManager fragmentManager;

    /**
     * The list fragment fetches this same instance through ViewModelProvider(requireActivity()),
     * so both see the same delivery-method LiveData.
     */
    private DeliveryViewModel viewModel;

    /**
     * Each client stays null until its start method creates it, and a non-null client makes that
     * start method return early. stopLocationUpdates does not clear the clients, so each
     * provider's request setup runs at most once per activity instance.
     */
    private com.google.android.gms.location.LocationCallback googleLocationCallback;
    private com.google.android.gms.location.FusedLocationProviderClient googleLocationClient;
    private LocationCallback huaweiLocationCallback;
    private FusedLocationProviderClient huaweiLocationClient;

    @Override
    public void showFieldError(String field, String message) {
        showMessage(message);
    }

    @Override
    public void showStubContent() {
        // After the base class shows its stub view, the methods are requested again.
        super.showStubContent();
        viewModel.requestDeliveryMethods();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectDeliveryBinding.inflate(getLayoutInflater());
        // The loading view and, further down, noInternetView are handed to base-class methods of
        // BaseMVVMActivity.
        setContainer(binding.loadingView.getRoot());
        setContentView(binding.getRoot());
        setTitle(R.string.checkout_delivery_methods);
        setupActionBar();

        fragmentManager = getSupportFragmentManager();

        viewModel = new ViewModelProvider(this).get(DeliveryViewModel.class);
        // A missing order id becomes -1, and a missing address id becomes null.
        viewModel.setOrderId(getIntent().getLongExtra("key_order_id", -1));
        viewModel.setAddressId(getIntent().getStringExtra("key_address_id"));
        observeViewModel(viewModel);
        setStateView(binding.noInternetView);
        setupLocationCallbacks();
        // Every emission reaches onMethodsLoaded, but that method adds the list fragment only
        // once.
        viewModel.getDeliveryMethods().observe(this, this::onMethodsLoaded);
        viewModel.requestDeliveryMethods();
    }

    /**
     * Creates one callback per provider. Each callback passes on the last location and then
     * removes updates for both providers. After that, permission is requested if it is still
     * missing.
     */
    private void setupLocationCallbacks() {
        // Only one location fix is needed, so updates stop after the first result.
        googleLocationCallback = new com.google.android.gms.location.LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                onGoogleLocation(locationResult.getLastLocation());
                stopLocationUpdates();
            }
        };
        huaweiLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(com.huawei.hms.location.LocationResult locationResult) {
                onHuaweiLocation(locationResult.getLastLocation());
                stopLocationUpdates();
            }
        };
        enableMyLocation();
    }

    /**
     * A null location is ignored, so the view model keeps any coordinates it already has. This
     * method also serves as the getLastLocation success listener, which can deliver null.
     */
    private void onHuaweiLocation(Location location) {
        if (location != null) {
            viewModel.setCoordinates(location);
        }
    }

    private void onGoogleLocation(Location location) {
        if (location != null) {
            viewModel.setCoordinates(location);
        }
    }

    /**
     * Only asks for the permission. The answer arrives in onRequestPermissionsResult under request
     * code 8.
     */
    private void enableMyLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 8);
        }
    }

    /**
     * Used by onMethodDetails to choose between the map and search fragments. onResume chooses the
     * location provider with CommonUtils instead.
     */
    private boolean isGoogleApiAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    /**
     * Returns without doing anything if the client already exists or the permission is missing.
     * Otherwise it first asks for the cached last location, so coordinates can arrive at once. It
     * then requests balanced-accuracy updates every 15000 ms on the main looper, and the first
     * update removes them again.
     */
    private void startHuaweiLocationUpdates() {
        if (huaweiLocationClient != null) return;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) return;
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(15000);
        locationRequest.setFastestInterval(15000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        huaweiLocationClient = LocationServices.getFusedLocationProviderClient(this);
        huaweiLocationClient.getLastLocation()
                .addOnSuccessListener(this, this::onHuaweiLocation);
        huaweiLocationClient.requestLocationUpdates(locationRequest, huaweiLocationCallback, Looper.getMainLooper());
    }

    /**
     * Mirrors startHuaweiLocationUpdates with the Google client: a cached last location first,
     * then 15000 ms updates on the main looper, stopped by the first result.
     */
    private void startGoogleLocationUpdates() {
        if (googleLocationClient != null) return;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) return;
        com.google.android.gms.location.LocationRequest locationRequest =
                com.google.android.gms.location.LocationRequest.create();
        locationRequest.setInterval(15000);
        locationRequest.setFastestInterval(15000);
        locationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        googleLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this);
        googleLocationClient.getLastLocation()
                .addOnSuccessListener(this, this::onGoogleLocation);
        googleLocationClient.requestLocationUpdates(locationRequest, googleLocationCallback, Looper.getMainLooper());
    }

    /**
     * Does nothing for a provider whose client was never created. It is called both from the
     * callbacks after a fix and from onPause.
     */
    private void stopLocationUpdates() {
        if (googleLocationClient != null) {
            googleLocationClient.removeLocationUpdates(googleLocationCallback);
        }
        if (huaweiLocationClient != null) {
            huaweiLocationClient.removeLocationUpdates(huaweiLocationCallback);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops updates while the activity is not in the foreground.
        stopLocationUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If onResume already ran before the permission was granted, the start methods returned
        // early on the permission check. Calling onResume again once it is granted starts location
        // updates right away.
        if (requestCode == 8 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            onResume();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CommonUtils decides the provider: Google when Play is available, Huawei otherwise.
        if (CommonUtils.isGooglePlayAvailable(this)) {
            startGoogleLocationUpdates();
        } else {
            startHuaweiLocationUpdates();
        }
    }

    @Override
    public void onMethodChosen(DeliveryMethod method) {
        // The id string is the method id, plus "-item" when an item is set. For example, id 12
        // with item 3 gives "12-3", and id 12 with no item gives "12".
        Intent returnIntent = new Intent();

        StringBuilder idString = new StringBuilder();
        idString.append(method.getId());
        if (method.getItem() != null) {
            idString.append("-").append(method.getItem());
        }
        returnIntent.putExtra("key_delivery_id", idString.toString());
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onMethodDetails(DeliveryMethod method) {
        // Both detail fragments read the method from the "methodWithItems" argument.
        Bundle args = new Bundle();
        args.putParcelable("methodWithItems", method);
        if (isGoogleApiAvailable()) {
            mapFragment = new DeliveryMethodMapFragment();
            mapFragment.setArguments(args);
            // Replaces the list and records a back-stack entry, so popping the stack brings the
            // list back.
            fragmentManager.beginTransaction()
                    .replace(R.id.delivery_method_container, mapFragment, mapFragmentTag)
                    .addToBackStack(listFragmentTag)
                    .commit();
            // Methods are requested again only on the map path.
            viewModel.requestDeliveryMethods();
        } else {
            // The mapFragment field is not set on this path, so onBackPressed falls through to the
            // default behaviour.
            searchFragment = new DeliveryMethodSearchFragment();
            searchFragment.setArguments(args);
            fragmentManager.beginTransaction()
                    .replace(R.id.delivery_method_container, searchFragment, mapFragmentTag)
                    .addToBackStack(listFragmentTag)
                    .commit();
        }
    }

    /**
     * Back first tries to collapse the map sheet; collapseSheet returns false when it is already
     * collapsed, and only then is popBackStack called.
     */
    @Override
    public void onBackPressed() {
        if (mapFragment != null && mapFragment.isVisible()) {
            if (!mapFragment.collapseSheet()) {
                fragmentManager.popBackStack();
            }
        } else {
            // Covers the list and the search fragment; the default handling pops a fragment back
            // stack entry first, if there is one.
            super.onBackPressed();
        }
    }

    /**
     * The array is not used here, because the list fragment observes the same LiveData itself.
     * This method only makes sure the list fragment is added once.
     */
    public void onMethodsLoaded(DeliveryMethod[] methods) {
        if (listFragment == null) {
            listFragment = new DeliveryMethodListFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.delivery_method_container, listFragment, listFragmentTag)
                    .commit();
        }
    }
}
