/*
 * Shows one compilation as a grid whose first item is a header card followed by product cards.
 * onCreate sets up the binding, toolbar, loading and no-internet views and the grid, then gets the
 * view model, observes its compilation LiveData and only afterwards asks it to load the id from
 * the intent. Each compilation the LiveData delivers sets the screen title and replaces the
 * adapter. ProductsAdapter reports card and header taps back to this activity, which passes them
 * on to base-class helpers or to the view model.
 */
package kz.prividex.mobile.view.compilation;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import util.AnalyticsTracker;
import util.CommonUtils;

import ui.binding.ActivityCompilationBinding;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.AddFavoriteResponse;
import kz.prividex.mobile.model.entities.Compilation;
import kz.prividex.mobile.view.base.ExtendedMVVMActivity;

import image.ImageLoader;

public class CompilationProductsActivity extends ExtendedMVVMActivity<CompilationProductsViewModel> implements ProductsAdapter.OnProductActionListener {
    private CompilationProductsViewModel viewModel;
    private ActivityCompilationBinding binding;

    /**
     * Runs for every value the LiveData delivers, and each time it builds a new adapter instead of
     * updating the current one.
     */
    private void showCompilation(Compilation compilation) {
        setTitle(compilation.getTitle());
        setupProductList(compilation);
    }

    private void setupProductList(Compilation compilation) {
        // The activity is passed twice: once as the Context used for strings and inflation, and
        // once as the listener that receives taps on cards and on the header.
        ProductsAdapter adapter = new ProductsAdapter(ImageLoader.with(this), compilation,this,this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCompilationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setContainer(binding.loadingView.getRoot());
        setupActionBar();
        setTitle("");

        // The column count is read from an integer resource. The span lookup below relies on
        // ProductsAdapter always placing its header at position 0.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.product_card_columns_big));
        // The header spans two columns, products take one each
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (position) {
                    case 0 : return 2;
                    default : return 1;
                }
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);

        // A ViewModelProvider scoped to this activity hands back the same instance after
        // recreation. onCreate still calls loadCompilation again each time it runs.
        viewModel = new ViewModelProvider(this).get(CompilationProductsViewModel.class);
        bindExtendedViewModel(viewModel);
        setStateView(binding.noInternetView);
        // If the extra is missing, the id falls back to 0 and is still passed to loadCompilation.
        long compilationId = getIntent().getLongExtra("key_compilation_id", 0L);

        // The observer is registered before the load starts, so the value posted when loading
        // finishes is not missed.
        viewModel.getCompilation().observe(this, compilation -> showCompilation(compilation));
        viewModel.loadCompilation(compilationId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_compilation, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            // The shared id is read from the view model, which sets it only once a compilation has
            // loaded. Until then it is 0.
            AnalyticsTracker.getInstance().logShare(String.valueOf(viewModel.getCompilationId()), "campaign");
            CommonUtils.shareText("https://www.shop.example/compilation?id=" + viewModel.getCompilationId(), this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onProductClick(Long productId) {
        openProduct(productId);
    }

    @Override
    public void onButtonClick(String url) {
        // A null URL means the compilation has no button link, and nothing is opened.
        if (url != null) {
            openUrl(url);
        }
    }

    @Override
    protected void showFavoriteSnackbar(CoordinatorLayout container, AddFavoriteResponse response) {
        // The container argument is ignored, and the snackbar is anchored to this screen's root
        // layout instead.
        super.showFavoriteSnackbar(binding.getRoot(), response);
    }

    public void onTextAction(String action, String message) {
        showMessage(message);
    }

    @Override
    public void onFavoriteRemoved(Long productId) {
        removeProductFromFavorites(productId);
    }

    @Override
    public void onFavoriteAdded(Long productId) {
        addProductToFavorites(productId);
    }

    @Override
    public void onProductBuy(Long productId) {
        viewModel.loadProduct(productId);
    }

    /**
     * Only true triggers a new product subscription. False is ignored.
     */
    public void onRefreshChanged(boolean refresh) {
        if (refresh) {
            viewModel.subscribeToProduct();
        }
    }
}
