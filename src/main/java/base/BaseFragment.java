package base;

import androidx.fragment.app.Fragment;

import kz.prividex.mobile.view.base.BaseActivityNew;
import kz.prividex.mobile.view.base.BaseMVVMActivity;

/**
 * Base of the screens' fragments. Links, messages and the keyboard go through the host screen, so
 * a fragment behaves like the activity it sits in; the hosts are BaseMVVMActivity screens.
 */
public class BaseFragment extends Fragment {

    /**
     * Routes the link like the host's openLink.
     */
    public void openUrl(String url) {
        ((BaseActivityNew) requireActivity()).openLink(url);
    }

    public void showMessage(String message) {
        ((BaseMVVMActivity<?>) requireActivity()).showMessage(message);
    }

    public void hideKeyboard() {
        ((BaseMVVMActivity<?>) requireActivity()).hideKeyboard();
    }
}
