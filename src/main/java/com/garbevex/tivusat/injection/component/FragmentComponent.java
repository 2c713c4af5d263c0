/*
 * Lists the fragment types whose @Inject fields this subcomponent can fill, using FragmentModule's
 * bindings together with those of its parent. A fragment gets it from
 * ConfigPersistentComponent.fragmentComponent with a FragmentModule and calls the inject overload
 * for its own class. Dependencies scoped as ConfigPersistent come from the parent component, so
 * fragments injected from the same parent share those instances instead of getting new ones.
 */
package com.garbevex.tivusat.injection.component;

import com.garbevex.tivusat.features.EmptyFragment;
import com.garbevex.tivusat.features.browser.BrowserFragment;
import com.garbevex.tivusat.features.channel.detail.ChannelScheduleFragment;
import com.garbevex.tivusat.features.event.EventFragment;
import com.garbevex.tivusat.features.help.ContactUsFragment;
import com.garbevex.tivusat.features.help.HowToFragment;
import com.garbevex.tivusat.features.help.ImageFragment;
import com.garbevex.tivusat.features.home.HomeFragment;
import com.garbevex.tivusat.features.live.LiveHomeDetailFragment;
import com.garbevex.tivusat.features.live.LiveHomeFragment;
import com.garbevex.tivusat.features.menu.NavigationDrawerFragment;
import com.garbevex.tivusat.features.mytivuon.favoritechannels.MytivuonFavoriteChannelsFragment;
import com.garbevex.tivusat.features.mytivuon.preferences.MytivuonPreferencesFragment;
import com.garbevex.tivusat.features.mytivuon.reminders.MytivuonReminderFragment;
import com.garbevex.tivusat.features.notification.detail.NotificationDetailFragment;
import com.garbevex.tivusat.features.search.SearchFragment;

import dagger.Subcomponent;

import selvitec.lib.mvp.injection.module.FragmentModule;

/**
 * This component inject dependencies to all Fragments across the application
 */
@Subcomponent(modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * As with activities, the overload is chosen by the argument's declared type, so a fragment
     * subclass passed as its parent class gets only the parent's fields, and a new fragment type
     * needs a method of its own here.
     */
    void inject(HomeFragment homeFragment);
    void inject(EventFragment eventFragment);
    void inject(SearchFragment searchFragment);
    void inject(NavigationDrawerFragment navigationDrawerFragment);
    void inject(MytivuonFavoriteChannelsFragment mytivuonFavoriteChannelsFragment);
    void inject(MytivuonPreferencesFragment mytivuonPreferencesFragment);
    void inject(MytivuonReminderFragment mytivuonReminderFragment);
    void inject(NotificationDetailFragment notificationDetailFragment);
    void inject(ContactUsFragment contactUsFragment);
    void inject(HowToFragment howToFragment);
    void inject(ImageFragment imageFragment);
    void inject(ChannelScheduleFragment channelScheduleFragment);
    void inject(LiveHomeFragment liveHomeFragment);
    void inject(LiveHomeDetailFragment liveHomeDetailFragment);
    void inject(EmptyFragment emptyFragment);
    void inject(BrowserFragment browserFragment);
}
