/*
 * Binds pages of review comments into a RecyclerView list. The paging library supplies the items,
 * and ReviewComment.DIFF_CALLBACK decides which rows changed between pages. Each row is inflated
 * from ItemReviewCommentBinding and shows author, date and text. A position whose item is still
 * null goes to bindEmpty instead of bind.
 */
package kz.prividex.mobile.view.reviews.details;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemReviewCommentBinding;

import kz.prividex.mobile.model.entities.ReviewComment;

public class CommentAdapter extends PagedListAdapter<ReviewComment, CommentAdapter.CommentViewHolder> {

    /**
     * Created lazily from the first parent's context and reused for every later row.
     */
    private LayoutInflater inflater;

    CommentAdapter() {
        super(ReviewComment.DIFF_CALLBACK);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        // getItem returns null for a position whose data is not loaded yet, so both branches are
        // needed.
        ReviewComment reviewComment = getItem(position);
        if (reviewComment != null) {
            holder.bind(reviewComment);
        } else {
            holder.bindEmpty();
        }
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves adding the row to its parent to the
        // RecyclerView.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ItemReviewCommentBinding binding = ItemReviewCommentBinding.inflate(inflater, parent, false);
        return new CommentViewHolder(binding);
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        ItemReviewCommentBinding binding;

        CommentViewHolder(ItemReviewCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Only calls invalidate on each view; their text is left as it is until bind runs for a
         * loaded item.
         */
        void bindEmpty() {
            binding.author.invalidate();
            binding.date.invalidate();
            binding.text.invalidate();
        }

        /**
         * Each of the three fields is overwritten on every bind, so a recycled row shows none of
         * its previous comment.
         */
        void bind(ReviewComment reviewComment) {
            binding.author.setText(reviewComment.getName());
            binding.date.setText(reviewComment.getDate());
            binding.text.setText(reviewComment.getText());
        }
    }
}
