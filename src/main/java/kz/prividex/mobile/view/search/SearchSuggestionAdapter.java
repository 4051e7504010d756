/*
 * Binds suggestion rows for the search list. Each row shows a suggestion's value and passes that
 * value to the SuggestionClickListener when tapped. setSuggestions and clearSuggestions each
 * replace the whole list and then refresh every row, and a list that was never set counts as zero
 * rows.
 */
package kz.prividex.mobile.view.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.SearchSuggestionItemBinding;

import java.util.ArrayList;
import java.util.List;

import kz.prividex.mobile.model.entities.SearchSuggestion;

class SearchSuggestionAdapter extends RecyclerView.Adapter<SearchSuggestionAdapter.SuggestionViewHolder> {
    static class SuggestionViewHolder extends RecyclerView.ViewHolder {
        SearchSuggestionItemBinding binding;

        SuggestionViewHolder(SearchSuggestionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Receives the value of the tapped suggestion, not the suggestion object.
     */
    interface SuggestionClickListener {
        void onSuggestionClick(String query);
    }

    private final SearchSuggestionAdapter.SuggestionClickListener clickListener;
    /**
     * Null until the first set call; getItemCount treats null as empty.
     */
    private List<SearchSuggestion> suggestions;

    SearchSuggestionAdapter(SearchSuggestionAdapter.SuggestionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    void clearSuggestions() {
        // Uses an empty list rather than null, so getItemCount returns 0.
        suggestions = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final SuggestionViewHolder holder, final int position) {
        // position always lies within getItemCount, which is the current list size.
        final SearchSuggestion suggestion = suggestions.get(position);

        holder.binding.suggestionText.setText(suggestion.getValue());
        // The listener is set again on every bind because holders are recycled; it captures the
        // suggestion for this position.
        holder.binding.suggestionText.setOnClickListener(v -> onItemClick(suggestion, v));
    }

    @NonNull
    @Override
    public SearchSuggestionAdapter.SuggestionViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final SearchSuggestionItemBinding binding = SearchSuggestionItemBinding.inflate(inflater, parent, false);
        return new SuggestionViewHolder(binding);
    }

    void setSuggestions(List<SearchSuggestion> suggestions) {
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    private void onItemClick(SearchSuggestion suggestedValue, View sender) {
        clickListener.onSuggestionClick(suggestedValue.getValue());
    }

    @Override
    public int getItemCount() {
        return suggestions == null ? 0 : suggestions.size();
    }

}
