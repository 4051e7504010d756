/*
 * Shows the items of one delivery method, taken from the "methodWithItems" argument, as markers on
 * a Google map with a bottom sheet. The sheet works in two modes: a searchable item list opened by
 * expandSheet, and details for one item opened by showMethodDetails. Details open from a marker
 * tap or a list tap, and the select button writes the item id into the parent method and hands
 * that method to the host. sheetExpanded records whether list mode is active; the collapse
 * callback and resetSheet rely on it, and the host calls collapseSheet on back.
 */
package kz.prividex.mobile.view.checkout.delivery;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ui.binding.DeliveryMethodMapBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.common.ui.DismissableBottomSheetBehavior;
import kz.prividex.mobile.model.entities.DeliveryMethod;
import kz.prividex.mobile.model.entities.DeliveryMethodAttribute;

import base.BaseFragment;

import util.CommonUtils;
import util.PermissionUtils;
import util.SimpleTextWatcher;

public class DeliveryMethodMapFragment extends BaseFragment
        implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, DeliveryMethodAdapter.DeliveryMethodItemClickListener {

    private DeliveryMethodMapListener listener;

    private DeliveryMethodMapBinding binding;
    private DeliveryMethodAdapter adapter;
    /**
     * Null when the argument is missing or has no items. In that case no adapter is built and no
     * markers are added.
     */
    private List<DeliveryMethod> methods;

    private GoogleMap googleMap;
    /**
     * The currently highlighted marker. It is restored on the next marker tap, or by resetSheet
     * outside list mode.
     */
    private Marker selectedMarker;
    private DismissableBottomSheetBehavior bottomSheetBehavior;
    /**
     * The parent method. onAttributeSelected sets the chosen item on it before passing it to the
     * host.
     */
    private DeliveryMethod selectedMethod;

    /**
     * Set by expandSheet and cleared when the sheet collapses. It chooses the details back-button
     * text and whether resetSheet un-highlights the marker.
     */
    private boolean sheetExpanded = false;

    interface DeliveryMethodMapListener {
        void onMethodChosen(DeliveryMethod method);
    }

    /**
     * Hides the details. When the list is not open, the selected marker also gets the same icon and
     * z-index values that new markers get.
     */
    private void resetSheet() {
        binding.bottomSheet.deliveryDetailsView.setVisibility(View.GONE);
        if (!sheetExpanded) {
            if (selectedMarker != null) {
                selectedMarker.setIcon(BitmapDescriptorFactory.defaultMarker(45.0F));
                selectedMarker.setZIndex(0.0F);
            }
        }
    }

    private void setupRecyclerView(Context context) {
        RecyclerView recyclerView = binding.bottomSheet.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // With no item animator, each notifyDataSetChanged from filtering redraws without change
        // animations.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DeliveryMethodMapBinding.inflate(inflater, container, false);
        binding.bottomSheet.backBtn.setOnClickListener(this::onToggleButtonClick);

        // The adapter exists only when items were supplied, and it uses stable ids taken from item
        // ids.
        if (getArguments() != null) {
            selectedMethod = getArguments().getParcelable("methodWithItems");
            if (selectedMethod != null && selectedMethod.getItems() != null) {
                methods = Arrays.asList(selectedMethod.getItems());
                adapter = new DeliveryMethodAdapter(this);
                adapter.setHasStableIds(true);
                adapter.setMethods(methods);
            }
        }

        // onMapReady runs only if the child map fragment is found here.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        return binding.getRootView();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        List<Marker> markers = new ArrayList<>();
        this.googleMap = googleMap;
        // The style comes from the raw resource map_style.
        MapStyleOptions mapStyle = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style);
        this.googleMap.setMapStyle(mapStyle);
        this.googleMap.setOnMarkerClickListener(this);
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Requested here rather than earlier because the map must exist before
        // setMyLocationEnabled can take effect.
        enableMyLocation();

        if (CommonUtils.isNotEmptyList(methods)) {
            for (DeliveryMethod method : methods) {
                // Coordinates arrive as strings. Double.parseDouble throws for null or non-numeric
                // values.
                LatLng position = new LatLng(Double.parseDouble(method.getLatitude()),
                        Double.parseDouble(method.getLongitude()));
                MarkerOptions markerOptions = new MarkerOptions().position(position).title(method.getName());
                Marker newMarker = this.googleMap.addMarker(markerOptions);
                // The tag holds the item id that onMarkerClick reads back to open details.
                newMarker.setTag(method.getId());
                newMarker.setSnippet(method.getTitle());
                newMarker.setIcon(BitmapDescriptorFactory.defaultMarker(45.0F));
                markers.add(newMarker);
            }

            // The camera centres on the first item at zoom 14. This is reached only when at least
            // one marker was added.
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markers.get(0).getPosition(), 14.0F));
        }
    }

    /**
     * The details back button. It always hides the details. In list mode, expandSheet then brings
     * back the list and search views that showMethodDetails hid; otherwise the sheet keeps its
     * state.
     */
    private void onToggleButtonClick(View view) {
        resetSheet();
        if (sheetExpanded) {
            expandSheet();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupRecyclerView(view.getContext());

        bottomSheetBehavior = (DismissableBottomSheetBehavior) BottomSheetBehavior.from(binding.bottomSheet.getRoot());
        // A peek height of 0 in the collapsed state keeps the sheet out of sight until a mode
        // opens it.
        bottomSheetBehavior.setPeekHeight(0);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            @SuppressLint("SwitchIntDef")
            public void onSlide(View bottomSheet, float slideOffset) {
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_DRAGGING) {
                    hideKeyboard();
                }
            }

            @Override
            @SuppressLint("SwitchIntDef")
            public void onStateChanged(View bottomSheet, int newState) {
                // The switch reads the behaviour's current state rather than newState.
                switch (bottomSheetBehavior.getState()) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        if (adapter != null) {
                            // An empty query restores every item that has a title or label.
                            adapter.getFilter().filter("");
                        }
                        // Collapsing leaves list mode, hides the list and search views, and clears
                        // the details. After that, resetSheet also un-highlights the marker.
                        sheetExpanded = false;
                        hideMapControls();
                        resetSheet();
                        break;
                }
            }
        });

        // The show-all button opens list mode.
        binding.mapContent.showAllPointsBtn.setOnClickListener(this::onExpandClick);

        binding.bottomSheet.searchField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                if (adapter != null) {
                    // Every text change refilters the full item list.
                    adapter.getFilter().filter(text);
                }
            }
        });
    }

    private void onExpandClick(View view) {
        expandSheet();
    }

    /**
     * The id is the one bound in showMethodDetails, and the view is unused. The parent method is
     * mutated and then handed to the host.
     */
    private void onAttributeSelected(int id, View view) {
        selectedMethod.setItem(id);
        listener.onMethodChosen(selectedMethod);
    }

    private void setSheetHalfHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        ViewGroup.LayoutParams params = binding.bottomSheet.getRoot().getLayoutParams();
        // The sheet takes 70% of the display height. For example, a 2000 px display gives 1400 px.
        params.height = (int) (displayMetrics.heightPixels * 0.7);
        binding.bottomSheet.getRoot().setLayoutParams(params);
    }

    private void setSheetWrapHeight() {
        ViewGroup.LayoutParams params = binding.bottomSheet.getRoot().getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.bottomSheet.getRoot().setLayoutParams(params);
    }

    /**
     * Clears the details, sizes the sheet to 70% of the screen, marks it dismissable, shows search
     * and list, and expands it.
     */
    private void expandSheet() {
        resetSheet();
        setSheetHalfHeight();
        bottomSheetBehavior.setDismissable(true);
        binding.bottomSheet.searchView.setVisibility(View.VISIBLE);
        binding.bottomSheet.recyclerView.setVisibility(View.VISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        sheetExpanded = true;
    }

    private void showMethodDetails(int id) {
        // Details mode hides the list and search, wraps the sheet to its content, and turns
        // dismissable off.
        hideMapControls();
        setSheetWrapHeight();
        bottomSheetBehavior.setDismissable(false);

        // The lookup uses the adapter's full list, so items hidden by the current filter are still
        // found.
        DeliveryMethod method = adapter.findMethodById(id);

        LinearLayout attrs = binding.bottomSheet.attributesContainer;
        attrs.removeAllViews();

        binding.bottomSheet.titleTv.setText(method.getTitle());

        if (method.getLabel() != null) {
            binding.bottomSheet.descriptionTv.setVisibility(View.VISIBLE);
            binding.bottomSheet.descriptionTv.setText(method.getLabel());
        } else {
            binding.bottomSheet.descriptionTv.setVisibility(View.GONE);
        }

        // The button reads as back in list mode and as close when details were opened from a
        // marker.
        if (sheetExpanded) {
            binding.bottomSheet.backBtn.setText("назад");
        } else {
            binding.bottomSheet.backBtn.setText("закрыть");
        }

        if (CommonUtils.isNotEmptyArray(method.getAttributes())) {
            attrs.setVisibility(View.VISIBLE);
            for (DeliveryMethodAttribute attribute : method.getAttributes()) {
                View view = getLayoutInflater().inflate(R.layout.list_item_delivery_method_attribute, attrs, false);
                TextView titleTv = view.findViewById(R.id.title);
                TextView descriptionTv = view.findViewById(R.id.description);
                titleTv.setText(attribute.getTitle());
                descriptionTv.setText(attribute.getValue());
                attrs.addView(view);
            }
        } else {
            // INVISIBLE rather than GONE keeps the container's space in the layout.
            attrs.setVisibility(View.INVISIBLE);
        }

        // The listener is replaced on each call, so select always applies the item shown last.
        binding.bottomSheet.selectBtn.setOnClickListener(v -> onAttributeSelected(id, v));

        binding.bottomSheet.deliveryDetailsView.setVisibility(View.VISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            listener = (DeliveryMethodMapListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement DeliveryMethodMapListener");
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Tags are set only in onMapReady. A marker without one is still highlighted but opens no
        // details.
        Integer id = (Integer) marker.getTag();
        if (id != null) {
            showMethodDetails(id);
        }
        // Restores the previously selected marker and highlights the tapped one.
        if (selectedMarker != null) {
            selectedMarker.setIcon(BitmapDescriptorFactory.defaultMarker(45.0F));
            selectedMarker.setZIndex(0.0F);
        }
        marker.setIcon(BitmapDescriptorFactory.defaultMarker(207.0F));
        marker.setZIndex(1.0F);
        selectedMarker = marker;
        // Returning true consumes the tap, so the Maps default of centring the camera and opening
        // an info window does not happen.
        return true;
    }

    private void enableMyLocation() {
        // Without the permission, it requests it through PermissionUtils with request code 424.
        // With the permission but no map yet, nothing happens.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            if (googleMap != null) {
                googleMap.setMyLocationEnabled(true);
            }
        } else {
            PermissionUtils.requestPermission(requireActivity(), 424, Manifest.permission.ACCESS_FINE_LOCATION, true);
        }
    }

    private void hideMapControls() {
        binding.bottomSheet.recyclerView.setVisibility(View.GONE);
        binding.bottomSheet.searchView.setVisibility(View.GONE);
    }

    /**
     * Returns true when it collapses the sheet, which triggers the collapse callback's reset.
     * Returns false when the sheet was already collapsed, so the activity pops the back stack
     * instead.
     */
    public boolean collapseSheet() {
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return true;
        } else
            return false;
    }

    @Override
    public void onItemClick(Integer methodId) {
        // The keyboard is hidden first, because the details replace the search field.
        hideKeyboard();
        showMethodDetails(methodId);
    }
}
