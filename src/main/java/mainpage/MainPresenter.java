package mainpage;

import androidx.viewpager2.widget.d_2;

public class MainPresenter extends d_2<MainView> {
    public MainPresenter(MainView view) {
        super(view);
    }
}
