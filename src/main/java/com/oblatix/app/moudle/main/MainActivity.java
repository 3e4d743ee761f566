/*
 * Runs the main screen: a pager that cannot be swiped holds home, scene and profile fragments, and
 * three tab bars highlight the page that is current. initView creates the fragments, and the
 * adapter set in initEvent hands back those same fields, so they must exist before the pager first
 * asks for pages. Throttled tab clicks go to TabClickConsumer with a page index, and every page
 * change calls selectTab so the highlight follows. Back needs a second press within two seconds, a
 * "position" extra on a new intent can switch pages, a close bus event finishes the activity, and
 * an update check starts after init.
 */
package com.oblatix.app.moudle.main;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import mvp.BasePresenter;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.oblatix.app.R;
import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.moudle.home.HomeFragment;
import com.oblatix.app.moudle.profile.ProfileFragment;
import com.oblatix.app.moudle.scene.SceneFragment;
import com.oblatix.widget.CustomViewpager;

import mainpage.MainPresenter;
import mainpage.MainView;
import mainpage.TabClickConsumer;

import org.greenrobot.eventbus.Subscribe;

import app.session.SessionManager;

import app.update.AppUpdater;

import app.ui.StatusBarHelper;
import app.ui.StringUtils;

import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity implements MainView {
    /**
     * Home is position 0 in both the adapter and the selectTab switch, and it is the page
     * highlighted at start.
     */
    public static final int HOME_TAB_INDEX  = 0;

    @BindView(R.id.ll_home) public LinearLayout llHome;
    @BindView(R.id.iv_tab_home) public ImageView ivTabHome;
    @BindView(R.id.tv_tab_home) public TextView tvTabHome;

    @BindView(R.id.ll_scene) public LinearLayout llScene;
    @BindView(R.id.iv_tab_scene) public ImageView ivTabScene;
    @BindView(R.id.tv_tab_scene) public TextView tvTabScene;

    @BindView(R.id.ll_profile) public LinearLayout llProfile;
    @BindView(R.id.iv_tab_profile) public ImageView ivTabProfile;
    @BindView(R.id.tv_tab_profile) public TextView tvTabProfile;

    @BindView(R.id.vp_content) public CustomViewpager vpContent;
    @BindView(R.id.fl_no_space) public FrameLayout flNoSpace;

    public HomeFragment    homeFragment;
    public SceneFragment   sceneFragment;
    public ProfileFragment profileFragment;
    public NoSpaceFragment noSpaceFragment;

    /**
     * Milliseconds of the last back press that showed the toast. Starting at 0 makes the first
     * press always fall outside the two-second window.
     */
    public long lastBackPressedTime = 0;

    @Override public void initView() {
        homeFragment = new HomeFragment();
        sceneFragment = new SceneFragment();
        profileFragment = new ProfileFragment();
    }

    @Override public void initData() {
        // Keeps the tab highlight in step with the pager for every page change, including ones
        // made through setCurrentItem in onNewIntent.
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i1) {

            }

            @Override public void onPageSelected(int i) {
                selectTab(i);
            }

            @Override public void onPageScrollStateChanged(int i) {

            }
        });

       // Only the first click in each 1000 ms window passes. The consumer gets a tab index of 0, 1
       // or 2, which matches the adapter positions.
       RxView.clicks(llHome).throttleFirst(1000L, TimeUnit.MILLISECONDS)
               .subscribe(new TabClickConsumer(this,HOME_TAB_INDEX));
        RxView.clicks(llScene).throttleFirst(1000L,TimeUnit.MILLISECONDS)
                .subscribe(new TabClickConsumer(this, 1));
        RxView.clicks(llProfile).throttleFirst(1000L,TimeUnit.MILLISECONDS)
                .subscribe(new TabClickConsumer(this, 2));
    }

    @Override public void initEvent() {
        // With swiping turned off, pages change only through code such as the tab consumers or
        // onNewIntent. An offscreen limit of 3 with 3 pages keeps all fragments attached.
        vpContent.setPagingEnabled(false);
        vpContent.setSmoothScroll(false);
        vpContent.setOffscreenPageLimit(3);
        // With this behavior, only the visible fragment is moved to the resumed state, and the
        // other pages stay started.
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override public int getCount() {
                return 3;
            }

            @Override public Fragment getItem(int position) {
                // Any position other than 0 or 1 maps to the profile fragment.
                return position == 0 ? homeFragment : position == 1 ? sceneFragment : profileFragment;
            }
        });
        // Highlights the home tab to match the adapter's first page, 0.
        selectTab(HOME_TAB_INDEX);
    }

    @Override public void initStatusBar() {
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setLightMode(this);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override public BasePresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Clears all six icon and label views, then selects one pair. Any position outside 0 to 2
     * falls back to home, so 5 highlights home. This only changes the highlight and does not move
     * the pager.
     */
    public final void selectTab(int position){
        ivTabHome.setSelected(false);
        tvTabHome.setSelected(false);
        ivTabScene.setSelected(false);
        tvTabScene.setSelected(false);
        ivTabProfile.setSelected(false);
        tvTabProfile.setSelected(false);

        switch (position){
            case 0:
                ivTabHome.setSelected(true);
                tvTabHome.setSelected(true);
                break;
            case 2:
                ivTabProfile.setSelected(true);
                tvTabProfile.setSelected(true);
                break;
            case 1:
                ivTabScene.setSelected(true);
                tvTabScene.setSelected(true);
                break;
            default:
                ivTabHome.setSelected(true);
                tvTabHome.setSelected(true);
                break;
        }
    }

    @Override public boolean shouldFitSystemWindows() {
        return false;
    }

    @Override public void onBackPressed() {
        // 两秒内再次按返回键才退出
        if (System.currentTimeMillis() - lastBackPressedTime > 2000) {
            // Example: with last = 0, a press at 10000 ms gives a gap of 10000 > 2000, so it shows
            // the toast and sets last = 10000. A press at 11500 (gap 1500) finishes the activity,
            // while one at 12500 (gap 2500) shows the toast again and restarts the window.
            SessionManager.showToast(StringUtils.getString(R.string.exit_confiirm));
            lastBackPressedTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The -1 default means a missing extra leaves the page as it is. ViewPager clamps
            // indexes past the last page to the last page.
            int position = intent.getIntExtra("position", -1);
            if (vpContent != null && position >= 0) {
                vpContent.setCurrentItem(position);
            }
        }
    }

    @Override public void onAfterInit() {
        // The context is set on the shared instance before the check is started.
        AppUpdater updater = AppUpdater.InstanceHolder.INSTANCE;
        updater.context = this.context;
        updater.checkForUpdate(false);
    }

    /**
     * EventBus delivers BusEvent posts here. Only EVENT_CLOSE acts, and every other type is
     * ignored.
     */
    @Subscribe
    public void onReceive(BusEvent busEvent){
        switch (busEvent.eventType){
            case BusEvent.EVENT_CLOSE:
                finish();
                break;
        }
    }

}
