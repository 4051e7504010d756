/*
 * Binds a list of title strings to rows inflated from CollectionNameSuggestionBinding, and passes
 * a row tap to OnSuggestionClickListener with that row's title. The adapter keeps the list
 * reference it is given, so changes made to that list appear only after the caller notifies the
 * adapter.
 */
package app.favorite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.CollectionNameSuggestionBinding;

import java.util.List;

/**
 * Lists suggested collection titles; tapping a row reports its title.
 */
class SuggestionsAdapter extends RecyclerView.Adapter<SuggestionsAdapter.SuggestionViewHolder> {
    private final List<String> suggestions;
    private final OnSuggestionClickListener listener;

    /**
     * Both arguments may be null: a null list gives zero rows, and a null listener turns taps into
     * no-ops.
     */
    SuggestionsAdapter(List<String> suggestions, OnSuggestionClickListener listener) {
        this.suggestions = suggestions;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are made for it.
        return new SuggestionViewHolder(
                CollectionNameSuggestionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestionViewHolder holder, int position) {
        String title = suggestions.get(position);
        holder.binding.suggestionText.setText(title);
        // Rebound on every bind, so a recycled row reports the title it now shows.
        holder.binding.getRoot().setOnClickListener(v -> onItemClick(title, v));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to call get on it.
        return suggestions != null ? suggestions.size() : 0;
    }

    private void onItemClick(String title, View view) {
        // With no listener the tap is dropped and no error is raised.
        if (listener != null) {
            listener.onSuggestionClick(title);
        }
    }

    /**
     * Keeps the binding so onBindViewHolder reaches the text view directly.
     */
    static class SuggestionViewHolder extends RecyclerView.ViewHolder {
        CollectionNameSuggestionBinding binding;

        SuggestionViewHolder(@NonNull CollectionNameSuggestionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    interface OnSuggestionClickListener {
        void onSuggestionClick(String title);
    }
}
