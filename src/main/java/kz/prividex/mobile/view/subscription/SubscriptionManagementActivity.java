/*
 * Hosts subscription management: it loads the user's subscriptions through SubscriptionViewModel,
 * shows a settings panel built from the response and, when a group is picked there, pushes a list
 * of that group's subscriptions onto the back stack. Unsubscribe requests from the list are routed
 * by group key to the matching view model call, and item clicks open a product, a publisher
 * details screen or search results. Each new response goes to onSubscriptionsChanged, which
 * refreshes the open list in place or returns to the panel. The selected group in the view model
 * and currentFragment tie these steps together.
 */
package kz.prividex.mobile.view.subscription;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import util.CommonUtils;

import ui.binding.SubscriptionsManagementBinding;

import java.util.Arrays;
import java.util.Collections;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.CategoryShort;
import kz.prividex.mobile.model.entities.SubscribeCore;
import kz.prividex.mobile.model.entities.SubscribeNews;
import kz.prividex.mobile.model.entities.SubscribeResponse;
import kz.prividex.mobile.view.auth.registration.RegistrationFormFragment;
import kz.prividex.mobile.view.base.BaseMVVMActivity;
import kz.prividex.mobile.view.publisher.PublisherDetailsActivity;
import kz.prividex.mobile.view.searchresults.SearchResultActivity;

import app.confirmcode.ConfirmCodeDialog;

public class SubscriptionManagementActivity extends BaseMVVMActivity<SubscriptionViewModel> implements SubscriptionFragment.SubscriptionActionListener, SubscriptionSettingsFragment.SubscriptionActionListener {
    private SubscriptionViewModel viewModel;
    private SubscriptionsManagementBinding binding;
    private FragmentManager fragmentManager;
    /**
     * Fragment tag of the settings panel, also used as the name of the back-stack entry for a
     * list.
     */
    private final String registrationTag = RegistrationFormFragment.class.getSimpleName();
    /**
     * Fragment tag of the group list.
     */
    private final String subscriptionListTag = ConfirmCodeDialog.class.getSimpleName();
    /**
     * The group list currently or last shown; onSubscriptionsChanged checks isAdded to tell
     * whether it is still on screen.
     */
    private SubscriptionFragment currentFragment;

    /**
     * Pops one back-stack entry, the pushed list if any, then replaces the container with a new
     * panel built from the response. The panel is not added to the back stack, so back from it
     * leaves the activity.
     */
    private void showSubscriptionPanel(SubscribeResponse subscribeResponse) {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }
        SubscriptionSettingsFragment newFragment = SubscriptionSettingsFragment.newInstance(subscribeResponse);
        fragmentManager.beginTransaction().replace(R.id.fragment_container, newFragment, registrationTag).commit();
    }


    @Override
    public void onUnsubscribeRequested(String groupKey, String id) {
        // Preorders and product reviews have their own calls; person, series, publisher and
        // section go through unsubscribeNews with the group key as type. Other keys do nothing.
        switch (groupKey) {
            case "pre_order":
                viewModel.unsubscribePreorder(id);
                break;
            case "person":
                viewModel.unsubscribeNews("person", id);
                break;
            case "series":
                viewModel.unsubscribeNews("series", id);
                break;
            case "produce":
                viewModel.unsubscribeProductReviews(id);
                break;
            case "publisher":
                viewModel.unsubscribeNews("publisher", id);
                break;
            case "section":
                viewModel.unsubscribeNews("section", id);
                break;
        }
    }

    @Override
    public void onPreferenceSelected(String type) {
        SubscribeResponse subscribeResponseData = viewModel.getResponseData().getValue();
        if (subscribeResponseData != null) {
            SubscribeCore subscribe = subscribeResponseData.getSubscribe();
            // Starts with an empty list fragment so a group with no items still opens an empty
            // screen.
            currentFragment = SubscriptionFragment.newInstance(Collections.emptyList(), type);
            // The selected group stays null unless the chosen group has items. onSubscriptionsChanged
            // switches on this value to decide which list to refresh.
            viewModel.setSelectedGroup(null);
            if (subscribe != null) {
                SubscribeNews news = subscribe.getNews();
                // Each case shows a list only when its group has items, reading preorders and
                // reviews from the subscribe data and person, series, publisher and section from
                // its news part.
                switch (type) {
                    case "pre_order":
                        if (CommonUtils.isNotEmptyArray(subscribe.getPreorder())) {
                            viewModel.setSelectedGroup(type);
                            currentFragment = SubscriptionFragment.newInstance(Arrays.asList(subscribe.getPreorder()), type);
                        }
                        break;
                    case "person":
                        if (news != null && CommonUtils.isNotEmptyArray(news.getPerson())) {
                            viewModel.setSelectedGroup(type);
                            currentFragment = SubscriptionFragment.newInstance(Arrays.asList(news.getPerson()), type);
                        }
                        break;
                    case "series":
                        if (news != null && CommonUtils.isNotEmptyArray(news.getSeries())) {
                            viewModel.setSelectedGroup(type);
                            currentFragment = SubscriptionFragment.newInstance(Arrays.asList(news.getSeries()), type);
                        }
                        break;
                    case "produce":
                        if (CommonUtils.isNotEmptyArray(subscribe.getReviews())) {
                            viewModel.setSelectedGroup(type);
                            currentFragment = SubscriptionFragment.newInstance(Arrays.asList(subscribe.getReviews()), type);
                        }
                        break;
                    case "publisher":
                        if (news != null && CommonUtils.isNotEmptyArray(news.getPublisher())) {
                            viewModel.setSelectedGroup(type);
                            currentFragment = SubscriptionFragment.newInstance(Arrays.asList(news.getPublisher()), type);
                        }
                        break;
                    case "section":
                        if (news != null && CommonUtils.isNotEmptyArray(news.getSection())) {
                            viewModel.setSelectedGroup(type);
                            currentFragment = SubscriptionFragment.newInstance(Arrays.asList(news.getSection()), type);
                        }
                        break;
                }
            }
            // The list is pushed onto the back stack, so back or showSubscriptionPanel pops it and
            // the panel returns.
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, currentFragment, subscriptionListTag)
                    .addToBackStack(registrationTag)
                    .commit();
        }
    }

    @Override
    public void onItemClick(String tag, String name, String id) {
        // pre_order and produce ids are product ids and section ids are section ids, all parsed as
        // long, so these groups need numeric ids or Long.parseLong throws. The other groups pass
        // the id as a string to the publisher details screen, with series, publish or people as
        // its type.
        switch (tag) {
            case "pre_order":
            case "produce":
                openProduct(Long.parseLong(id));
                break;
            case "series": {
                Intent i = new Intent(SubscriptionManagementActivity.this, PublisherDetailsActivity.class);
                i.putExtra("key_publish_id", id);
                i.putExtra("key_cat_type", "series");
                startActivity(i);
                break;
            }
            case "publisher": {
                Intent i = new Intent(SubscriptionManagementActivity.this, PublisherDetailsActivity.class);
                i.putExtra("key_publish_id", id);
                i.putExtra("key_cat_type", "publish");
                startActivity(i);
                break;
            }
            case "person": {
                Intent i = new Intent(SubscriptionManagementActivity.this, PublisherDetailsActivity.class);
                i.putExtra("key_publish_id", id);
                i.putExtra("key_cat_type", "people");
                startActivity(i);
                break;
            }
            case "section": {
                Intent i = new Intent(SubscriptionManagementActivity.this, SearchResultActivity.class);
                // The section opens search results through a CategoryShort built from the id and
                // the item name.
                i.putExtra("key_category_short", new CategoryShort(Long.parseLong(id), name));
                startActivity(i);
                break;
            }
        }
    }

    @Override
    public void onRecommendationsClicked() {
        viewModel.toggleSendPersonal();
    }

    @Override
    public void onNewsClicked() {
        viewModel.toggleSendNews();
    }

    /**
     * Field errors show as a plain message; the field name is not used.
     */
    @Override
    public void showFieldError(String fieldName, String message) {
        showMessage(message);
    }

    /**
     * Handles each response from the view model. If the list is not on screen, the panel is
     * redrawn. If it is, the selected group decides: items left in that group refill the list in
     * place, and an empty group or no selected group returns to the panel. For example,
     * unsubscribing the last series entry yields an empty series array, so the list is popped and
     * a fresh panel shown. A response without subscribe data while the list is open changes
     * nothing.
     */
    public void onSubscriptionsChanged(SubscribeResponse response) {
        if (response != null) {
            if (currentFragment != null && currentFragment.isAdded()) {
                SubscribeCore subscribeData = response.getSubscribe();
                if (subscribeData != null) {
                    SubscribeNews news = subscribeData.getNews();
                    if (viewModel.getSelectedGroup() == null) {
                        showSubscriptionPanel(response);
                        return;
                    }
                    switch (viewModel.getSelectedGroup()) {
                        case "pre_order":
                            if (CommonUtils.isNotEmptyArray(subscribeData.getPreorder())) {
                                currentFragment.updateItems(Arrays.asList(subscribeData.getPreorder()));
                            } else {
                                showSubscriptionPanel(response);
                            }
                            break;
                        case "person":
                            if (news != null && CommonUtils.isNotEmptyArray(news.getPerson())) {
                                currentFragment.updateItems(Arrays.asList(news.getPerson()));
                            } else {
                                showSubscriptionPanel(response);
                            }
                            break;
                        case "series":
                            if (news != null && CommonUtils.isNotEmptyArray(news.getSeries())) {
                                currentFragment.updateItems(Arrays.asList(news.getSeries()));
                            } else {
                                showSubscriptionPanel(response);
                            }
                            break;
                        case "produce":
                            if (CommonUtils.isNotEmptyArray(subscribeData.getReviews())) {
                                currentFragment.updateItems(Arrays.asList(subscribeData.getReviews()));
                            } else {
                                showSubscriptionPanel(response);
                            }
                            break;
                        case "publisher":
                            if (news != null && CommonUtils.isNotEmptyArray(news.getPublisher())) {
                                currentFragment.updateItems(Arrays.asList(news.getPublisher()));
                            } else {
                                showSubscriptionPanel(response);
                            }
                            break;
                        case "section":
                            if (news != null && CommonUtils.isNotEmptyArray(news.getSection())) {
                                currentFragment.updateItems(Arrays.asList(news.getSection()));
                            } else {
                                showSubscriptionPanel(response);
                            }
                            break;
                    }
                }
            } else {
                showSubscriptionPanel(response);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes an open group list first and only then lets the activity handle back.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SubscriptionsManagementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setupToolbar();
        setTitle("Управление подписками");
        // Set before observing, since the observer calls showSubscriptionPanel, which uses
        // fragmentManager.
        fragmentManager = getSupportFragmentManager();
        viewModel = new ViewModelProvider(this).get(SubscriptionViewModel.class);
        observeViewModel(viewModel);
        viewModel.getResponseData().observe(this, this::onSubscriptionsChanged);
        // Started after the observer is registered, so a response posted to getResponseData
        // reaches onSubscriptionsChanged.
        viewModel.loadSubscription();
    }
}
