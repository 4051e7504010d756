/*
 * Lists the user's saved addresses and lets them add, edit or delete one. When started with the
 * int extra "requestCode" equal to 1, it instead lets them pick one and return it. The view model
 * loads addresses into a LiveData that showAddresses hands to the adapter. A deletion confirmed in
 * a dialog comes back as a deleted id, which removeAddress drops from the adapter. The editor
 * opens through an ActivityResultLauncher, and a RESULT_OK result, pull-to-refresh or the
 * stub-content callback reloads the whole list.
 */
package kz.prividex.mobile.view.address.list;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import ui.binding.AddressListBinding;

import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.Address;
import kz.prividex.mobile.view.address.edit.AddressEditActivity2;
import kz.prividex.mobile.view.base.BaseMVVMActivity;

public class AddressListActivity extends BaseMVVMActivity<AddressListViewModel> implements AddressListAdapter.AddressActionListener {
    private AddressListAdapter adapter;
    private AddressListViewModel viewModel;
    private ActivityResultLauncher<Intent> editLauncher;

    private AddressListBinding binding;
    /**
     * Read by setupList when the adapter is built, so it must be settled before that call.
     */
    private Boolean selectMode = Boolean.FALSE;

    /**
     * Any other result code, such as a cancelled editor, leaves the list as it is.
     */
    private void onEditorResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            viewModel.loadAddresses();
        }
    }

    private void setupList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new AddressListAdapter(selectMode, this);
        binding.recyclerView.setAdapter(adapter);
        binding.swipeContainer.setOnRefreshListener(this::onRefresh);
    }

    /**
     * A null id opens the editor for a new address; otherwise the id is passed as a Long extra.
     */
    private void openEditor(Long addressId) {
        // The launcher is registered at the end of onCreate, so a call made before that does
        // nothing.
        if (editLauncher != null) {
            Intent intent = new Intent(this, AddressEditActivity2.class);
            if (addressId != null) {
                intent.putExtra("key_address_id", addressId);
            }
            editLauncher.launch(intent);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also stops the pull-to-refresh spinner, so a reload started by swiping ends its
        // indicator together with the loading state.
        binding.swipeContainer.setRefreshing(false);
    }

    @Override
    public void showStubContent() {
        super.showStubContent();
        // Reloads the addresses after the base class has shown its stub content.
        viewModel.loadAddresses();
    }

    @Override
    public void showNoInternet() {
        super.showNoInternet();
        // The list is hidden here and made visible again by showAddresses on the next successful
        // load.
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onSelectClicked(Address address) {
        Intent resultIntent = new Intent();
        // The id goes back as a String under the same key that the editor receives as a Long, so
        // the caller must read it as a String.
        resultIntent.putExtra("key_address_id", String.valueOf(address.getId()));
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddressListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setContainer(binding.loadingView);
        setStateView(binding.noInternetView);
        setupActionBar();
        setTitle(getString(R.string.address_list_title));

        viewModel = new ViewModelProvider(this).get(AddressListViewModel.class);
        observeViewModel(viewModel);

        // Select mode is on only for the value 1; a missing extra yields -1.
        if (getIntent().getIntExtra("requestCode", -1) == 1) {
            selectMode = true;
        }
        // Must follow the select-mode check because the adapter copies the flag when it is built.
        setupList();

        viewModel.getAddresses().observe(this, this::showAddresses);
        viewModel.loadAddresses();

        viewModel.getDeletedId().observe(this, this::removeAddress);
        // Registered during onCreate, since the Activity Result API requires registration before
        // the activity is started.
        editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onEditorResult);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_address_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add action opens an empty editor; every item, including this one, still falls
        // through to super.
        if (item.getItemId() == R.id.action_add) {
            openEditor(null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDeleteClicked(Long addressId) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.address_delete_confirm_text))
                .setPositiveButton(getString(R.string.address_delete_title),
                        (dialog, id) -> confirmDelete(addressId, dialog, id))
                .setNegativeButton(getString(R.string.address_cancel_title),
                        AddressListActivity::cancelDeleteDialog).create().show();
    }

    public void showAddresses(List<Address> addresses) {
        adapter.setAddresses(addresses);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // An empty list swaps the list area for the empty-state view and wires its add button. A
        // non-empty one restores the list and unhooks the button.
        if (addresses.size() == 0) {
            binding.addNewAddressBtn.setOnClickListener(this::onEmptyAddClick);
            binding.swipeContainer.setVisibility(View.GONE);
            binding.noAddressesView.setVisibility(View.VISIBLE);
        } else {
            binding.addNewAddressBtn.setOnClickListener(null);
            binding.swipeContainer.setVisibility(View.VISIBLE);
            binding.noAddressesView.setVisibility(View.GONE);
        }
    }

    private void onRefresh() {
        viewModel.loadAddresses();
    }

    private void confirmDelete(Long addressId, DialogInterface dialog, int id) {
        // Only asks the view model; the row is removed once the deleted id comes back through its
        // LiveData.
        viewModel.deleteAddress(addressId);
    }

    private static void cancelDeleteDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    private void onEmptyAddClick(View view) {
        openEditor(null);
    }

    @Override
    public void showFieldError(String fieldName, String message) {
        // The field name is ignored, and every field error appears as a short toast.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEditClicked(Address address) {
        openEditor(address.getId());
    }

    public void removeAddress(Long deletedId) {
        adapter.removeAddress(deletedId);
    }
}
