/*
 * onCreate publishes the instance and context, installs the default event bus, opens the database
 * and creates the default notification channel, in that order.
 */
package com.oblatix.app;

import android.app.Application;
import android.content.Context;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import app.db.DaoSession;
import app.db.DbSchema;
import app.db.UpgradeOpenHelper;
import app.event.subscriber.EventSubscriberIndex;
import app.push.notification.NotificationHandler;

/**
 * The application: keeps the app context and the database session every screen uses.
 */
public class SMApplication extends Application {
    public static final String DB_NAME = "smart_home.db";

    public static Context context;
    public static SMApplication instance;
    public static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because later steps and other classes read these statics; ApiClient.baseUrl,
        // for one, needs context.
        instance = this;
        context = getApplicationContext();
        try {
            // the app's subscribers are found through the generated index instead of reflection
            EventBus.builder().addIndex(new EventSubscriberIndex()).installDefaultEventBus();
        } catch (EventBusException alreadyInstalled) {
            // one process hosting several application objects (as tests do) keeps the first bus
        }
        // Opened writable at start-up; the one daoSession is shared by all its callers.
        daoSession = new DbSchema(new UpgradeOpenHelper(this, DB_NAME).getWritableDb()).newSession();
        new NotificationHandler().createDefaultChannel(this);
    }
}
