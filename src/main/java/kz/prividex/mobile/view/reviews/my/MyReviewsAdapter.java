/*
 * Binds paged Review items to rows showing product name, date, rating, photos, status and text,
 * and appends one loading footer row while a further page is loading. setState, showFooter,
 * getItemCount and getItemViewType share the state field: the footer is the last row whenever the
 * state is non-null and not DONE. Taps on the product name, a photo or the whole row reach
 * MyReviewsAdapterListener as ids and positions, not as Review objects.
 */
package kz.prividex.mobile.view.reviews.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ReviewPhotoAdapter;

import ui.binding.LoaderItemBinding;
import ui.binding.MyReviewItemBinding;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.Review;

import util.ListState;
import util.TextHelper;

class MyReviewsAdapter extends PagedListAdapter<Review, RecyclerView.ViewHolder> {

    /**
     * Photo taps carry only the tapped index and the review id, so the listener has to look up the
     * URLs itself.
     */
    interface MyReviewsAdapterListener {
        void onProductClick(Long productId);

        void onReviewClick(long id);

        void onPhotoClick(int position, long reviewId);
    }

    private final MyReviewsAdapterListener listener;

    /**
     * Null until the first setState call.
     */
    private ListState state;

    MyReviewsAdapter(MyReviewsAdapterListener listener) {
        super(Review.DIFF_CALLBACK);
        this.listener = listener;
    }

    /**
     * hadFooter and hasFooter hold the footer's visibility before and after the change. Only a
     * visibility flip, or a new state while the footer stays shown, reaches the RecyclerView.
     */
    void setState(ListState state) {
        ListState prevState = MyReviewsAdapter.this.state;
        boolean hadFooter = showFooter();
        MyReviewsAdapter.this.state = state;
        boolean hasFooter = showFooter();
        // Example with 10 reviews: going from null to LOADING inserts the footer at position 10,
        // and going from LOADING to DONE removes it from position 10.
        if (hadFooter != hasFooter) {
            if (hadFooter) {
                notifyItemRemoved(super.getItemCount());
            } else {
                notifyItemInserted(super.getItemCount());
            }
        } else if (hasFooter && prevState != state) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // 1 is a review item, anything else is the loading footer
        if (viewType == 1) {
            MyReviewItemBinding binding = MyReviewItemBinding.inflate(inflater, parent, false);
            return new MyReviewViewHolder(binding);
        } else {
            LoaderItemBinding binding = LoaderItemBinding.inflate(inflater, parent, false);
            return new MyReviewsLoadingViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer rows need no binding. A null item, from a page not loaded yet, is not bound.
        if (holder instanceof MyReviewViewHolder) {
            Review review = getItem(position);
            MyReviewViewHolder reviewHolder = (MyReviewViewHolder) holder;

            if (review != null) {
                reviewHolder.bind(review);
            }
        }
    }

    class MyReviewViewHolder extends RecyclerView.ViewHolder {
        MyReviewItemBinding binding;

        MyReviewViewHolder(MyReviewItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }

        void bind(Review review) {
            // A blank product name falls back to the generic review title.
            if (!TextHelper.isBlank(review.getProductName())) {
                binding.productName.setText(review.getProductName());
            } else {
                binding.productName.setText(R.string.review_singular_title);
            }

            // onProductClick ignores the tap when the review has no product id.
            binding.productName.setOnClickListener(view -> onProductClick(review, view));

            binding.reviewDate.setText(review.getDate());

            // Without a rating, both the rating bar and its title are hidden.
            if (review.getRate() != null) {
                binding.markViewTitle.setVisibility(View.VISIBLE);
                binding.ratingBar.setVisibility(View.VISIBLE);
                binding.ratingBar.setRating(review.getRate());
            } else {
                binding.markViewTitle.setVisibility(View.GONE);
                binding.ratingBar.setVisibility(View.GONE);
            }

            // Without photos the grid is hidden, and any adapter or listener set by an earlier
            // bind stays on the hidden grid.
            if (review.getPhotos() != null) {
                binding.photosGrid.setVisibility(View.VISIBLE);
                binding.photosGrid.setAdapter(new ReviewPhotoAdapter(review.getPhotos(), itemView.getContext()));
                binding.photosGrid.setOnItemClickListener((parent, view, position, id) -> onPhotoClick(review, parent, view, position, id));
            } else {
                binding.photosGrid.setVisibility(View.GONE);
            }

            // Only these three statuses set text. Any other status keeps the text this view
            // already had.
            switch (review.getStatus()) {
                case "NOT_PUBLISHED":
                    binding.reviewStatus.setText(R.string.review_status_not_published);
                    break;

                case "MODERATION":
                    binding.reviewStatus.setText(R.string.review_status_moderation);
                    break;

                case "PUBLISHED":
                    binding.reviewStatus.setText(R.string.review_status_published);
                    break;
            }

            binding.reviewText.setText(review.getText());

            // A tap anywhere on the row opens the review by its id.
            binding.getRootView().setOnClickListener(view -> onCardClick(review, view));
        }

        private void onProductClick(Review review, View view) {
            if (listener != null && review.getIdProduce() != null) {
                listener.onProductClick(review.getIdProduce());
            }
        }

        private void onPhotoClick(Review review, AdapterView<?> parent, View view, int position, long id) {
            if (listener != null) {
                listener.onPhotoClick(position, review.getId());
            }
        }

        private void onCardClick(Review review, View view) {
            if (listener != null) {
                listener.onReviewClick(review.getId());
            }
        }
    }

    static class MyReviewsLoadingViewHolder extends RecyclerView.ViewHolder {

        MyReviewsLoadingViewHolder(@NonNull LoaderItemBinding binding) {
            super(binding.getRoot());
        }
    }

    private boolean showFooter() {
        return state != null && state != ListState.DONE;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (showFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // While the footer is shown, it is the last row and has type 0. Every other row is a
        // review with type 1.
        if (showFooter() && position == getItemCount() - 1) {
            return 0;
        } else {
            return 1;
        }
    }
}
