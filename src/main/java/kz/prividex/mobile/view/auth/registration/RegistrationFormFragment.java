/*
 * Registration form with an individual tab offering gender radios and an organisation tab offering
 * an organisation name field. On submit it clears old errors, disables the register button and
 * passes the trimmed fields, gender and tab choice to the shared RegistrationViewModel. The button
 * is re-enabled through showFieldError or the hosting activity. A phone watcher turns a leading 8
 * or 7 followed by 9 or 7 into +7, and showFieldError maps server field names to their input
 * layouts.
 */
package kz.prividex.mobile.view.auth.registration;

import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;

import ui.binding.RegistrationFragmentBinding;

import util.TextHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import base.BaseFragment;

import kz.prividex.mobile.R;

public class RegistrationFormFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Package-private because RegistrationActivity toggles binding.registrationButton directly.
     */
    RegistrationFragmentBinding binding;

    private RegistrationViewModel viewModel;

    /**
     * Null until a radio is tapped, then 1 for men or 2 for women; it is sent as is, whichever tab
     * is selected.
     */
    private Integer gender = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RegistrationFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoped to the activity so this fragment and RegistrationActivity share one view model.
        viewModel = new ViewModelProvider(requireActivity()).get(RegistrationViewModel.class);
        binding.registrationButton.setOnClickListener(this);
        binding.sexWomenRadio.setOnClickListener(this);
        binding.sexMenRadio.setOnClickListener(this);

        PhoneNumberFormattingTextWatcher phoneTextWatcher = new PhoneNumberFormattingTextWatcher() {
            @Override
            public synchronized void afterTextChanged(Editable s) {
                // The platform watcher formats first; the +7 rewrite then acts on the formatted
                // text.
                super.afterTextChanged(s);
                String number = s.toString();
                // Only unprefixed input of two or more characters is checked: '89' and '7 7' match
                // and have their first character replaced, giving '+79' and '+7 7', while '71'
                // stays. The replace fires this watcher again, but the new leading '+' stops a
                // second rewrite.
                if (number.length() >= 2 && !number.startsWith("+")) {
                    Pattern pattern = Pattern.compile("^(?:(8|7)\\s*(9|7))");
                    Matcher matcher = pattern.matcher(s);
                    if (matcher.find()) {
                        s.replace(0, 1, "+7");
                    }
                }
            }
        };
        binding.phoneEt.addTextChangedListener(phoneTextWatcher);

        setupTabs();
    }

    private void setupTabs() {
        TabLayout tabLayout = binding.tabLayout;

        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.reg_individual_tab_title)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.reg_organisation_tab_title)));

        // Attached after both tabs are added, so the automatic selection of the first tab does not
        // run it and the starting visibility comes from the layout.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // When getPosition() is 0, the organisation field is hidden and the gender radios are shown;
                // otherwise the reverse.
                binding.organizationIl.setVisibility(tab.getPosition() == 0 ? View.GONE : View.VISIBLE);
                binding.sexMenRadio.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                binding.sexWomenRadio.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                // Focus moves to the organisation field only when it has just been shown.
                if (binding.organizationIl.getVisibility() == View.VISIBLE) {
                    binding.organizationIl.requestFocus();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each radio click unchecks the other, so at most one stays checked and gender follows
            // the last tap.
            case R.id.sex_women_rb:
                gender = 2;
                binding.sexMenRadio.setChecked(false);
                break;

            case R.id.sex_men_rb:
                gender = 1;
                binding.sexWomenRadio.setChecked(false);
                break;

            case R.id.registration_btn:
                clearErrors();
                // Position 1 is the organisation tab; for the individual tab the organisation name
                // is sent as null.
                boolean isOrganization = binding.tabLayout.getSelectedTabPosition() == 1;
                String organizationName = isOrganization ? TextHelper.getTrimmedTextView(binding.organizationEt) : null;
                // Disabled before the request so it cannot be sent twice while pending.
                binding.registrationButton.setEnabled(false);
                viewModel.register(
                        TextHelper.getTrimmedTextView(binding.nameEt),
                        TextHelper.getTrimmedTextView(binding.emailEt),
                        TextHelper.getTrimmedTextView(binding.phoneEt),
                        TextHelper.getTrimmedTextView(binding.passwordEt),
                        gender,
                        isOrganization,
                        organizationName
                );
                break;
        }
    }

    private void clearErrors() {
        binding.organizationIl.setError(null);
        binding.organizationIl.setErrorEnabled(false);
        binding.nameIl.setError(null);
        binding.nameIl.setErrorEnabled(false);
        binding.emailIl.setError(null);
        binding.emailIl.setErrorEnabled(false);
        binding.phoneIl.setError(null);
        binding.phoneIl.setErrorEnabled(false);
        binding.passwordIl.setError(null);
        binding.passwordIl.setErrorEnabled(false);
    }

    /**
     * Re-enables the button, then shows the message under the matching input; unknown field names
     * become a toast.
     */
    void showFieldError(String field, String message) {
        binding.registrationButton.setEnabled(true);
        switch (field) {
            case "name":
                binding.nameIl.setError(message);
                break;

            case "email":
                binding.emailIl.setError(message);
                break;

            case "phone":
                binding.phoneIl.setError(message);
                break;

            case "password":
                binding.passwordIl.setError(message);
                break;

            case "organization":
                binding.organizationIl.setError(message);
                break;

            default:
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
