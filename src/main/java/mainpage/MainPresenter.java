/*
 * Presenter for the main screen; it adds nothing to BasePresenter.
 */
package mainpage;

import mvp.BasePresenter;

public class MainPresenter extends BasePresenter<MainView> {
    public MainPresenter(MainView view) {
        super(view);
    }
}
