package scenepresenter;

import androidx.viewpager2.widget.d_2;

import scenename.SceneNameView;

public class SceneNamePresenter extends d_2<SceneNameView> {
    /** The name as typed, trimmed. */
    public String name;

    public SceneNamePresenter(SceneNameView view) {
        super(view);
    }
}
