package app.presenter;

import androidx.viewpager2.widget.d_2;

import mvp.BaseView;

/**
 * The presenter of a screen that makes no requests of its own.
 */
public class ActivityPresenter extends d_2<BaseView> {
    public ActivityPresenter(BaseView view) {
        super(view);
    }
}
