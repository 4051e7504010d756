/*
 * Shows a paged list of promotional actions that the user can filter by tags. onCreate connects a
 * RecyclerView to an ActionsAdapter, observes the ActionsViewModel's list state, tag array and
 * selected item, and then starts the first page load. Scrolling near the end asks the view model
 * for the next page. Tapping a tag chip selects or deselects it in the view model, which reloads
 * from the first page, and a one-second lock keeps rapid taps from stacking reloads. The adapter
 * calls back into this activity to show countdown messages, open URLs and share actions.
 */
package kz.prividex.mobile.view.actions;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;

import ui.binding.ActivityActionsBinding;

import util.AnalyticsTracker;
import util.CommonUtils;
import util.EndlessScrollListener;
import util.ListState;

import java.util.ArrayList;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.ActionListItem;
import kz.prividex.mobile.model.entities.ActionTag;
import kz.prividex.mobile.view.base.BaseMVVMActivity;

import image.ImageLoader;

public class ActionsActivity extends BaseMVVMActivity<ActionsViewModel> implements ActionsAdapter.ActionClickListener {

    private ActionsAdapter adapter;
    private ActivityActionsBinding binding;
    private ActionsViewModel viewModel;
    /**
     * Set to false for one second after a tag tap; onTagClicked ignores taps while it is false,
     * and enableTagClicks sets it back.
     */
    private boolean tagClicksEnabled = true;

    /**
     * Inflate views and setup click listeners
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityActionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setupToolbar();
        setTitle("Акции");

        // -1 means there is no action to pin; any other id is loaded separately and shown as the
        // adapter's pinned first row.
        int id = getIntent().getIntExtra("key_action_id", -1);

        setupRecycler();

        viewModel = new ViewModelProvider(this).get(ActionsViewModel.class);
        observeViewModel(viewModel);
        // Initial tags must reach the view model before loadFirstPage is called, so that the first
        // request is already filtered by them.
        ArrayList<String> tags = getIntent().getStringArrayListExtra("key_action_tags");
        if (CommonUtils.isNotEmptyList(tags)) {
            viewModel.setInitialTags(tags);
        }

        setupRecycler();

        // Each LiveData drives one renderer: the list state, the tag chips and the pinned item.
        viewModel.getState().observe(this, this::onStateChanged);
        viewModel.getTags().observe(this, this::renderTags);
        viewModel.getSelectedItem().observe(this, this::onItemSelected);

        if (id != -1) {
            viewModel.loadItem(id);
        }

        // The first page is requested whether or not an item id was given; the pinned-item request
        // runs independently of it.
        viewModel.loadFirstPage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share) {
            StringBuilder builder = new StringBuilder();
            builder.append("https://www.prividex.kz/actions");
            // Tags are joined with commas and the trailing comma is cut off, so selected ids a and
            // b give ".../actions?tags=a,b". With no selected tags, the bare actions URL is
            // shared.
            if (CommonUtils.isNotEmptyList(viewModel.getSelectedTags())) {
                builder.append("?tags=");
                for (String tag : viewModel.getSelectedTags()) {
                    builder.append(tag).append(",");
                }
                builder.replace(builder.length() - 1, builder.length(), "");
            }
            CommonUtils.shareText(builder.toString(), this);
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupRecycler() {
        adapter = new ActionsAdapter(this, ImageLoader.with(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        // EndlessScrollListener calls onLoadMore as the list nears its end; the view model's
        // pending-offset check drops repeated calls for the same offset.
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {

            @Override
            public void onLoadMore() {
                viewModel.loadNextPage();
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    private void renderTags(ActionTag[] tags) {
        // All chips are rebuilt on each emission, so the selection styling matches the array just
        // received; a null or empty array leaves the container empty.
        binding.tagsContainer.removeAllViews();
        if (CommonUtils.isNotEmptyArray(tags)) {
            for (final ActionTag tag : tags) {
                TextView view = (TextView) getLayoutInflater().inflate(R.layout.list_item_action_tag, binding.tagsContainer, false);
                view.setText(tag.getTag());
                if (!tag.isSelected()) {
                    view.setBackgroundResource(R.drawable.tag_actions_normal);
                    view.setTextColor(ContextCompat.getColor(this, R.color.colorSecondaryText));
                } else {
                    view.setBackgroundResource(R.drawable.tag_actions_selected);
                    view.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText));
                }
                // The click passes the tag as it was rendered, so its isSelected value decides
                // between select and deselect.
                view.setOnClickListener((v) -> onTagClicked(tag, v));
                binding.tagsContainer.addView(view);
            }
        }
    }

    private void onStateChanged(ListState state) {
        switch (state) {
            // INITIAL hides the list behind the loading overlay until DONE_INITIAL arrives;
            // NO_ITEMS only removes the overlay, so the list stays invisible. States not listed
            // here change nothing on screen.
            case INITIAL:
                showLoading();
                binding.recyclerView.setVisibility(View.INVISIBLE);
                break;
            case NO_ITEMS:
                hideLoading();
                break;
            case DONE_INITIAL:
                hideLoading();
                // The adapter keeps the view model's own list, so pages the view model appends
                // later land in the same list the adapter reads.
                adapter.setItems(viewModel.getItems());
                adapter.notifyDataSetChanged();
                binding.recyclerView.setVisibility(View.VISIBLE);
                break;
            case LOADING:
            // LOADING and DONE only add, drop or refresh the adapter's trailing loader row.
            case DONE:
                adapter.setState(state);
                break;
        }
    }

    private void onTagClicked(final ActionTag tag, View v) {
        if (!tagClicksEnabled) {
            return;
        }
        tagClicksEnabled = false;
        binding.tagsContainer.setClickable(false);
        // The delay is posted on the container, so enableTagClicks runs on the main thread one
        // second later.
        binding.tagsContainer.postDelayed(this::enableTagClicks, 1_000L);
        if (!tag.isSelected()) {
            viewModel.selectTag(tag.getId());
        } else {
            viewModel.deselectTag(tag.getId());
        }
        // Returns the surrounding scroll view to the top, since the reload replaces the list
        // starting from its first item.
        binding.scrollView.scrollTo(0, 0);
    }

    private void enableTagClicks() {
        tagClicksEnabled = true;
        binding.tagsContainer.setClickable(true);
    }

    private void onItemSelected(ActionListItem item) {
        // The pinned item becomes the adapter's first row, shifting every list item down by one
        // position.
        adapter.setPinnedItem(item);
    }

    /**
     * Show toast with error message
     */
    @Override
    public void showFieldError(String field, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        binding.loading.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        binding.loading.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onCountdownClick(String text) {
        Snackbar.make(binding.getRoot(), text, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onUrlClick(String url) {
        openUrl(url);
    }

    @Override
    public void onShareClick(int actionId) {
        // The analytics event records the action id as a string with the "campaign" content type
        // before the send intent starts.
        AnalyticsTracker.getInstance().logShare(String.valueOf(actionId), "campaign");
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://www.prividex.kz/actions?action=" + actionId);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }
}
