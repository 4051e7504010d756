/*
 * Shows the reviews served by MyReviewsViewModel as a paged list with pull-to-refresh and a
 * divider between rows. The view model starts loading as soon as it is created. onCreate therefore
 * only observes it: paged lists go into MyReviewsAdapter, and list states drive the loading view,
 * the empty message and the adapter's footer. Pull-to-refresh and the stub content call retry,
 * which reloads from the first page. Adapter taps open a product, review details or the photo
 * gallery; the gallery's URLs are looked up by review id in the view model.
 */
package kz.prividex.mobile.view.reviews.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import ui.binding.MyReviewsActivityBinding;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.Review;
import kz.prividex.mobile.model.exceptions.ResponseError;
import kz.prividex.mobile.view.base.BaseMVVMActivity;
import kz.prividex.mobile.view.reviews.details.ReviewDetailsActivity;
import kz.prividex.mobile.view.reviews.details.ReviewGalleryActivity;

import util.ListState;

public class MyReviewsActivity extends BaseMVVMActivity<MyReviewsViewModel>
        implements MyReviewsAdapter.MyReviewsAdapterListener {

    private MyReviewsActivityBinding binding;
    private MyReviewsViewModel viewModel;
    private MyReviewsAdapter adapter;

    private void setupRecyclerView() {
        adapter = new MyReviewsAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
    }

    private void handleState(ListState state) {
        // NO_ITEMS hides the list and shows noReviewsTv, and DONE_INITIAL hides that message
        // again, so a refresh that finds reviews clears it. LOADING and DONE drive the adapter's
        // footer.
        switch (state) {
            case INITIAL:
                showLoading();
                binding.swipeContainer.setVisibility(View.INVISIBLE);
                binding.recyclerView.setVisibility(View.INVISIBLE);
                break;

            case DONE_INITIAL:
                hideLoading();
                binding.swipeContainer.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.noReviewsTv.setVisibility(View.GONE);
                break;

            case NO_ITEMS:
                hideLoading();
                binding.recyclerView.setVisibility(View.GONE);
                binding.noReviewsTv.setVisibility(View.VISIBLE);
                break;

            case LOADING:
            case DONE:
                adapter.setState(state);
                break;
        }
    }

    @Override
    public void hideLoading() {
        // Also stops the pull-to-refresh spinner whenever loading ends.
        super.hideLoading();
        binding.swipeContainer.setRefreshing(false);
    }

    @Override
    public void onPhotoClick(int position, long reviewId) {
        // findPhotos returns null when the review is not in the loaded list or has no photos, and
        // then no gallery opens.
        String[] urls = viewModel.findPhotos(reviewId);

        if (urls != null) {
            Intent intent = new Intent(this, ReviewGalleryActivity.class);
            intent.putExtra("key_images", urls);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    @Override
    public void showStubContent() {
        super.showStubContent();
        // After the base class shows the stub content, the list is reloaded from the first page.
        viewModel.retry();
    }

    @Override
    public void handleResponseError(ResponseError error) {
        super.handleResponseError(error);
        // Stops the spinner so a failed refresh does not leave it running.
        binding.swipeContainer.setRefreshing(false);
    }

    @Override
    public void onReviewClick(long reviewId) {
        Intent intent = new Intent(this, ReviewDetailsActivity.class);
        intent.putExtra("key_review_id", reviewId);
        startActivity(intent);
    }

    @Override
    public void showNoInternet() {
        super.showNoInternet();
        // The swipe container becomes GONE while the no-internet view shows, and DONE_INITIAL
        // makes it VISIBLE again.
        binding.swipeContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyReviewsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        setContainer(binding.loadingView.getRoot());
        setTitle(getString(R.string.review_my_reviews));
        setupActionBar();
        viewModel = new ViewModelProvider(this).get(MyReviewsViewModel.class);
        observeViewModel(viewModel);

        setStateView(binding.noInternetView);

        // The adapter must exist before the reviews LiveData is observed, because submitReviews
        // uses it.
        setupRecyclerView();

        binding.swipeContainer.setOnRefreshListener(this::refreshReviews);
        viewModel.getReviews().observe(this, this::submitReviews);
        viewModel.getNetworkState().observe(this, this::handleState);
    }

    @Override
    public void showFieldError(String fieldName, String error) {
        showMessage(error);
    }

    @Override
    public void onProductClick(Long productId) {
        // Delegates to the base class's openProduct with the id from the tapped row.
        openProduct(productId);
    }

    private void refreshReviews() {
        viewModel.retry();
    }

    private void submitReviews(PagedList<Review> reviewsPagedList) {
        // Each new PagedList, such as the one built after retry, replaces the adapter's list.
        adapter.submitList(reviewsPagedList);
    }
}
