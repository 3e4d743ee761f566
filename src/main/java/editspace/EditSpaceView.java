/*
 * Adds nothing to BaseView; the presenter uses only its loading and close calls.
 */
package editspace;

import mvp.BaseView;

public interface EditSpaceView extends BaseView {
}
