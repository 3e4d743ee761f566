/*
 * Presenter tied to a SceneNameView through BasePresenter; it holds the scene name as a public
 * field that the screen reads and writes directly.
 */
package scenepresenter;

import mvp.BasePresenter;

import scenename.SceneNameView;

public class SceneNamePresenter extends BasePresenter<SceneNameView> {
    /** The name as typed, trimmed. */
    public String name;

    public SceneNamePresenter(SceneNameView view) {
        super(view);
    }
}
