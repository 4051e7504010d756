/*
 * Shows one product's reviews as a paged list with pull-to-refresh, taking the product id from the
 * launching intent and passing it to ReviewsViewModel. onCreate observes two LiveData streams from
 * the view model: each new PagedList goes straight into ReviewsAdapter, and each ListState drives
 * the loading view, the list's visibility and the adapter's footer. Pull-to-refresh, the stub
 * content and an OK result from the details screen all call retry, which reloads the list from the
 * first page. Adapter callbacks return here to open review details or the photo gallery, and the
 * menu opens review creation or login.
 */
package kz.prividex.mobile.view.reviews.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import ui.binding.ActivityProductReviewsBinding;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.Review;
import kz.prividex.mobile.model.exceptions.ResponseError;
import kz.prividex.mobile.view.base.BaseMVVMActivity;
import kz.prividex.mobile.view.reviews.create.CreateReviewActivity;
import kz.prividex.mobile.view.reviews.details.ReviewDetailsActivity;
import kz.prividex.mobile.view.reviews.details.ReviewGalleryActivity;

import util.ListState;

public class ReviewsActivity extends BaseMVVMActivity<ReviewsViewModel> implements ReviewsAdapter.ReviewsAdapterListener {

    private ActivityProductReviewsBinding binding;
    private ReviewsViewModel viewModel;
    private ReviewsAdapter adapter;
    private ActivityResultLauncher<Intent> reviewDetailsLauncher;

    /**
     * Read from the intent in onCreate, or -1 when the extra is absent. It is reused as the extra
     * for CreateReviewActivity.
     */
    private Long productId;

    private void setupRecyclerView() {
        adapter = new ReviewsAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Only RESULT_OK triggers a reload. Any other result, including a plain back press, which
     * returns RESULT_CANCELED, leaves the list as it is.
     */
    private void onReviewDetailsResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            viewModel.retry();
        }
    }

    /**
     * INITIAL hides the list behind the loading view, and DONE_INITIAL reveals it. NO_ITEMS only
     * ends loading, so the list keeps the INVISIBLE set by INITIAL. LOADING and DONE belong to
     * later pages and go to the adapter, where LOADING shows the footer row and DONE removes it.
     */
    private void handleState(ListState state) {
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
                break;

            case NO_ITEMS:
                hideLoading();
                break;

            case LOADING:
            case DONE:
                adapter.setState(state);
                break;
        }
    }

    @Override
    public void onReviewClick(Review review) {
        Intent intent = new Intent(this, ReviewDetailsActivity.class);
        intent.putExtra("key_review_id", review.getId());
        if (reviewDetailsLauncher != null) {
            reviewDetailsLauncher.launch(intent);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Also stops the pull-to-refresh spinner. That way the DONE_INITIAL and NO_ITEMS states, which
     * both call hideLoading, end a refresh too.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        binding.swipeContainer.setRefreshing(false);
    }

    @Override
    public void showStubContent() {
        // After the base class shows the stub content, the list is reloaded from the first page.
        super.showStubContent();
        viewModel.retry();
    }

    @Override
    public void handleResponseError(ResponseError error) {
        // Stops the pull-to-refresh spinner once the base class has handled the error, so a failed
        // refresh does not leave it running.
        super.handleResponseError(error);
        binding.swipeContainer.setRefreshing(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before setContentView and before any of the views below are
        // used.
        binding = ActivityProductReviewsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        setContainer(binding.loadingView.getRoot());
        setTitle(getString(R.string.product_reviews));
        setupActionBar();
        // ViewModelProvider hands back the same view model after a configuration change, so init
        // below runs on it again and rebuilds its paged list.
        viewModel = new ViewModelProvider(this).get(ReviewsViewModel.class);
        observeViewModel(viewModel);

        setStateView(binding.noInternetView);

        // The adapter must exist before the reviews LiveData is observed, because submitReviews
        // writes into it.
        setupRecyclerView();

        productId = getIntent().getLongExtra("key_product_id", -1L);
        // init must come before getReviews and getNetworkState, which return null until it has
        // run.
        viewModel.init(productId);

        binding.swipeContainer.setOnRefreshListener(this::refreshReviews);
        viewModel.getReviews().observe(this, this::submitReviews);
        viewModel.getNetworkState().observe(this, this::handleState);

        // Registered here because androidx requires result launchers to be registered before the
        // activity is started.
        reviewDetailsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onReviewDetailsResult);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_review_list, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Guests are sent to login instead of the create screen. The base class's result is
        // returned for every item, action_add included.
        if (item.getItemId() == R.id.action_add) {
            if (isAuthorized()) {
                Intent intent = new Intent(this, CreateReviewActivity.class);
                intent.putExtra("key_product_id", productId);

                startActivity(intent);
            } else {
                openLogin();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showFieldError(String fieldName, String error) {
        // The field name is ignored, and the error is shown as a plain message.
        showMessage(error);
    }

    @Override
    public void onOpenGallery(String[] images, int position) {
        Intent intent = new Intent(this, ReviewGalleryActivity.class);
        intent.putExtra("key_images", images);
        // position is the index of the tapped photo within images, so the gallery opens on that
        // photo.
        intent.putExtra("position", position);
        startActivity(intent);
    }

    private void refreshReviews() {
        viewModel.retry();
    }

    private void submitReviews(PagedList<Review> reviewsPagedList) {
        // Each new PagedList, including the one built after retry, replaces the adapter's list,
        // which PagedListAdapter diffs with Review.DIFF_CALLBACK.
        adapter.submitList(reviewsPagedList);
    }
}
