/*
 * Binds Address items to row views for the address list and forwards edit, delete and select taps
 * to an AddressActionListener. It keeps its own list, refilled wholesale by setAddresses and
 * shrunk one item at a time by removeAddress, which notifies only the removed position. The
 * pickMode flag, fixed at construction, decides whether each row offers a select button or a
 * delete button.
 */
package kz.prividex.mobile.view.address.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import util.TextHelper;

import ui.binding.ListItemAddressBinding;

import java.util.ArrayList;
import java.util.List;

import kz.prividex.mobile.model.entities.Address;

class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder> {

    /**
     * The adapter's own list; items from callers are copied into it, and the callers' lists are
     * not kept.
     */
    private final List<Address> addresses = new ArrayList<>();

    private final Boolean pickMode;
    private final AddressActionListener listener;

    AddressListAdapter(Boolean pickMode, AddressActionListener listener) {
        this.pickMode = pickMode;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AddressViewHolder viewHolder, int position) {
        Address address = addresses.get(position);
        // A null entry leaves the row's previous text and listeners in place and only requests a
        // redraw.
        if (address != null) {
            viewHolder.bind(address);
        } else {
            viewHolder.bindEmpty();
        }
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ListItemAddressBinding itemBinding = ListItemAddressBinding.inflate(inflater, parent, false);
        return new AddressViewHolder(itemBinding);
    }

    /**
     * Matches by id value through equals and removes only the first match; an unknown id changes
     * nothing.
     */
    void removeAddress(Long addressId) {
        Address item = null;
        for (Address address : addresses) {
            if (address.getId().equals(addressId)) {
                item = address;
                break;
            }
        }
        if (item != null) {
            // The position is taken before removal so notifyItemRemoved animates the right row.
            int pos = addresses.indexOf(item);
            addresses.remove(item);
            notifyItemRemoved(pos);
        }
    }

    protected void setAddresses(List<Address> addresses) {
        // Clears and copies rather than keeping the given list, so removeAddress can later shrink
        // it even when the source list is fixed-size.
        this.addresses.clear();
        this.addresses.addAll(addresses);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (addresses != null) {
            return addresses.size();
        }
        return 0;
    }

    interface AddressActionListener {
        void onDeleteClicked(Long addressId);

        void onSelectClicked(Address address);

        void onEditClicked(Address address);
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        ListItemAddressBinding binding;

        AddressViewHolder(ListItemAddressBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        void bindEmpty() {
            binding.addressText.invalidate();
            binding.deleteBtn.invalidate();
            binding.editBtn.invalidate();
            binding.selectBtn.invalidate();
        }

        void bind(Address address) {
            binding.addressText.setText(TextHelper.fromHtmlText(address.getFullView()));
            // Edit is wired in both modes.
            binding.editBtn.setOnClickListener(v -> onEditClick(address, v));

            // pickMode never changes for an adapter, so recycled holders always take this same
            // branch and the visibility set here never needs resetting.
            if (pickMode) {
                binding.deleteBtn.setVisibility(View.GONE);
                binding.selectBtn.setVisibility(View.VISIBLE);
                binding.selectBtn.setOnClickListener(v -> onSelectClick(address, v));
            } else {
                // Outside pick mode, the buttons keep the visibility given by the layout.
                binding.deleteBtn.setOnClickListener(v -> onDeleteClick(address, v));
            }
        }

        private void onEditClick(Address address, View v) {
            listener.onEditClicked(address);
        }

        private void onSelectClick(Address address, View v) {
            listener.onSelectClicked(address);
        }

        private void onDeleteClick(Address address, View v) {
            listener.onDeleteClicked(address.getId());
        }
    }
}
