package app.web;

import mvp.BaseView;

/**
 * The web page screen; it needs nothing beyond the base view.
 */
public interface WebContract extends BaseView {
}
