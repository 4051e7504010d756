/*
 * Shows a paged list of orders with a status filter, pull-to-refresh and a load-state footer under
 * the rows. onCreate wires the view binding, the window insets, OrderListViewModel and
 * OrderListAdapter. Each PagingData the view model emits goes to the adapter, and the adapter's
 * load states decide whether the loader, the empty text or the list is shown. A new spinner choice
 * stores a filter string in the view model and then calls adapter.refresh(), so the pager builds a
 * new paging source that reads that filter. Row taps come back through
 * OrderListAdapter.OrderActionListener and open order details, products, the dialer or URLs, and a
 * RESULT_OK from details reloads the list.
 */
package kz.prividex.mobile.view.order.list;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import ui.binding.ActivityOrderListBinding;

import loadstate.PagingLoadStateAdapter;

import util.ListState;
import util.TextHelper;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.Order;
import kz.prividex.mobile.view.base.BaseMVVMActivity;
import kz.prividex.mobile.view.main.MainActivity;
import kz.prividex.mobile.view.order.details.OrderDetailsActivity;

import kotlin.Unit;

public class OrderListActivity extends BaseMVVMActivity<OrderListViewModel> implements OrderListAdapter.OrderActionListener {

    /**
     * Last spinner position acted on; each new selection is compared with it so that only a real
     * change reloads the list.
     */
    private int selectedFilter = 0;

    private ActivityOrderListBinding binding;

    private OrderListAdapter adapter;
    private OrderListViewModel viewModel;

    private ActivityResultLauncher<Intent> detailsLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityOrderListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        setContainer(binding.loadingView.getRoot());
        setTitle(getString(R.string.order_list_title));
        setupToolbar();
        // Lets the layout draw under the system bars; onApplyInsets then pads the root by the top
        // inset and the list by the bottom inset.
        binding.getRoot().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        binding.getRoot().setOnApplyWindowInsetsListener((view, insets) -> onApplyInsets(view, insets));
        binding.swipeRefreshLayout.setOnRefreshListener(this::onRefreshRequested);

        viewModel = new ViewModelProvider(this).get(OrderListViewModel.class);
        observeViewModel(viewModel);
        setStateView(binding.noInternetView);

        setupRecyclerView();
        setupStatusFilter();

        // LiveData hands its latest value to a new observer, so a recreated activity gets the
        // cached PagingData at once and passes it to the adapter.
        viewModel.getPagingData().observe(this, this::onPagingDataChanged);
        // Registered during onCreate because the Activity Result API needs registration before the
        // activity starts; onOrderClick launches details through it and onDetailsResult receives
        // the outcome.
        detailsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onDetailsResult);
    }

    private void onRefreshRequested() {
        // refresh() invalidates the current paging source so the pager reloads from the first
        // page; onLoadStateChanged stops the swipe spinner once the refresh state leaves Loading.
        adapter.refresh();
    }

    private void onPagingDataChanged(PagingData<Order> pagingData) {
        // submitData is tied to the activity lifecycle, so collecting the pages stops when the
        // activity is destroyed.
        adapter.submitData(getLifecycle(), pagingData);
    }

    /**
     * Returns Unit because addLoadStateListener takes a Kotlin function from CombinedLoadStates to
     * Unit.
     */
    private Unit onAdapterLoadState(CombinedLoadStates loadState) {
        onLoadStateChanged(loadState);
        return Unit.INSTANCE;
    }

    @Override
    public void showStubContent() {
        super.showStubContent();
        // After the base class shows its stub content, the orders are requested again from the
        // first page.
        adapter.refresh();
    }

    @Override
    public void onBackPressed() {
        // Opened as the only screen of the task: go to the main screen instead of leaving the app
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            // Clearing the task leaves MainActivity as the only screen; super.onBackPressed() then
            // finishes this activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    private void setupStatusFilter() {
        // Entries come from R.array.order_list; positions 0 to 3 map in that order to the filter
        // strings "all", "active", "canceled" and "completed".
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.order_list,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.spinner.setAdapter(adapter);
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        viewModel.setStatusFilter("all");
                        break;
                    case 1:
                        viewModel.setStatusFilter("active");
                        break;
                    case 2:
                        viewModel.setStatusFilter("canceled");
                        break;
                    case 3:
                        viewModel.setStatusFilter("completed");
                        break;
                }
                // A Spinner reports position 0 on its first layout. Because selectedFilter starts
                // at 0, that first report does not call refresh.
                if (selectedFilter != position) {
                    // Refreshing is enough to apply the filter: the pager's factory reads the
                    // filter set just above. Example: choosing position 2 after 0 sets "canceled",
                    // and the refresh builds OrderPagingSource(repository, "canceled").
                    OrderListActivity.this.adapter.refresh();
                }
                selectedFilter = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onProductClick(Long productId) {
        openProduct(productId);
    }

    @Override
    public void showFieldError(String field, String message) {
        showMessage(message);
    }

    private void setupRecyclerView() {
        adapter = new OrderListAdapter(this);
        // Every change in refresh, prepend or append state goes to onLoadStateChanged through
        // onAdapterLoadState.
        adapter.addLoadStateListener(this::onAdapterLoadState);
        // The recycler gets the ConcatAdapter returned by withLoadStateFooter, which also holds the
        // PagingLoadStateAdapter, rather than the order adapter alone.
        ConcatAdapter concatAdapter = adapter.withLoadStateFooter(new PagingLoadStateAdapter());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(concatAdapter);
    }

    /**
     * Routes on the type of the state returned by getRefresh(). Loading shows the full-screen loader only
     * when no rows are shown yet, so existing rows stay visible during a reload.
     */
    private void onLoadStateChanged(CombinedLoadStates loadState) {
        if (loadState.getRefresh() instanceof LoadState.Loading) {
            if (adapter.getItemCount() == 0) {
                showListState(ListState.INITIAL);
            }
        } else if (loadState.getRefresh() instanceof LoadState.NotLoading) {
            // Both NotLoading and Error stop the pull-to-refresh spinner, since a refresh started
            // by a swipe ends in one of these two states.
            binding.swipeRefreshLayout.setRefreshing(false);
            // An empty result after a finished load shows the per-filter empty message; any rows
            // show the list.
            if (adapter.getItemCount() == 0) {
                showListState(ListState.NO_ITEMS);
            } else {
                showListState(ListState.DONE_INITIAL);
            }
        } else if (loadState.getRefresh() instanceof LoadState.Error) {
            binding.swipeRefreshLayout.setRefreshing(false);
            // Errors go to the view model for handling, and the list state is left as it was.
            viewModel.handleError(((LoadState.Error) loadState.getRefresh()).getError());
        }
    }

    /**
     * INITIAL hides both the list and the empty text behind the loader. DONE_INITIAL shows the
     * list. NO_ITEMS shows the empty text picked by the current filter and expands the app bar so
     * that text is in view; for "all" no case matches, so the text is left as it is.
     */
    private void showListState(ListState state) {
        switch (state) {
            case INITIAL:
                showLoading();
                binding.noOrdersText.setVisibility(View.INVISIBLE);
                binding.recyclerView.setVisibility(View.INVISIBLE);
                break;
            case DONE_INITIAL:
                hideLoading();
                binding.recyclerView.setVisibility(View.VISIBLE);
                break;
            case NO_ITEMS:
                hideLoading();
                binding.noOrdersText.setVisibility(View.VISIBLE);
                switch (viewModel.getStatusFilter()) {
                    case "active":
                        binding.noOrdersText.setText(R.string.order_no_active);
                        binding.appbar.setExpanded(true, true);
                        break;
                    case "completed":
                        binding.noOrdersText.setText(R.string.order_no_completed);
                        binding.appbar.setExpanded(true, true);
                        break;
                    case "canceled":
                        binding.noOrdersText.setText(R.string.order_no_cancelled);
                        binding.appbar.setExpanded(true, true);
                        break;
                }
                break;
        }
    }

    private WindowInsets onApplyInsets(View view, WindowInsets insets) {
        // The top inset goes on the root so the content starts below the status bar, and the
        // bottom inset goes on the list so the last row can scroll above the navigation bar.
        // Consuming the insets stops them from reaching child views.
        binding.getRoot().setPadding(0,
                insets.getSystemWindowInsetTop(),
                0, 0);
        binding.recyclerView.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets.consumeSystemWindowInsets();
    }

    @Override
    public void onOrderClick(Long id) {
        final Intent intent = new Intent(this, OrderDetailsActivity.class);
        // The order id travels under the extra key "key_order_id"; launching through
        // detailsLauncher routes the result to onDetailsResult.
        intent.putExtra("key_order_id", id);
        if (detailsLauncher != null) {
            detailsLauncher.launch(intent);
        }
    }

    private void onDetailsResult(ActivityResult result) {
        // Only RESULT_OK calls refresh. Backing out of the details screen gives RESULT_CANCELED and
        // leaves the list as it is.
        if (result.getResultCode() == Activity.RESULT_OK) {
            adapter.refresh();
        }
    }


    @Override
    public void onPhoneClick(String phone) {
        // normalizePhone can return null, and only a non-null result opens the dialer. ACTION_DIAL
        // fills in the number without placing the call, and the tel: URI puts a "+" before the
        // normalized number.
        String callPhone = TextHelper.normalizePhone(phone);
        if (callPhone != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:+" + callPhone));
            startActivity(intent);
        }
    }

    @Override
    public void onUrlClick(String url) {
        openUrl(url);
    }

}
