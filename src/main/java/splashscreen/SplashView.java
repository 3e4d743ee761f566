/*
 * Calls the splash presenter makes on its screen: show a countdown number, show start images, or
 * go to the home screen.
 */
package splashscreen;

import com.oblatix.app.entity.vo.StartImgConfig;

import java.util.List;

import mvp.BaseView;

public interface SplashView extends BaseView {
    void updateSkipText(int count);

    void jumpToHome();

    void showStartImages(List<StartImgConfig> configs);
}
