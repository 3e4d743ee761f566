/*
 * A concrete BasePresenter over a plain BaseView that only passes the view on to the base.
 */
package app.presenter;

import mvp.BasePresenter;

import mvp.BaseView;

/**
 * The presenter of a screen that makes no requests of its own.
 */
public class ActivityPresenter extends BasePresenter<BaseView> {
    public ActivityPresenter(BaseView view) {
        super(view);
    }
}
