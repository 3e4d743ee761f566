package mainpage;

import androidx.viewpager2.widget.d_2;

public class NoSpacePresenter extends d_2<NoSpaceView> {
    public NoSpacePresenter(NoSpaceView view) {
        super(view);
    }
}
