/*
 * Shows Country names in a RecyclerView and reports the tapped one to a CountrySelectListener. The
 * given list is used as it is and read by position; a null list shows zero rows.
 */
package kz.prividex.mobile.view.address.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.AddressCountryItemBinding;

import java.util.List;

import kz.prividex.mobile.model.entities.Country;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder>
{
    private final CountrySelectListener listener;
    private final List<Country> countries;

    CountryAdapter(CountrySelectListener listener, List<Country> countries)
    {
        this.countries = countries;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position)
    {
        holder.bind(countries.get(position));
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        AddressCountryItemBinding binding = AddressCountryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CountryViewHolder(binding);
    }

    @Override
    public int getItemCount()
    {
        // A null list yields no rows rather than an exception.
        return countries != null ? countries.size() : 0;
    }

    interface CountrySelectListener
    {
        public void onCountrySelected(Country country);
    }

    class CountryViewHolder extends RecyclerView.ViewHolder
    {
        AddressCountryItemBinding binding;

        CountryViewHolder(AddressCountryItemBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onItemClick(Country country, View view)
        {
            // Without a listener, taps are ignored.
            if (listener != null) {
                listener.onCountrySelected(country);
            }
        }

        void bind(final Country country)
        {
            binding.countryName.setText(country.getName());
            // The click listener is set again on every bind because holders are recycled, and it
            // captures the country at this position.
            binding.countryName.setOnClickListener(view -> onItemClick(country, view));
        }
    }

}
