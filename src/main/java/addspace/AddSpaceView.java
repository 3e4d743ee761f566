/*
 * Adds nothing to the base view; AddSpacePresenter uses only its loading, close and activity
 * calls.
 */
package addspace;

import mvp.BaseView;

public interface AddSpaceView extends BaseView {
}
