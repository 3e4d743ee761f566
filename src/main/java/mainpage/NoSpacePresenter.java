/*
 * Presenter for the no-home page; it adds nothing to BasePresenter.
 */
package mainpage;

import mvp.BasePresenter;

public class NoSpacePresenter extends BasePresenter<NoSpaceView> {
    public NoSpacePresenter(NoSpaceView view) {
        super(view);
    }
}
