/*
 * Shows one review with its author, rating, text, photos and like and dislike counts, with a paged
 * list of its comments below. onCreate reads the review id from the intent, creates
 * ReviewDetailsViewModel and observes its review, vote, comment-posted, comments and list-state
 * LiveData; each emission updates the matching views. Logged-in users get like, dislike and
 * comment buttons routed through onClick. A comment is typed into a dialog whose positive-button
 * handling is replaced after show, so empty input keeps the dialog open. Tapping a photo opens
 * ReviewGalleryActivity at that photo.
 */
package kz.prividex.mobile.view.reviews.details;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.textfield.TextInputLayout;

import java.text.MessageFormat;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.Review;
import kz.prividex.mobile.model.entities.ReviewComment;
import kz.prividex.mobile.model.entities.ReviewPhoto;
import kz.prividex.mobile.model.entities.ReviewVoteResponse;

import adapters.ReviewPhotoAdapter;

import ui.binding.ReviewDetailsBinding;

import util.ListState;

import image.ImageLoader;

public class ReviewDetailsActivity extends kz.prividex.mobile.view.base.BaseMVVMActivity<ReviewDetailsViewModel> implements View.OnClickListener {

    private ReviewDetailsViewModel viewModel;
    private ReviewDetailsBinding binding;
    private CommentAdapter commentAdapter;

    /**
     * Cancelling also dismisses the dialog.
     */
    private static void onCancelClicked(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    private static void onApplyClicked(DialogInterface dialog, int which) {
        // Нажатие обрабатывается слушателем, назначенным кнопке после показа диалога.
    }

    /**
     * Collects the big-size URL of each photo in review order, so the tapped grid position points
     * at the same photo in the gallery array.
     */
    private void openGallery(Review review, AdapterView<?> parent, View view, int position, long id) {
        String[] images = new String[review.getPhotos().size()];
        for (int i = 0; i < review.getPhotos().size(); i++) {
            ReviewPhoto reviewPhoto = review.getPhotos().get(i);
            images[i] = reviewPhoto.getBig();
        }
        Intent galleryIntent = new Intent(this, ReviewGalleryActivity.class);
        // These keys must match the ones ReviewGalleryActivity reads, "key_images" and "position".
        galleryIntent.putExtra("key_images", images);
        galleryIntent.putExtra("position", position);
        startActivity(galleryIntent); // Gallery с передачей массива URI и позиции для начального фото
    }

    private void showCommentDialog(Context context) {
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_comment_review, null);

        final TextInputLayout commentView = dialogView.findViewById(R.id.comment_view);

        final EditText commentEdit = dialogView.findViewById(R.id.comment_edit);

        // The positive button gets a no-op handler here; the real handling is attached to the
        // button after show.
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView)
                .setPositiveButton(context.getString(R.string.title_apply),
                        (dialogInterface, which) -> onApplyClicked(dialogInterface, which))
                .setNegativeButton(context.getString(R.string.title_cancel),
                        (dialogInterface, which) -> onCancelClicked(dialogInterface, which)).create();
        // getWindow can return null, hence the check; the flag asks for the keyboard to be shown
        // when the dialog opens.
        if(dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        dialog.show();
        // getButton is called after show, so it must stay below dialog.show(). A listener set
        // directly on the button replaces the dialog's automatic dismiss, so onCommentConfirmed
        // decides when to close.
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(view -> onCommentConfirmed(commentEdit, dialog, commentView, view));
    }

    /**
     * Only DONE_INITIAL and NO_ITEMS change the views, and each also stops the loading indicators;
     * states such as INITIAL, LOADING and DONE posted by CommentDataSource change nothing here.
     */
    private void handleState(ListState state) {
        switch (state) {
            case DONE_INITIAL: // Начальная загрузка данных успешно закончена
                hideLoading();
                binding.commentsTitle.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                break;
            case NO_ITEMS: // После загрузки данных с сервера список всё ещё пуст, например. нет комментариев
                hideLoading();
                binding.commentsTitle.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void setupCommentList() {
        commentAdapter = new CommentAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Disabling nested scrolling stops the list from dispatching nested scroll events to a
        // scrolling parent.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(
                ReviewDetailsActivity.this, LinearLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(commentAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ReviewDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setupActionBar();
        setupCommentList();
        // -1 is used when the extra is absent and is passed to the view model unchanged.
        long reviewId = getIntent().getLongExtra("key_review_id", -1L);
        // The view model is built directly here, so every run of onCreate gets a new one with its
        // own comment list and executor.
        viewModel = new ReviewDetailsViewModel(getApplication(), reviewId);
        observeViewModel(viewModel);

        // Pull-to-refresh reloads only the review; the comments reload because a loaded review
        // invalidates the comment data source.
        binding.swipeContainer.setOnRefreshListener(this::reloadReview);
        viewModel.getReview().observe(this, this::showReview);
        viewModel.getCommentPosted().observe(this, this::onCommentSent);
        viewModel.getVoteResult().observe(this, this::showVoteResult);
        viewModel.getComments().observe(this, this::onCommentsChanged);
        viewModel.getState().observe(this, this::handleState);
    }

    private void reloadReview() {
        viewModel.loadReview();
    }

    @Override
    public void showFieldError(String fieldName, String error) {
        showMessage(error);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each action runs only if isLoggedIn is true at the moment of the click.
        if (id == R.id.like_btn) {
            if (isLoggedIn()) {
                viewModel.vote(true);
            }
        } else if (id == R.id.dislike_btn) {
            if (isLoggedIn()) {
                viewModel.vote(false);
            }
        } else if (id == R.id.post_comment_btn) {
            if (isLoggedIn()) {
                showCommentDialog(this);
            }
        }
    }

    /**
     * The Boolean is not read; the view model posts only true, after a successful post.
     */
    private void onCommentSent(Boolean result) {
        showCommentPublished();
    }

    private void onCommentsChanged(PagedList<ReviewComment> comments) {
        commentAdapter.submitList(comments);
    }

    /**
     * The trimmed text must be non-empty. Whitespace-only input such as "   " shows an error on
     * the input layout and keeps the dialog open. If isLoggedIn is false, the dialog closes
     * without posting.
     */
    private void onCommentConfirmed(EditText commentEdit, AlertDialog dialog, TextInputLayout commentView, View v) {
        if (isLoggedIn()) {
            if (commentEdit.getText().toString().trim().length() > 0) {
                viewModel.postComment(commentEdit.getText().toString().trim());
                dialog.dismiss();
            } else {
                commentView.setError(getString(R.string.review_enter_comment_hint));
            }
        } else {
            dialog.dismiss();
        }
    }

    public void showCommentPublished() {
        Toast.makeText(this,
                "Ваш комментарий будет опубликован в ближайшее время",
                Toast.LENGTH_SHORT).show();
        // Invalidates the current comment data source so the list reloads from the first position.
        viewModel.refreshComments();
    }

    public void showReview(Review review) {
        setTitle("Просмотр отзыва");
        binding.reviewerName.setText(review.getName());
        binding.reviewDate.setText(review.getDate());
        // intValue drops any fraction, so a rate of 4.7 shows as 4.
        binding.markView.setRating(review.getRate().intValue());
        binding.reviewText.setText(review.getText());
        ImageLoader.with(this).load(review.getAvatar())
                .placeholder(R.drawable.no_photo)
                .override(40, 40)
                .into(binding.userImage);
        if (review.getPositive() != null) {
            // Produces the label followed by the count in brackets; for example, a "Like" label
            // and 12 give "Like (12)". A null count leaves the button text unchanged.
            String likeText = MessageFormat.format("{0} ({1})", getString(R.string.review_like),
                    review.getPositive());
            binding.likeBtn.setText(likeText);
        }
        if (review.getNegative() != null) {
            String disLikeText = MessageFormat.format("{0} ({1})", getString(R.string.review_dislike),
                    review.getNegative());
            binding.dislikeBtn.setText(disLikeText);
        }
        if (review.getPhotos() != null) {
            ReviewPhotoAdapter gridAdapter = new ReviewPhotoAdapter(review.getPhotos(), this);
            binding.photosGrid.setAdapter(gridAdapter);
            // The grid position is passed on as the gallery's starting page.
            binding.photosGrid.setOnItemClickListener((parent, view, position, id) -> openGallery(review, parent, view, position, id));
        }
        // Click listeners are attached only for logged-in users; otherwise the vote row and the
        // comment button are hidden.
        if (isLoggedIn()) {
            binding.likeBtn.setOnClickListener(this);
            binding.dislikeBtn.setOnClickListener(this);
            binding.postCommentBtn.setOnClickListener(this);
            binding.likeOrderView.setVisibility(View.VISIBLE);
            binding.postCommentBtn.setVisibility(View.VISIBLE);
        } else {
            binding.likeOrderView.setVisibility(View.GONE);
            binding.postCommentBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also stops the swipe-refresh spinner, so both loading indicators end together.
        binding.swipeContainer.setRefreshing(false);
    }

    public void showVoteResult(ReviewVoteResponse result) {
        // Sets the activity result to RESULT_OK as soon as any vote response arrives.
        setResult(RESULT_OK);
        String likeText = MessageFormat.format("{0} ({1})", getString(R.string.review_like),
                result.getPositive());
        binding.likeBtn.setText(likeText);
        String disLikeText = MessageFormat.format("{0} ({1})", getString(R.string.review_dislike),
                result.getNegative());
        binding.dislikeBtn.setText(disLikeText);
    }
}
