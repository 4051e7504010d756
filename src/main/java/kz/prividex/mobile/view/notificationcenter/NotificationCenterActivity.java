/*
 * Displays the notification center: a paged list of notifications, with a row of thread tags above
 * it that act as a filter. onCreate wires the views, creates the ViewModel and calls init to build
 * the paging pipeline, then observes the paged list, the load state and the thread list. init must
 * run before those observers are attached because it creates the LiveData fields they read.
 * Choosing a tag passes the thread to the ViewModel, which invalidates the current data source so
 * the list reloads for that thread. Swiping a row left deletes it and swiping right marks it read,
 * while tapping a row marks a new item read without a reload and opens its URL.
 */
package kz.prividex.mobile.view.notificationcenter;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.NotificationCenterActivityBinding;
import ui.binding.NotificationTagItemBinding;

import swipe.SwipeDecorator;

import util.CommonUtils;
import util.ListState;

import java.util.Objects;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.Notification;
import kz.prividex.mobile.model.entities.NotificationThread;
import kz.prividex.mobile.view.base.BaseMVVMActivity;

public class NotificationCenterActivity extends BaseMVVMActivity<NotificationCenterViewModel> implements NotificationCenterAdapter.OnItemClickListener {
    private NotificationCenterActivityBinding binding;
    private NotificationCenterViewModel viewModel;
    private NotificationCenterAdapter adapter;

    @Override
    public void showFieldError(String field, String value) {

    }

    /**
     * Rebuilds every tag view from scratch on each emission; the data source posts threads with
     * every page it loads, so this runs after each page and not only once.
     */
    private void renderThreads(NotificationThread[] value) {
        binding.tagsContainer.removeAllViews();
        // For a null or empty array no tags are drawn at all, not even the all-threads tag, and
        // the container is hidden.
        if (CommonUtils.isNotEmptyArray(value)) {
            NotificationTagItemBinding tagItemBinding = NotificationTagItemBinding.inflate(getLayoutInflater(), binding.tagsContainer, false);
            // The first tag is a fixed label standing for all threads; it is highlighted when no
            // thread is selected.
            tagItemBinding.notificationThreadTitle.setText("\u0412\u0441\u0435");
            if (viewModel.getSelectedThread() == null) {
                tagItemBinding.getRoot().setBackgroundResource(R.drawable.tag_actions_selected);
                tagItemBinding.notificationThreadTitle.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText));
            } else {
                tagItemBinding.getRoot().setBackgroundResource(R.drawable.tag_actions_normal);
                tagItemBinding.notificationThreadTitle.setTextColor(ContextCompat.getColor(this, R.color.colorSecondaryText));
            }
            tagItemBinding.getRoot().setOnClickListener(this::onAllThreadsClick);
            binding.tagsContainer.addView(tagItemBinding.getRoot());
        } else {
            binding.tagsContainer.setVisibility(View.GONE);
            return;
        }
        // One tag per thread follows, in the order the response listed them.
        for (NotificationThread thread : value) {
            NotificationTagItemBinding tagItemBinding = NotificationTagItemBinding.inflate(getLayoutInflater(), binding.tagsContainer, false);
            tagItemBinding.notificationThreadTitle.setText(thread.getTitle());
            // Objects.equals compares the selected key with the tag's key without failing on null
            // values.
            if (Objects.equals(viewModel.getSelectedThread(), thread.getThread())) {
                tagItemBinding.getRoot().setBackgroundResource(R.drawable.tag_actions_selected);
                tagItemBinding.notificationThreadTitle.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryText));
            } else {
                tagItemBinding.getRoot().setBackgroundResource(R.drawable.tag_actions_normal);
                tagItemBinding.notificationThreadTitle.setTextColor(ContextCompat.getColor(this, R.color.colorSecondaryText));
            }
            // The badge shows only positive counts: a newCount of 3 shows "3", while 0 or null
            // hides it.
            if (thread.getNewCount() != null && thread.getNewCount() > 0) {
                tagItemBinding.notificationCountBadge.setText(String.valueOf(thread.getNewCount()));
                tagItemBinding.notificationCountBadge.setVisibility(View.VISIBLE);
            } else {
                tagItemBinding.notificationCountBadge.setVisibility(View.GONE);
            }
            tagItemBinding.getRoot().setOnClickListener(view -> onThreadClick(thread, view));
            binding.tagsContainer.addView(tagItemBinding.getRoot());
        }
        // Made visible again here because an earlier empty array or NO_ITEMS state may have hidden
        // it.
        binding.tagsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Only three states change the screen; LOADING, DONE and any others leave it as it is.
     */
    private void onLoadStateChanged(ListState listState) {
        switch (listState) {
            case INITIAL:
                binding.noResultsTv.setVisibility(View.GONE);
                // The spinner appears only before the adapter has ever received a list, so a
                // refresh keeps the current rows on screen while the new source loads.
                if (adapter.getCurrentList() == null) {
                    showLoading();
                    binding.recyclerView.setVisibility(View.INVISIBLE);
                }
                break;
            case NO_ITEMS:
                hideLoading();
                binding.noResultsTv.setVisibility(View.VISIBLE);
                // The tags are hidden too, so an empty result shows only the empty message.
                binding.tagsContainer.setVisibility(View.GONE);
                break;
            case DONE_INITIAL:
                hideLoading();
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.tagsContainer.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void setupRecyclerView() {
        adapter = new NotificationCenterAdapter(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        // Drag directions are 0, so rows cannot be moved; onMove returning false only satisfies
        // the abstract method.
        ItemTouchHelper.SimpleCallback itemTouchHB = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // A left swipe deletes and a right swipe marks read with skipReload false; in both
                // cases the ViewModel reloads the list once the server confirms, and the new list
                // replaces the swiped row.
                if (direction == ItemTouchHelper.LEFT) {
                    int position = viewHolder.getAdapterPosition();
                    // The item may be a null placeholder of the paged list, in which case the
                    // swipe sends nothing.
                    Notification notification = adapter.getNotificationAt(position);
                    if (notification != null) {
                        viewModel.deleteNotification(notification.getId());
                    }
                } else if (direction == ItemTouchHelper.RIGHT) {
                    int position = viewHolder.getAdapterPosition();
                    Notification notification = adapter.getNotificationAt(position);
                    if (notification != null) {
                        viewModel.setNotificationRead(notification.getId(), false);
                    }
                }
            }

            @Override
            public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getAdapterPosition();
                Notification notification = adapter.getNotificationAt(position);
                if (notification != null && notification.isNew()) {
                    return ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                }
                return ItemTouchHelper.LEFT;
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // dX is the row's horizontal offset: a negative value means it is moving left and
                // gets the delete background, a positive value means right and gets the read
                // background, and at 0 nothing extra is drawn.
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    if (dX < 0) {
                        new SwipeDecorator.Builder(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                            .setBackgroundColor(ContextCompat.getColor(NotificationCenterActivity.this, R.color.notification_delete))
                            .setIcon(R.drawable.ic_notification_delete)
                            .setDeleteIconColor(ContextCompat.getColor(NotificationCenterActivity.this, R.color.colorPrimaryIconLightAlways))
                            .setDeleteText("\u0423\u0434\u0430\u043b\u0438\u0442\u044c")
                            .build()
                            .draw();
                    } else if (dX > 0) {
                        new SwipeDecorator.Builder(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                            .setBackgroundColor(ContextCompat.getColor(NotificationCenterActivity.this, R.color.notification_read))
                            .setIcon(R.drawable.ic_notification_read)
                            .setReadIconColor(ContextCompat.getColor(NotificationCenterActivity.this, R.color.colorPrimaryIconLightAlways))
                            .setReadText("\u041f\u0440\u043e\u0447\u0438\u0442\u0430\u0442\u044c")
                            .build()
                            .draw();
                    }
                    // The base call moves the row itself after its background has been drawn
                    // behind it.
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }
        };

        new ItemTouchHelper(itemTouchHB).attachToRecyclerView(binding.recyclerView);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.short_divider));
        binding.recyclerView.addItemDecoration(itemDecoration);
    }

    private void onAllThreadsClick(View view) {
        // Does nothing when all threads are already shown, so repeated taps on that tag cause no
        // reload.
        if (viewModel.getSelectedThread() != null) {
            binding.tagsContainer.setClickable(false);
            // The container is marked not clickable and is made clickable again after 1000 ms.
            binding.tagsContainer.postDelayed(this::enableAllClicks, 1000);
            viewModel.selectThread(null);
            binding.tagsScrollView.scrollTo(0, 0);
        }
    }

    private void onThreadClick(NotificationThread thread, View view) {
        // Unlike the all-threads tag, tapping the tag of the thread that is already selected still
        // calls selectThread and therefore triggers a reload.
        binding.tagsContainer.setClickable(false);
        binding.tagsContainer.postDelayed(this::enableThreadClicks, 1000);
        viewModel.selectThread(thread.getThread());
        binding.tagsScrollView.scrollTo(0, 0);
    }

    @Override
    public void showStubContent() {
        // Whenever the base class switches to its stub content, the data source is also
        // invalidated so the list is requested again.
        super.showStubContent();
        viewModel.refresh();
    }

    @Override
    public void onItemClick(Notification item) {
        if (item != null) {
            // Passing true as skipReload keeps the list from reloading while the user moves on to
            // the URL; items that are already read send no request.
            if (item.isNew()) {
                viewModel.setNotificationRead(item.getId(), true);
            }
            openUrl(item.getUrl());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NotificationCenterActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setContainer(binding.loadingView.getRoot());
        setTitle(getString(R.string.notification_center_title));
        setupActionBar();
        viewModel = new ViewModelProvider(this).get(NotificationCenterViewModel.class);
        observeViewModel(viewModel);
        setStateView(binding.noInternetView);
        // The adapter is created before the observers below because submitNotifications and
        // onLoadStateChanged both use it.
        setupRecyclerView();
        viewModel.init();
        viewModel.getPagedList().observe(this, this::submitNotifications);
        viewModel.getLoadState().observe(this, this::onLoadStateChanged);
        viewModel.getThreads().observe(this, this::renderThreads);
    }

    private void submitNotifications(PagedList<Notification> notifications) {
        // The PagedListAdapter diffs the new PagedList against the current one, so after an
        // invalidation only changed rows are rebound.
        adapter.submitList(notifications);
    }

    private void enableAllClicks() {
        binding.tagsContainer.setClickable(true);
    }

    private void enableThreadClicks() {
        binding.tagsContainer.setClickable(true);
    }
}
