/*
 * Runs the search screen. Debounced typing asks the view model for suggestions, while an empty
 * field shows history and recommendation chips built from the search blocks. Every way of picking
 * a query ends in startSearch, which logs it and opens the results screen: the keyboard search
 * action, a suggestion row, a chip or a scanned barcode. Scanning goes through a camera-permission
 * flow and two activity-result launchers, both created in onCreate before any launch. The view
 * model's LiveData drives both the suggestion list and the chip sections.
 */
package kz.prividex.mobile.view.search;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import util.AnalyticsTracker;
import util.CommonUtils;
import util.DebouncedTextWatcher;
import util.TextHelper;

import ui.binding.SearchBinding;
import ui.binding.SearchHistoryItemBinding;
import ui.binding.SearchRecommendationBinding;

import java.util.ArrayList;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.SearchBlocksResponse;
import kz.prividex.mobile.model.entities.SearchHistory;
import kz.prividex.mobile.model.entities.SearchRecommendation;
import kz.prividex.mobile.model.entities.SearchSuggestion;
import kz.prividex.mobile.view.base.BaseMVVMActivity;
import kz.prividex.mobile.view.searchresults.SearchResultActivity;

public class SearchActivity extends BaseMVVMActivity<SearchViewModel> implements View.OnClickListener,
        SearchSuggestionAdapter.SuggestionClickListener {
    private SearchViewModel viewModel;
    private SearchBinding binding;
    private SearchSuggestionAdapter suggestionAdapter;
    /**
     * Asks for the camera permission; its callback opens the scanner only when the permission is
     * granted.
     */
    private ActivityResultLauncher<String> permissionLauncher;
    /**
     * Starts BarcodeActivity and passes its result to onBarcodeResult.
     */
    private ActivityResultLauncher<Intent> barcodeLauncher;

    /**
     * Hides both section wrappers so the chips do not show under the suggestion list while a query
     * is typed.
     */
    private void hideSectionHeaders() {
        binding.searchHistoryView.setVisibility(View.GONE);
        binding.searchRecommendationsView.setVisibility(View.GONE);
    }

    /**
     * The activity itself is the adapter's click listener, so a tapped row reaches
     * onSuggestionClick and then startSearch.
     */
    private void setupSuggestionList() {
        suggestionAdapter = new SearchSuggestionAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(suggestionAdapter);
    }

    /**
     * Consumes only the keyboard's search action by returning true; any other action returns false
     * and is left to the system.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent e) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // This check uses the raw length, so a query of only spaces still reaches startSearch,
            // unlike isQueryEmpty, which trims.
            if (v.getText().length() > 0) {
                binding.floatingSearchView.searchInput.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                // getSystemService may return null, so the keyboard is hidden only when the
                // manager exists.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(binding.floatingSearchView.searchInput.getWindowToken(), 0);
                }
                startSearch(binding.floatingSearchView.searchInput.getText().toString());
            } else {
                // an empty query shakes the input field instead of searching
                v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_anim));
            }
            return true;
        }
        return false;
    }

    /**
     * A denial does nothing, so the user stays on the search screen without a message.
     */
    private void onCameraPermissionResult(Boolean granted) {
        if (granted) {
            openBarcodeScanner();
        }
    }

    /**
     * Only a successful scan that carries data starts a search; leaving the scanner without a
     * result is ignored.
     */
    private void onBarcodeResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            startSearch(result.getData().getStringExtra("key_barcode_result"));
        }
    }

    @Override
    public void onClick(View v) {
        // Routes taps by view id; onCreate registers this listener on the back and barcode buttons
        // only.
        int id = v.getId();
        if (id == R.id.back_button) {
            onBackPressed();
        } else if (id == R.id.barcode_button) {
            openBarcodeScanner();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The flag is read here but acted on only at the end of onCreate.
        boolean startWithBarcode = getIntent().getBooleanExtra("openBarcode", false);

        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        observeViewModel(viewModel);

        setStateView(binding.noInternetView);

        setupSuggestionList();

        // Non-empty text requests suggestions and hides the sections. Cleared text empties the
        // list, and updateSectionVisibility then shows again any section that still holds chips.
        binding.floatingSearchView.searchInput.addTextChangedListener(new DebouncedTextWatcher() {
            @Override
            public void onDebouncedTextChanged(String text) {
                if (text.length() > 0) {
                    viewModel.loadSuggestions(text);
                    hideSectionHeaders();
                } else {
                    suggestionAdapter.clearSuggestions();
                    updateSectionVisibility();
                }
            }
        });

        binding.floatingSearchView.searchInput.setOnEditorActionListener(this::onSearchAction);
        binding.floatingSearchView.backButton.setOnClickListener(this);
        binding.floatingSearchView.barcodeButton.setOnClickListener(this);

        // Both observers are tied to this activity's lifecycle, so updates arrive only while it is
        // active.
        viewModel.getSuggestions().observe(this, this::showSuggestions);
        viewModel.getSearchBlocks().observe(this, this::showSearchBlocks);

        // The Activity Result API requires launchers to be registered before the activity is
        // started, which is why this is done in onCreate.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                this::onCameraPermissionResult
        );

        barcodeLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onBarcodeResult
        );

        // the launchers must be registered before the scanner can be opened
        if (startWithBarcode) {
            openBarcodeScanner();
        }

    }

    /**
     * Reuses the screen for a new intent. A non-blank "key_search_extra_query" is put into the
     * field, and setText fires the text watcher, which loads suggestions. Otherwise the field is
     * emptied, suggestions are reset and the blocks are reloaded. The keyboard is then forced
     * open.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        binding.floatingSearchView.searchInput.requestFocus();

        String extraQuery = intent.getStringExtra("key_search_extra_query");
        if (!TextHelper.isBlank(extraQuery)) {
            binding.floatingSearchView.searchInput.setText(extraQuery);
            // Puts the cursor after the last character; for "milk" that is position 4.
            binding.floatingSearchView.searchInput.setSelection(extraQuery.length());
        } else {
            binding.floatingSearchView.searchInput.setText("");
            viewModel.clearSuggestions();
            viewModel.loadSearchBlocks();
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the blocks on every resume, including the return from the results screen, so
        // history and recommendations are refreshed.
        viewModel.loadSearchBlocks();
    }

    /**
     * Trims before checking, so "  " becomes "" with length 0 and counts as empty.
     */
    private boolean isQueryEmpty() {
        return binding.floatingSearchView.searchInput.getText().toString().trim().length() == 0;
    }

    /**
     * The dialog button callbacks are methods so they can be passed as method references with the
     * DialogInterface.OnClickListener signature.
     */
    private void onCameraRationaleConfirmed(DialogInterface dialog, int which) {
        requestCameraPermission();
    }

    private static void dismissRationaleDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onClearHistoryConfirmed(DialogInterface dialog, int which) {
        viewModel.clearHistory();
    }

    private static void dismissClearDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void requestCameraPermission() {
        // The null check keeps a call made before registration from failing.
        if (permissionLauncher != null) {
            permissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    /**
     * Takes one of three paths. If the permission is granted, the scanner is launched. If the
     * system says a rationale should be shown, a non-cancelable dialog explains the need, and its
     * OK button requests the permission. Otherwise the permission is requested directly; after a
     * permanent denial the system answers "denied" without showing a prompt.
     */
    private void openBarcodeScanner() {
        // The keyboard is hidden first so it is not left open behind the scanner or the dialog.
        hideKeyboard();
        if (CommonUtils.isPermissionGranted(this, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(this, BarcodeActivity.class);
            if (barcodeLauncher != null) {
                barcodeLauncher.launch(intent);
            }
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.search_camera_permission))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.title_ok), this::onCameraRationaleConfirmed)
                    .setNegativeButton(getString(R.string.title_cancel), SearchActivity::dismissRationaleDialog)
                    .create()
                    .show();
        } else {
            requestCameraPermission();
        }
    }

    /**
     * A null response is treated like an empty one and clears both sections.
     */
    private void showSearchBlocks(SearchBlocksResponse blocksResponse) {
        if (blocksResponse != null) {
            showHistory(blocksResponse.getHistory());
            showRecommendations(blocksResponse.getRecommendations());
        } else {
            showHistory(null);
            showRecommendations(null);
        }

        updateSectionVisibility();
    }

    /**
     * This only turns sections on, and only when the field is empty and the container has chips.
     * An empty section is hidden by showHistory or showRecommendations, not here.
     */
    private void updateSectionVisibility() {
        if (isQueryEmpty()) {
            if (binding.searchHistoryContainer.getChildCount() > 0) {
                binding.searchHistoryView.setVisibility(View.VISIBLE);
            }
            if (binding.searchRecommendationsContainer.getChildCount() > 0) {
                binding.searchRecommendationsView.setVisibility(View.VISIBLE);
            }
        } else {
            hideSectionHeaders();
        }
    }

    /**
     * A non-empty array rebuilds the chips from scratch, skipping null items, and wires the clear
     * button to the confirmation dialog. An empty or null array hides and empties the section.
     */
    private void showHistory(SearchHistory[] history) {
        if (CommonUtils.isNotEmptyArray(history)) {
            binding.searchHistoryContainer.removeAllViews();
            binding.clearHistoryBtn.setOnClickListener(this::showClearHistoryDialog);

            for (SearchHistory item : history) {
                if (item != null) {
                    // The chip is inflated against the container, so it gets the container's
                    // layout params, but it is not attached; addView below attaches it.
                    SearchHistoryItemBinding chip = SearchHistoryItemBinding.inflate(getLayoutInflater(), binding.searchHistoryContainer, false);
                    chip.getRoot().setText(item.getValue());
                    chip.getRoot().setOnClickListener(v -> onHistoryClick(item, v));
                    binding.searchHistoryContainer.addView(chip.getRoot());
                }
            }
        } else {
            binding.searchHistoryView.setVisibility(View.GONE);
            binding.searchHistoryContainer.removeAllViews();
        }
    }

    /**
     * Builds the recommendation chips the same way as the history chips; the refresh button
     * reloads the whole blocks response.
     */
    private void showRecommendations(SearchRecommendation[] recommendations) {
        if (CommonUtils.isNotEmptyArray(recommendations)) {
            binding.searchRecommendationsContainer.removeAllViews();
            binding.refreshRecommendationsBtn.setOnClickListener(this::onRefreshClick);

            for (SearchRecommendation item : recommendations) {
                if (item != null) {
                    SearchRecommendationBinding chip = SearchRecommendationBinding.inflate(getLayoutInflater(), binding.searchRecommendationsContainer, false);
                    chip.getRoot().setText(item.getValue());
                    chip.getRoot().setOnClickListener(v -> onRecommendationClick(item, v));
                    binding.searchRecommendationsContainer.addView(chip.getRoot());
                }
            }
        } else {
            binding.searchRecommendationsView.setVisibility(View.GONE);
            binding.searchRecommendationsContainer.removeAllViews();
        }
    }

    /**
     * Confirming calls clearHistory. Its completion reloads the blocks, and the blocks observer
     * then rebuilds the chips.
     */
    private void showClearHistoryDialog(View v) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.search_clear_story_confirm))
                .setPositiveButton(getString(R.string.title_confirm), this::onClearHistoryConfirmed)
                .setNegativeButton(getString(R.string.title_cancel_2), SearchActivity::dismissClearDialog)
                .create()
                .show();
    }

    private void onHistoryClick(SearchHistory item, View v) {
        startSearch(item.getValue());
    }

    private void onRefreshClick(View v) {
        viewModel.loadSearchBlocks();
    }

    private void onRecommendationClick(SearchRecommendation item, View v) {
        startSearch(item.getValue());
    }


    /**
     * The query is logged before the results screen opens and is passed to it under
     * "key_search_query".
     */
    private void startSearch(String query) {
        AnalyticsTracker.getInstance().logSearch(query);
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("key_search_query", query);
        startActivity(intent);
    }

    /**
     * For example, rows of a keyword "milk" and one row of another type list only "milk". An empty
     * result clears the adapter but leaves the list's visibility as it was.
     */
    private void showSuggestions(SearchSuggestion[] value) {
        if (CommonUtils.isNotEmptyArray(value)) {
            // only keyword suggestions are listed
            ArrayList<SearchSuggestion> suggestions = new ArrayList<>();
            for (SearchSuggestion item : value) {
                if (item.getType().equals("keyword"))
                    suggestions.add(item);
            }

            suggestionAdapter.setSuggestions(suggestions);
            // The list is made visible even when filtering leaves no rows.
            binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            suggestionAdapter.setSuggestions(new ArrayList<>());
        }
    }

    @Override
    public void onSuggestionClick(String query) {
        // Adapter callback: a tapped suggestion's value goes through the same path as a typed
        // query.
        startSearch(query);
    }

    @Override
    public void showFieldError(String field, String message) {
        showMessage(message);
    }
}
