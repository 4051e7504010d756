/*
 * Shows a user's subscription summary, which arrives through the fragment arguments, and passes
 * taps on its rows to the host activity. newInstance packs the response as a parcelable, and
 * onViewCreated reads it back into the response field. bindSubscription then fills the switches
 * and the summary texts, while onAttach casts the context into the listener. onClick needs both
 * fields: the news and recommendations rows need only a response, but each other row also needs
 * the subscription data and a non-empty array for its group, so a tap on an empty group does
 * nothing.
 */
package kz.prividex.mobile.view.subscription;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationManagerCompat;

import util.TextHelper;
import util.CommonUtils;

import ui.binding.SubscriptionsMenuBinding;

import kz.prividex.mobile.R;
import kz.prividex.mobile.model.entities.SubscribeCore;
import kz.prividex.mobile.model.entities.SubscribeResponse;

import base.BaseFragment;

/**
 * Subscription settings fragment
 * shows subscription counters
 * shows send news and send personal flags
 */
public class SubscriptionSettingsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * View binding set in onCreateView; bindSubscription reads it, so it must run only after the
     * view is inflated.
     */
    private SubscriptionsMenuBinding binding;
    /**
     * Subscription data read from the arguments in onViewCreated; it is null until then, and
     * onClick ignores every tap while it is null.
     */
    private SubscribeResponse response;

    /**
     * Callbacks the host activity must implement; onPreferenceSelected receives a group key chosen
     * in onClick, such as "series", "person" or "pre_order".
     */
    public interface SubscriptionActionListener {
        void onNewsClicked();

        void onRecommendationsClicked();

        void onPreferenceSelected(String type);

    }

    private SubscriptionActionListener listener;

    private void bindSubscription() {
        // The banner is shown when app notifications are off and opens the system settings page on
        // tap; it is hidden when they are on, so calling this again refreshes it.
        if (!NotificationManagerCompat.from(requireActivity().getApplication()).areNotificationsEnabled()) {
            binding.notificationsDisabledView.setVisibility(View.VISIBLE);
            binding.notificationsDisabledView.setOnClickListener(this::openNotificationSettings);
        } else {
            binding.notificationsDisabledView.setVisibility(View.GONE);
        }

        // Without a response the switches and summaries keep their layout defaults, but the click
        // listeners below are still set.
        if (response != null) {
            binding.newsSwitch.setChecked(response.getSettings().isSendNews());
            binding.recommendationsSwitch.setChecked(response.getSettings().isSendPersonal());

            SubscribeCore subscribeCore = response.getSubscribe();

            if (subscribeCore != null) {
                // Each summary shows a count text built from the array length, e.g. three
                // preordered items give productCountText(context, 3); a null or empty array falls
                // back to a fixed placeholder text.
                if(CommonUtils.isNotEmptyArray(subscribeCore.getPreorder())) {
                    binding.preOrderedSummary.setText(TextHelper.productCountText(requireContext(), subscribeCore.getPreorder().length));
                } else {
                    binding.preOrderedSummary.setText("Нет ожидаемых товаров");
                }
                // Each news group checks getNews() for null on its own, so a missing news block
                // leaves all four news summaries on the placeholder.
                if (subscribeCore.getNews() != null && CommonUtils.isNotEmptyArray(subscribeCore.getNews().getPerson()))
                    binding.newAuthorSummary.setText(TextHelper.subscriptionCountText(requireContext(), subscribeCore.getNews().getPerson().length));
                else binding.newAuthorSummary.setText("Нет подписок");

                if (subscribeCore.getNews() != null && CommonUtils.isNotEmptyArray(subscribeCore.getNews().getSection()))
                    binding.newSectionsSummary.setText(TextHelper.subscriptionCountText(requireContext(), subscribeCore.getNews().getSection().length));
                else
                    binding.newSectionsSummary.setText("Нет подписок");

                if (subscribeCore.getNews() != null && CommonUtils.isNotEmptyArray(subscribeCore.getNews().getSeries()))
                    binding.newSeriesSummary.setText(TextHelper.subscriptionCountText(requireContext(), subscribeCore.getNews().getSeries().length));
                else binding.newSeriesSummary.setText("Нет подписок");

                if (subscribeCore.getNews() != null && CommonUtils.isNotEmptyArray(subscribeCore.getNews().getPublisher()))
                    binding.newPublisherSummary.setText(TextHelper.subscriptionCountText(requireContext(), subscribeCore.getNews().getPublisher().length));
                else binding.newPublisherSummary.setText("Нет подписок");

                if(CommonUtils.isNotEmptyArray(subscribeCore.getReviews()))
                    binding.newProductReviewsSummary.setText(TextHelper.subscriptionCountText(requireContext(), subscribeCore.getReviews().length));
                else binding.newProductReviewsSummary.setText("Нет подписок");
            }
        }

        // All rows share onClick, which tells them apart by view id.
        binding.prefNews.setOnClickListener(this);
        binding.prefRecommendations.setOnClickListener(this);
        binding.prefSeriesNews.setOnClickListener(this);
        binding.prefSectionsNews.setOnClickListener(this);
        binding.prefAuthorsNews.setOnClickListener(this);
        binding.prefPublisherNews.setOnClickListener(this);
        binding.prefNewProductReviews.setOnClickListener(this);
        binding.prefPreOrdered.setOnClickListener(this);
    }

    /**
     * Both branches open the app notification settings screen; from API 26 the package goes in the
     * standard extra, and before that in the app_package and app_uid extras.
     */
    private void openNotificationSettings(View view) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", requireActivity().getPackageName());
            intent.putExtra("app_uid", requireActivity().getApplicationInfo().uid);
        }
        startActivity(intent);
    }

    /**
     * Creates the fragment with its arguments: onViewCreated reads the same arg_subscribe_info key
     * and expects an arguments bundle to be present.
     */
    public static SubscriptionSettingsFragment newInstance(SubscribeResponse subscribeResponse) {
        SubscriptionSettingsFragment fragment = new SubscriptionSettingsFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_subscribe_info", subscribeResponse);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the listener as soon as the fragment attaches, before any view exists, so a host that
     * does not implement the interface fails here rather than on a later tap.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachListener(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SubscriptionsMenuBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        response = getArguments().getParcelable("arg_subscribe_info");
        bindSubscription();
    }

    @Override
    public void onClick(View view) {
        if (response != null && listener != null) {
            final SubscribeCore subscribeCore = response.getSubscribe();

            // The news and recommendations rows need only the listener, so they are handled before
            // the subscription data check.
            switch (view.getId()) {
                case R.id.pref_news:
                    listener.onNewsClicked();
                    break;
                case R.id.pref_recommendations:
                    listener.onRecommendationsClicked();
                    break;
            }

            // The remaining rows need subscription data; without it the tap is dropped.
            if (subscribeCore == null) return;

            // A row fires onPreferenceSelected only when its group has entries, e.g. a tap on
            // pre-ordered with an empty preorder array does nothing.
            switch (view.getId()) {
                case R.id.pref_new_product_reviews:
                    if(CommonUtils.isNotEmptyArray(subscribeCore.getReviews())) {
                        listener.onPreferenceSelected("produce");
                    }
                    break;
                case R.id.pref_pre_ordered:
                    if(CommonUtils.isNotEmptyArray(subscribeCore.getPreorder())) {
                        listener.onPreferenceSelected("pre_order");
                    }
                    break;
            }

            // The four news rows need the news block; a tap on a news row ends here when it is
            // missing.
            if (subscribeCore.getNews() == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.pref_series_news:
                    if (CommonUtils.isNotEmptyArray(subscribeCore.getNews().getSeries())) {
                        listener.onPreferenceSelected("series");
                    }
                    break;
                case R.id.pref_sections_news:
                    if (CommonUtils.isNotEmptyArray(subscribeCore.getNews().getSection())) {
                        listener.onPreferenceSelected("section");
                    }
                    break;
                case R.id.pref_authors_news:
                    if (CommonUtils.isNotEmptyArray(subscribeCore.getNews().getPerson())) {
                        listener.onPreferenceSelected("person");
                    }
                    break;
                case R.id.pref_publisher_news:
                    if (CommonUtils.isNotEmptyArray(subscribeCore.getNews().getPublisher())) {
                        listener.onPreferenceSelected("publisher");
                    }
                    break;
            }
        }
    }

    /**
     * Casts the attached context to the listener and rethrows a ClassCastException, with the
     * context in its message, when the context does not implement it.
     */
    protected void attachListener(Context context) {
        try {
            listener = (SubscriptionActionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }
}
