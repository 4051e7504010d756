/*
 * Binds paged Review items to card rows and adds one loading footer row after them while a further
 * page is loading. The activity pushes ListState values in through setState. getItemCount and
 * getItemViewType both read that state to size the list and place the footer, and setState
 * notifies the RecyclerView of each change. Each card binds the avatar, text, three counters and a
 * photo grid. Card and photo taps go to ReviewsAdapterListener, which the hosting activity
 * implements.
 */
package kz.prividex.mobile.view.reviews.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ReviewPhotoAdapter;

import ui.binding.LoaderItemBinding;
import ui.binding.ReviewItemBinding;

import image.ImageLoader;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.Review;

import util.ListState;

class ReviewsAdapter extends PagedListAdapter<Review, RecyclerView.ViewHolder> {

    /**
     * Card taps pass the whole Review. Photo taps pass the big image URL of every photo in the
     * review, together with the tapped index.
     */
    interface ReviewsAdapterListener {
        void onReviewClick(Review review);

        void onOpenGallery(String[] images, int position);
    }

    private final ReviewsAdapterListener listener;

    /**
     * Null until the first setState. Null and DONE hide the footer, and any other value shows it.
     */
    private ListState state;

    ReviewsAdapter(ReviewsAdapterListener listener) {
        super(Review.DIFF_CALLBACK);
        this.listener = listener;
    }

    /**
     * hadFooter and hasFooter hold the footer's visibility before and after the change. Only a flip
     * in visibility, or a new state while the footer stays shown, reaches the RecyclerView.
     * Setting the same state twice does nothing.
     */
    void setState(ListState state) {
        ListState prevState = ReviewsAdapter.this.state;
        boolean hadFooter = showFooter();
        ReviewsAdapter.this.state = state;
        boolean hasFooter = showFooter();
        // Example with 20 loaded reviews: going from null to LOADING shows the footer and inserts
        // position 20, and going from LOADING to DONE hides it and removes position 20.
        // super.getItemCount() counts reviews only, which is exactly the footer's position.
        if (hadFooter != hasFooter) {
            if (hadFooter) {
                notifyItemRemoved(super.getItemCount());
            } else {
                notifyItemInserted(super.getItemCount());
            }
        } else if (hasFooter && prevState != state) {
            // The footer stays shown here, and getItemCount() - 1 is its position, so only the
            // footer row is rebound.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // 1 is a review item, anything else is the loading footer
        if (viewType == 1) {
            ReviewItemBinding binding = ReviewItemBinding.inflate(inflater, parent, false);
            return new ReviewsViewHolder(binding);
        } else {
            LoaderItemBinding binding = LoaderItemBinding.inflate(inflater, parent, false);
            return new ReviewsLoadingViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders carry no data and need no binding.
        if (holder instanceof ReviewsViewHolder) {
            Review review = getItem(position);
            ReviewsViewHolder reviewHolder = (ReviewsViewHolder) holder;

            // getItem returns null for a position whose page is not loaded yet, and such a row
            // only gets clearImages.
            if (review != null) {
                reviewHolder.bind(review);
            } else {
                reviewHolder.clearImages();
            }
        }
    }

    class ReviewsViewHolder extends RecyclerView.ViewHolder {
        private final ReviewItemBinding binding;

        ReviewsViewHolder(@NonNull ReviewItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onCardClick(Review review, View view) {
            ReviewsAdapter.this.listener.onReviewClick(review);
        }

        private void onPhotoClick(Review review, AdapterView<?> parent, View view, int position, long id) {
            // The URLs are built from each photo's big URL in list order, so the grid position
            // indexes the same photo. This handler is only attached when getPhotos() is non-null.
            String[] urls = new String[review.getPhotos().size()];

            for (int i = 0; i < review.getPhotos().size(); i++) {
                urls[i] = review.getPhotos().get(i).getBig();
            }

            if (ReviewsAdapter.this.listener != null) {
                ReviewsAdapter.this.listener.onOpenGallery(urls, position);
            }
        }

        void clearImages() {
            // Only calls invalidate on each view, which requests a redraw. No text, image or
            // listener is changed.
            binding.cardView.invalidate();
            binding.reviewerName.invalidate();
            binding.reviewDate.invalidate();
            binding.ratingBar.invalidate();
            binding.reviewText.invalidate();
            binding.reviewStatusBar.commentCount.invalidate();
            binding.reviewStatusBar.positiveMarkCount.invalidate();
            binding.reviewStatusBar.negativeMarkCount.invalidate();
            binding.userImage.invalidate();
        }

        void bind(Review review) {
            // The listeners capture this review, and rebinding a recycled holder replaces them, so
            // a tap reports the row's current review.
            binding.cardView.setOnClickListener(view -> onCardClick(review, view));

            // The avatar is sized to 40 by 40, with no_photo as its placeholder.
            ImageLoader.with(itemView.getContext())
                    .load(review.getAvatar())
                    .placeholder(R.drawable.no_photo)
                    .override(40, 40)
                    .into(binding.userImage);

            binding.reviewerName.setText(review.getName());
            binding.reviewDate.setText(review.getDate());
            binding.ratingBar.setRating(review.getRate());

            binding.reviewText.setText(null);
            binding.reviewText.setText(review.getText());

            // A null count shows 0. The positive and negative counts below follow the same rule.
            if (review.getCommentsCount() != null) {
                binding.reviewStatusBar.commentCount.setText(String.valueOf(review.getCommentsCount()));
            } else {
                binding.reviewStatusBar.commentCount.setText("0");
            }

            if (review.getPositive() != null) {
                binding.reviewStatusBar.positiveMarkCount.setText(String.valueOf(review.getPositive()));
            } else {
                binding.reviewStatusBar.positiveMarkCount.setText("0");
            }

            if (review.getNegative() != null) {
                binding.reviewStatusBar.negativeMarkCount.setText(String.valueOf(review.getNegative()));
            } else {
                binding.reviewStatusBar.negativeMarkCount.setText("0");
            }

            if (review.getPhotos() != null) {
                binding.photosGrid.setAdapter(new ReviewPhotoAdapter(review.getPhotos(), itemView.getContext()));
                binding.photosGrid.setOnItemClickListener((parent, view, position, id) -> onPhotoClick(review, parent, view, position, id));
            } else {
                // With no photos, the grid's adapter and listener are cleared, so a recycled row
                // shows no photos from an earlier review.
                binding.photosGrid.setAdapter(null);
                binding.photosGrid.setOnItemClickListener(null);
            }
        }
    }

    static class ReviewsLoadingViewHolder extends RecyclerView.ViewHolder {

        ReviewsLoadingViewHolder(@NonNull LoaderItemBinding binding) {
            super(binding.getRoot());
        }
    }

    private boolean showFooter() {
        return state != null && state != ListState.DONE;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer. For example, 20 reviews in the LOADING state give 21 rows.
        return super.getItemCount() + (showFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // While shown, the footer is the row at getItemCount() - 1. Every other position is a review.
        if (showFooter() && position == getItemCount() - 1) {
            return 0;
        } else {
            return 1;
        }
    }
}
