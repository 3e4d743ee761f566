/*
 * View contract for the scene name screen; it adds nothing beyond the methods BaseView already
 * declares.
 */
package scenename;

import mvp.BaseView;

public interface SceneNameView extends BaseView {
}
