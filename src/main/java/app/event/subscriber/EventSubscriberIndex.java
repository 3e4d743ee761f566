package app.event.subscriber;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.app.entity.pojo.event.BusEvent;
import com.oblatix.app.entity.pojo.event.LoadingEvent;
import com.oblatix.app.entity.pojo.event.TokenInvalidEvent;
import com.oblatix.app.moudle.familymanage.FamilyManagementActivity;
import com.oblatix.app.moudle.home.HomeFragment;
import com.oblatix.app.moudle.main.MainActivity;
import com.oblatix.app.moudle.profile.ProfileFragment;
import com.oblatix.app.moudle.roommanage.RoomManagementActivity;
import com.oblatix.app.moudle.scene.SceneFragment;

import java.util.HashMap;
import java.util.Map;

import base.BaseFragment;

import y6.c_2;
import y6.d_2;

/**
 * Static lookup table with one entry per subscribing class. a(...) only reads it, so every
 * subscribing class must be added in this static block.
 */
public class EventSubscriberIndex implements c_2 {

    /**
     * Keyed by each entry's b(). A second put with an equal key replaces the earlier entry.
     */
    public static final Map<Class<?>, y6.b_2> subscribers;

    static {
        subscribers = new HashMap<>();

        // Handler method names are plain strings, so renaming onReceive or onReceiveEvent in a
        // listed class will not update them here.
        y6.a_2 homeFragment = new y6.a_2(HomeFragment.class, true, new d_2[]{
                new d_2("onReceive", BusEvent.class),
        });
        subscribers.put(homeFragment.b(), homeFragment);

        y6.a_2 profileFragment = new y6.a_2(ProfileFragment.class, true, new d_2[]{
                new d_2("onReceive", BusEvent.class),
        });
        subscribers.put(profileFragment.b(), profileFragment);

        y6.a_2 familyManagementActivity = new y6.a_2(FamilyManagementActivity.class, true, new d_2[]{
                new d_2("onReceive", BusEvent.class),
        });
        subscribers.put(familyManagementActivity.b(), familyManagementActivity);

        y6.a_2 sceneFragment = new y6.a_2(SceneFragment.class, true, new d_2[]{
                new d_2("onReceive", BusEvent.class),
        });
        subscribers.put(sceneFragment.b(), sceneFragment);

        y6.a_2 baseFragment = new y6.a_2(BaseFragment.class, true, new d_2[]{
                new d_2("onReceiveEvent", LoadingEvent.class),
        });
        subscribers.put(baseFragment.b(), baseFragment);

        y6.a_2 roomManagementActivity = new y6.a_2(RoomManagementActivity.class, true, new d_2[]{
                new d_2("onReceive", BusEvent.class),
        });
        subscribers.put(roomManagementActivity.b(), roomManagementActivity);

        y6.a_2 baseActivity = new y6.a_2(BaseActivity.class, true, new d_2[]{
                new d_2("onReceiveEvent", LoadingEvent.class),
                new d_2("onReceiveEvent", TokenInvalidEvent.class),
        });
        subscribers.put(baseActivity.b(), baseActivity);

        y6.a_2 mainActivity = new y6.a_2(MainActivity.class, true, new d_2[]{
                new d_2("onReceive", BusEvent.class),
        });
        subscribers.put(mainActivity.b(), mainActivity);
    }


    @Override
    public y6.b_2 a(Class<?> clazz) {
        y6.b_2 info = subscribers.get(clazz);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }

}
