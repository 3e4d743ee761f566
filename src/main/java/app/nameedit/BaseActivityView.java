package app.nameedit;

import mvp.BaseView;

/**
 * The nickname screen; it needs nothing beyond the base view.
 */
public interface BaseActivityView extends BaseView {
}
