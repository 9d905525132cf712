/*
 * Base fragment that hands toasts to AppHolder and permission and loading requests to its host
 * activity, which must be a PermissionActivity for those calls to have any effect.
 */
package app.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import callback.Action;
import common.AppHolder;

public class BaseFragment extends Fragment {

    /**
     * Not assigned here; a subclass must set it, or getView returns null.
     */
    protected View rootView;

    public String getStringRes(int resId) {
       return  getResources().getString(resId);
    }

    /**
     * Returns the stored rootView instead of the view the framework would report.
     */
    @Override
    public View getView() {
        return rootView;
    }

    public void showToastText(String msg) {
        AppHolder.getInstance().showToast(msg);
    }

    public void showToastRes(int resId) {
        AppHolder.getInstance().showToast(resId);
    }


    /**
     * Casts without checking, so this throws if the host is not a PermissionActivity.
     */
    public void requestPermissions(String[] permissions, Action grantedCallback, String rationale) {
        ((PermissionActivity)getActivity()).requestPermissions(permissions, grantedCallback, rationale);
    }

    public void hideLoadingView() {
        if (getActivity() instanceof PermissionActivity) {
            ((PermissionActivity)getActivity()).hideLoadingView();
        }

    }

    /**
     * Returns early when the fragment is not attached, because getActivity would then be null.
     */
    public void setLoading(boolean show) {
        if (!isAdded()) {
           return;
        }
        if (getActivity() instanceof PermissionActivity) {
            ((PermissionActivity)getActivity()).showLoadingView(show);
        }
    }
}
