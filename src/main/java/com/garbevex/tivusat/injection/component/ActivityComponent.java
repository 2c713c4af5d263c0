/*
 * Declares which activity types this subcomponent can fill with dependencies, using
 * ActivityModule's bindings on top of those from its parent. It is created through
 * ConfigPersistentComponent.activityComponent, and an activity calls the inject overload for its
 * own type to have Dagger set its @Inject fields. Only the types listed here get their own fields
 * injected.
 */
package com.garbevex.tivusat.injection.component;

import com.garbevex.tivusat.features.browser.BrowserActivity;
import com.garbevex.tivusat.features.channel.detail.ChannelDetailActivity;
import com.garbevex.tivusat.features.channel.list.ChannelListActivity;
import com.garbevex.tivusat.features.customerarea.CustomerAreaActivity;
import com.garbevex.tivusat.features.event.EventActivity;
import com.garbevex.tivusat.features.help.HelpActivity;
import com.garbevex.tivusat.features.login.LoginActivity;
import com.garbevex.tivusat.features.main.MainActivity;
import com.garbevex.tivusat.features.mytivuon.MytivuonActivity;
import com.garbevex.tivusat.features.notification.detail.NotificationDetailActivity;
import com.garbevex.tivusat.features.notification.list.NotificationListActivity;
import com.garbevex.tivusat.features.profile.ProfileActivity;
import com.garbevex.tivusat.features.registration.RegistrationActivity;
import com.garbevex.tivusat.features.splash.SplashActivity;
import com.garbevex.tivusat.features.tvschedule.TvScheduleActivity;

import dagger.Subcomponent;

import selvitec.lib.mvp.injection.module.ActivityModule;

/**
 * This component inject dependencies to all Activities across the application
 */
@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Dagger picks the overload by the argument's compile-time type, so each activity must pass
     * itself as its own class; passed as a supertype, it would receive only that supertype's
     * fields.
     */
    void inject(SplashActivity activity);
    void inject(MainActivity activity);
    void inject(LoginActivity activity);
    void inject(ChannelDetailActivity channelDetailActivity);
    void inject(ChannelListActivity channelListActivity);
    void inject(RegistrationActivity registrationActivity);
    void inject(CustomerAreaActivity activity);
    void inject(MytivuonActivity mytivuonActivity);
    void inject(NotificationListActivity notificationListActivity);
    void inject(NotificationDetailActivity notificationDetailActivity);
    void inject(HelpActivity helpActivity);
    void inject(ProfileActivity profileActivity);
    void inject(TvScheduleActivity tvScheduleActivity);
    void inject(EventActivity eventActivity);
    void inject(BrowserActivity browserActivity);
}
