/*
 * Shows a dialog carousel of onboarding steps and records that it was seen.
 * getApplicableOnboardingConfigs keeps configs whose minimum version check passes and whose viewed
 * flag is unset; createInstance stores them in the arguments, onCreate flattens their carousel
 * steps, and onCreateView builds a pager with one indicator per step. Page changes go through
 * selectPage, which keeps currentStepIndex, the highlighted indicator and the button label in
 * step. onStop sets the viewed flag for each config, so getApplicableOnboardingConfigs skips them
 * later.
 */
package ca.talveno.mobile.android.onboarding;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.App;
import ca.talveno.mobile.android.common.activity.BaseActivity;
import ca.talveno.mobile.android.common.fragment.BaseFragment;
import ca.talveno.mobile.android.common.utility.AppSettings;
import ca.talveno.mobile.android.common.utility.LogHelper;
import ca.talveno.mobile.android.common.utility.PreferenceHelper;
import ca.talveno.mobile.android.di.components.ApplicationComponent;

import com.evtara.media.sdk.extensions.VersionExtensionsKt;
import com.evtara.media.sdk.model.configuration.onboarding.OnboardingConfiguration;
import com.evtara.media.sdk.model.configuration.onboarding.OnboardingItemConfiguration;
import com.evtara.media.sdk.model.domain.AnalyticsContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OnboardingFragment extends BaseFragment {

    @NonNull
    public static final String TAG = LogHelper.makeLogTag(OnboardingFragment.class);

    /**
     * Null when createInstance got a list that is not Serializable; then no steps are shown and
     * onStop records nothing.
     */
    private List onboardingConfigs;
    private ViewGroup stepIndicatorContainer;
    private ViewPager onboardingViewPager;
    private Button nextButton;

    /**
     * Carousel steps of all configs in config order; its size sets the indicator count and which
     * step is last.
     */
    private final List steps = new ArrayList<>();
    /**
     * -1 means no indicator selected yet; otherwise an index into both steps and the indicator
     * children.
     */
    private int currentStepIndex = -1;

    /**
     * Needs the indicators added by onCreateView; for an index past them getChildAt returns null
     * and setSelected throws. With three steps, position 2 is last and the button shows the done
     * label.
     */
    private void selectPage(int position) {
        // Deselect the current step
        if (currentStepIndex != -1) {
            View prevIndicator = stepIndicatorContainer.getChildAt(currentStepIndex);
            prevIndicator.setSelected(false);
        }

        // Select the indicator at the specified position
        View newIndicator = stepIndicatorContainer.getChildAt(position);
        newIndicator.setSelected(true);
        currentStepIndex = position;

        // Change next button label based on step
        boolean isOnLastStep = (position == steps.size() - 1);
        int nextButtonTextResource = isOnLastStep ? R.string.onboarding_done : R.string.onboarding_next;
        nextButton.setText(getString(nextButtonTextResource));
    }

    /**
     * One key per minimum version string, so configs sharing a minimum version share one viewed
     * flag; a minimum of 5.0 gives onboarding_viewed_5.0.
     */
    private static String getPreferenceKey(final String minVersion) {
        return "onboarding_viewed_" + minVersion;
    }

    /**
     * Moves the pager rather than calling selectPage, leaving the page-change listener to update
     * the indicators. With no steps, currentStepIndex is 0 and 0 < -1 fails, so the dialog
     * dismisses.
     */
    private void onNextClicked(View view) {
        if (currentStepIndex < steps.size() - 1) {
            onboardingViewPager.setCurrentItem(currentStepIndex + 1);
        } else {
            dismiss();
        }
    }

    private void onSkipClicked(View view) {
        dismiss();
    }

    public static OnboardingFragment createInstance(final List<OnboardingItemConfiguration> onboardingConfigs, final boolean cancelable) {
        OnboardingFragment fragment = new OnboardingFragment();
        Bundle args = new Bundle();
        // A list that is not Serializable is left out, so the fragment then opens with no steps.
        if (onboardingConfigs instanceof Serializable) {
            args.putSerializable("InstanceState.OnboardingInfo", (Serializable) onboardingConfigs);
        }
        fragment.setArguments(args);
        // The cancelable flag decides whether back press or an outside tap may close the dialog;
        // the next and skip buttons always dismiss it.
        fragment.setCancelable(cancelable);
        return fragment;
    }

    public static List<OnboardingItemConfiguration> getApplicableOnboardingConfigs(final App app, final OnboardingConfiguration onboardingSdkConfig) {
        // Returns null without an app component or when onboarding is disabled, otherwise a
        // possibly empty list, so callers must handle both null and empty.
        ApplicationComponent currentAppComponent = (app != null) ? app.getApplicationComponent() : null;
        if (currentAppComponent != null) {
            PreferenceHelper preferenceHelper = currentAppComponent.getPreferenceHelper();
            // List of configs that are applicable to this version of the app
            List<OnboardingItemConfiguration> onboardingConfigsToDisplay = null;
            // If onboarding is not enabled by SDK, do not attempt to display onboarding
            if (onboardingSdkConfig.isEnabled()) {
                onboardingConfigsToDisplay = new ArrayList<>();
                // For each configured OnboardingInfo, check to see if onboarding should display for the current app version
                for (OnboardingItemConfiguration config : onboardingSdkConfig.getConfig()) {
                    String minVersion = config.getMinimumAppVersion();
                    // Test if the app version is at least the minimum version and the user has not viewed the onboarding dialog for that version
                    if (!VersionExtensionsKt.isVersionNewerThan(minVersion, AppSettings.INSTANCE.getVersionName()) && !preferenceHelper.hasPreference(getPreferenceKey(minVersion))) {
                        onboardingConfigsToDisplay.add(config);
                    }
                }
            }
            return onboardingConfigsToDisplay;
        }
        return null;
    }

    @Nullable
    @Override
    public AnalyticsContext getAnalyticsContext() {
        return new AnalyticsContext.PageContext(getParentAnalyticsContext(), "onboarding", "modal", Collections.emptyMap());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Arguments persist across fragment recreation, so the list and steps are rebuilt from
        // them on each onCreate.
        if (args != null && args.containsKey("InstanceState.OnboardingInfo")) {
            onboardingConfigs = (List) args.getSerializable("InstanceState.OnboardingInfo");
        }

        // Collect the individual onboarding steps
        if (onboardingConfigs != null) {
            for (OnboardingItemConfiguration config : (List<OnboardingItemConfiguration>) onboardingConfigs) {
                steps.addAll(config.getCarouselSteps());
            }
        }

        setShowsDialog(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_onboarding, container, false);

        onboardingViewPager = view.findViewById(R.id.onboardingViewPager);
        OnboardingPagerAdapter pagerAdapter = new OnboardingPagerAdapter(getContext(), steps);
        onboardingViewPager.setAdapter(pagerAdapter);
        onboardingViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        onboardingViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Both swipes and setCurrentItem from onNextClicked arrive here, so the
                    // indicators and button label follow the pager.
                    selectPage(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            }
        );

        // Initialize step indicator container with individual step indicators
        stepIndicatorContainer = view.findViewById(R.id.onboardingStepIndicatorContainer);
        // Indicators are added in step order, so child i stands for step i in selectPage.
        for (int i = 0; i < steps.size(); i++) {
            View indicator = inflater.inflate(R.layout.onboarding_indicator, stepIndicatorContainer, false);
            stepIndicatorContainer.addView(indicator);
        }

        // Hide indicator container if there are no steps to show
        if (steps.isEmpty()) {
            stepIndicatorContainer.setVisibility(View.GONE);
        } else {
            stepIndicatorContainer.setVisibility(View.VISIBLE);
        }

        nextButton = view.findViewById(R.id.onboardingNext);
        nextButton.setOnClickListener(clickedView -> onNextClicked(clickedView));
        View skipButton = view.findViewById(R.id.onboardingSkip);
        skipButton.setOnClickListener(clickedView -> onSkipClicked(clickedView));

        // Select first item
        currentStepIndex = 0;
        if (!steps.isEmpty()) {
            selectPage(0);
        }

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return view;
    }

    @NonNull
    @Override
    public String getClassTag() {
        return "OnboardingFragment";
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports a page view on every start, so returning to the foreground counts again.
        analyticsUseCase.onPageView(requireAnalyticsContext());
    }

    @Override
    public void onStop() {
        super.onStop();

        // Runs on every stop, not only on dismiss, so onboarding counts as viewed even if the user
        // never reached the last step.
        if (getActivity() instanceof BaseActivity && onboardingConfigs != null) {
            ApplicationComponent currentAppComponent = (((BaseActivity) getActivity()).getApp()).getApplicationComponent();
            PreferenceHelper preferenceHelper = currentAppComponent.getPreferenceHelper();
            for (OnboardingItemConfiguration config : (List<OnboardingItemConfiguration>) onboardingConfigs) {
                // Configs with the same minimum version rewrite the same key.
                preferenceHelper.setPreference(getPreferenceKey(config.getMinimumAppVersion()), true);
            }
        }
    }
}
