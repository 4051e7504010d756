/*
 * Lists location suggestions in a RecyclerView: one row per UserLocation, showing its title and a
 * subtitle built from its parent locations. setLocations replaces the whole list and redraws it,
 * and a tap on a row goes to the LocationSelectListener given at construction.
 */
package kz.prividex.mobile.view.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.LocationSuggestionItemBinding;

import java.util.Arrays;
import java.util.List;

import kz.prividex.mobile.model.entities.UserLocation;

import util.CommonUtils;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationViewHolder> {
    private final LocationSelectListener listener;
    private List<UserLocation> locations;
    /**
     * Created lazily from the first parent's context and reused for every later row.
     */
    private LayoutInflater inflater;

    LocationAdapter(LocationSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, int position) {
        holder.bind(locations.get(position));
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new LocationViewHolder(LocationSuggestionItemBinding.inflate(inflater, parent, false));
    }

    void setLocations(UserLocation[] locations) {
        // Arrays.asList wraps the array without copying it. The full refresh then redraws every
        // row for the new result set.
        this.locations = Arrays.asList(locations);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Until setLocations is first called, the list is null and the adapter reports zero rows.
        return locations != null ? locations.size() : 0;
    }

    interface LocationSelectListener {
        void onLocationSelected(UserLocation userLocation);
    }

    class LocationViewHolder extends RecyclerView.ViewHolder {
        LocationSuggestionItemBinding binding;

        LocationViewHolder(LocationSuggestionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The view argument is not used. With a null listener, taps do nothing.
         */
        private void onItemClick(UserLocation location, View view) {
            if (listener != null) {
                listener.onLocationSelected(location);
            }
        }

        void bind(UserLocation location) {
            this.binding.locationTitle.setText(location.getTitle());

            if (CommonUtils.isNotEmptyArray(location.getParents())) {
                StringBuilder subtitle = new StringBuilder();
                for (UserLocation parent : location.getParents()) {
                    subtitle.append(parent.getTitle());
                    subtitle.append(", ");
                }
                // Drops the trailing ", " the loop leaves behind: parents titled A and B build "A,
                // B, ", which becomes "A, B".
                subtitle.delete(subtitle.length() - 2, subtitle.length());
                binding.locationSubtitle.setText(subtitle.toString());
            } else {
                // Cleared explicitly because a recycled row would otherwise keep the previous
                // location's subtitle.
                binding.locationSubtitle.setText("");
            }

            // The click listener is set again on every bind, so a recycled row reports the
            // location it now shows.
            binding.getRoot().setOnClickListener(v -> onItemClick(location, v));
        }
    }
}
