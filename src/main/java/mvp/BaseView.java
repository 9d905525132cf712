package mvp;

/**
 * What every screen offers its presenter: toasts, the loading indicator, string lookup and the
 * way back to the login screen. The screens implement it through app.base.BaseFragment and
 * app.inject.BaseFragment. T names the presenter side of the pair; the screens here use Object.
 */
public interface BaseView<T> {

    void showToastRes(int resId);

    void showToastText(String msg);

    /** Shows (true) or hides (false) the loading indicator. */
    void setLoading(boolean loading);

    void hideLoadingView();

    String getStringRes(int resId);

    /** Signs the user out and opens the login screen. */
    void redirectToLogin();
}
