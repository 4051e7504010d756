/*
 * Supplies the footer row that a Paging adapter shows below its items. LoadStateAdapter asks
 * displayLoadStateAsItem about each load state and shows one row only while it returns true,
 * building that row through onCreateViewHolder.
 */
package loadstate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.LoaderItemBinding;

/**
 * The footer of a paged list: a progress row while the next page loads, nothing otherwise.
 */
public class PagingLoadStateAdapter extends LoadStateAdapter<PagingLoadStateAdapter.LoaderViewHolder> {

    @Override
    public boolean displayLoadStateAsItem(@NonNull LoadState loadState) {
        // Error and NotLoading states give no row, so a failed page shows nothing in this footer.
        return loadState instanceof LoadState.Loading;
    }

    @NonNull
    @Override
    public LoaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, @NonNull LoadState loadState) {
        return new LoaderViewHolder(LoaderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * The progress row looks the same for every state, so there is nothing to bind.
     */
    @Override
    public void onBindViewHolder(@NonNull LoaderViewHolder holder, @NonNull LoadState loadState) {
    }

    public static class LoaderViewHolder extends RecyclerView.ViewHolder {

        LoaderViewHolder(LoaderItemBinding binding) {
            super(binding.getRoot());
        }
    }
}
