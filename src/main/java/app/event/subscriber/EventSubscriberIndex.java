/*
 * Implements EventBus's SubscriberInfoIndex with a precomputed table from each subscribing class
 * to the methods EventBus should call on it. The static block builds every entry once, when the
 * class loads. getSubscriberInfo then only reads the map. Six screen classes register an onReceive
 * method taking BusEvent. BaseFragment registers onReceiveEvent for LoadingEvent, and BaseActivity
 * registers it for both LoadingEvent and TokenInvalidEvent.
 */
package app.event.subscriber;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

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


/**
 * Static lookup table with one entry per subscribing class. getSubscriberInfo only reads it, so every
 * subscribing class must be added in this static block.
 */
public class EventSubscriberIndex implements SubscriberInfoIndex {

    /**
     * Keyed by each entry's subscriber class. A second put with an equal key replaces the earlier entry.
     */
    public static final Map<Class<?>, SubscriberInfo> subscribers;

    static {
        // Filled during class initialization; the JVM finishes this static block before any thread
        // can reach the map through getSubscriberInfo.
        subscribers = new HashMap<>();

        // Passing true as the superclass-check flag makes EventBus go on to the superclass as
        // well, so if that class has its own entry, its methods are added too. A
        // SubscriberMethodInfo built from only a name and an event type uses the library defaults:
        // posting thread mode, priority 0, not sticky.
        SimpleSubscriberInfo homeFragment = new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onReceive", BusEvent.class),
        });
        // getSubscriberClass returns the class given to the constructor, so each key always
        // matches its own entry.
        subscribers.put(homeFragment.getSubscriberClass(), homeFragment);

        SimpleSubscriberInfo profileFragment = new SimpleSubscriberInfo(ProfileFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onReceive", BusEvent.class),
        });
        subscribers.put(profileFragment.getSubscriberClass(), profileFragment);

        SimpleSubscriberInfo familyManagementActivity = new SimpleSubscriberInfo(FamilyManagementActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onReceive", BusEvent.class),
        });
        subscribers.put(familyManagementActivity.getSubscriberClass(), familyManagementActivity);

        SimpleSubscriberInfo sceneFragment = new SimpleSubscriberInfo(SceneFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onReceive", BusEvent.class),
        });
        subscribers.put(sceneFragment.getSubscriberClass(), sceneFragment);

        // The method name must match a method declared on the class that takes LoadingEvent; if it
        // does not, EventBus fails when it resolves this entry.
        SimpleSubscriberInfo baseFragment = new SimpleSubscriberInfo(BaseFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onReceiveEvent", LoadingEvent.class),
        });
        subscribers.put(baseFragment.getSubscriberClass(), baseFragment);

        SimpleSubscriberInfo roomManagementActivity = new SimpleSubscriberInfo(RoomManagementActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onReceive", BusEvent.class),
        });
        subscribers.put(roomManagementActivity.getSubscriberClass(), roomManagementActivity);

        // The two entries share a name and are told apart only by parameter type, so BaseActivity
        // receives LoadingEvent and TokenInvalidEvent through two overloads.
        SimpleSubscriberInfo baseActivity = new SimpleSubscriberInfo(BaseActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onReceiveEvent", LoadingEvent.class),
                new SubscriberMethodInfo("onReceiveEvent", TokenInvalidEvent.class),
        });
        subscribers.put(baseActivity.getSubscriberClass(), baseActivity);

        SimpleSubscriberInfo mainActivity = new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onReceive", BusEvent.class),
        });
        subscribers.put(mainActivity.getSubscriberClass(), mainActivity);
    }


    /**
     * Looks up the exact class with no subclass matching and returns null for an unlisted class;
     * on null, EventBus falls back to finding that class's subscriber methods by reflection.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> clazz) {
        SubscriberInfo info = subscribers.get(clazz);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }

}
