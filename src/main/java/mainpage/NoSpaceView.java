/*
 * The no-home page's view; it adds nothing to BaseView.
 */
package mainpage;

import mvp.BaseView;

public interface NoSpaceView extends BaseView {
}
