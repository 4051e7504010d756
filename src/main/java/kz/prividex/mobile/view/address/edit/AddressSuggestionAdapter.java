/*
 * Shows address search suggestions in a RecyclerView, one row per AddressSearchResult array, and
 * reports a tapped row back through SuggestionListener. Each holder renders the array's last
 * element as a primary line. It then builds a comma-joined secondary line from the first non-blank
 * post found from the end, followed by the remaining titles. The LayoutInflater is created once in
 * onCreateViewHolder and reused by bind, so binding relies on view creation having run first.
 * Until clear or setSuggestions is called, the list is null and the adapter reports no rows.
 */
package kz.prividex.mobile.view.address.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import util.CommonUtils;
import util.TextHelper;

import ui.binding.AddressSuggestionContainerBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.AddressSearchResult;

public class AddressSuggestionAdapter extends RecyclerView.Adapter<AddressSuggestionAdapter.SuggestionViewHolder> {
    private final SuggestionListener listener;
    /**
     * Each element holds one suggestion's parts; the field is null until first set, which
     * getItemCount treats as zero rows.
     */
    private List<AddressSearchResult[]> suggestions;

    /**
     * Shared by onCreateViewHolder and every holder's bind; it is taken from the context of the
     * first parent seen.
     */
    private LayoutInflater inflater;

    AddressSuggestionAdapter(SuggestionListener listener) {
        this.listener = listener;
    }

    void clear() {
        // A new mutable empty list replaces whatever was held, including a fixed-size one from
        // setSuggestions.
        suggestions = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position) {
        holder.bind(suggestions.get(position));
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        AddressSuggestionContainerBinding binding = AddressSuggestionContainerBinding.inflate(inflater, parent, false);
        return new SuggestionViewHolder(binding);
    }

    /**
     * Replaces the whole list. Arrays.asList gives a fixed-size list backed by the given array.
     * The searchField argument is not read here.
     */
    void setSuggestions(AddressSearchResult[][] suggestions, String searchField) {
        this.suggestions = Arrays.asList(suggestions);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (suggestions != null) {
            return suggestions.size();
        }
        return 0;
    }

    interface SuggestionListener {
        void onSuggestionSelected(List<AddressSearchResult> parts, String post);
    }

    class SuggestionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Post of the bound row, recomputed on every bind and read when the row is tapped; it
         * stays null when no part has a non-blank post.
         */
        String selectedPost;

        AddressSuggestionContainerBinding binding;

        SuggestionViewHolder(AddressSuggestionContainerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(AddressSearchResult[] parts) {
            // Works on a reversed copy so the parts array keeps its order; for example, parts [A,
            // B, C] give partList [C, B, A].
            List<AddressSearchResult> partList = new ArrayList<>(Arrays.asList(parts));
            Collections.reverse(partList);

            // Recycled holders still carry the previous row's views, so these are removed and the
            // post reset before anything is added.
            binding.suggestionContainer.removeAllViews();
            selectedPost = null;

            // With no parts, the row is left with no child views.
            if (!CommonUtils.isNotEmptyArray(parts)) {
                return;
            }

            TextView primary = (TextView) inflater.inflate(R.layout.list_item_address_suggestion_part, binding.suggestionContainer, false);
            primary.setText(partList.get(0).getTitle());
            binding.suggestionContainer.addView(primary);

            // Example: parts [A, B with post "P", C] where C's post is blank give "P," then " B,"
            // and " A,", which is "P, B, A," before the trailing comma is cut.
            StringBuilder secondary = new StringBuilder();
            // Only the first part from the end with a non-blank post contributes; break stops the
            // search there.
            for (AddressSearchResult part : partList) {
                if (!TextHelper.isBlank(part.getPost())) {
                    selectedPost = part.getPost();
                    secondary.append(selectedPost);
                    secondary.append(",");
                    break;
                }
            }
            // Titles of every part except the primary one follow, in reversed order.
            if (parts.length > 1) {
                for (int i = 1; i < partList.size(); i++) {
                    secondary.append(" ");
                    secondary.append(partList.get(i).getTitle());
                    secondary.append(",");
                }
            }

            // Empty only for a single part without a post, in which case no secondary line is
            // shown.
            if (secondary.length() > 0) {
                // Drops the trailing comma left by the last append.
                secondary.replace(secondary.length() - 1, secondary.length(), "");
                TextView secondaryText = (TextView) inflater.inflate(R.layout.list_item_address_suggestion_part_secondary,
                        binding.suggestionContainer, false);
                secondaryText.setText(secondary.toString());
                binding.suggestionContainer.addView(secondaryText);
            }

            // The lambda captures this row's reversed list, so each rebind installs a new listener
            // for its own data.
            binding.suggestionContainer.setOnClickListener(v -> onItemClick(partList, v));
        }

        private void onItemClick(List<AddressSearchResult> partList, View v) {
            if (listener != null) {
                // Reverses a copy back, so the listener receives the parts in the original array
                // order while the list held by the click lambda stays reversed for later taps.
                List<AddressSearchResult> ordered = new ArrayList<>(partList);
                Collections.reverse(ordered);
                listener.onSuggestionSelected(ordered, selectedPost);
            }
        }
    }
}
