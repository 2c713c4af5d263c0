/*
 * Builds one long-lived injector that fills the presenter, Gson and session-manager fields of the
 * app's activities and fragments. A caller first sets an AppComponent on the Builder and calls
 * build, which runs initialize. initialize wraps each presenter factory in a DoubleCheck provider,
 * so each presenter is created once, on first use, and then shared. activityComponent and
 * fragmentComponent hand out lightweight inner components whose inject methods read the outer
 * AppComponent and those shared providers. Every presenter factory is fed the same DataManager
 * provider, which asks the AppComponent for a DataManager each time it is called.
 */
package com.garbevex.tivusat.injection.component;

import com.garbevex.tivusat.features.EmptyFragment;
import com.garbevex.tivusat.features.EmptyFragment_MembersInjector;
import com.garbevex.tivusat.features.base.TivuBaseActivity_MembersInjector;
import com.garbevex.tivusat.features.browser.BrowserActivity;
import com.garbevex.tivusat.features.browser.BrowserActivity_MembersInjector;
import com.garbevex.tivusat.features.browser.BrowserFragment;
import com.garbevex.tivusat.features.browser.BrowserPresenter_Factory;
import com.garbevex.tivusat.features.channel.detail.ChannelDetailActivity;
import com.garbevex.tivusat.features.channel.detail.ChannelDetailActivity_MembersInjector;
import com.garbevex.tivusat.features.channel.detail.ChannelDetailPresenter_Factory;
import com.garbevex.tivusat.features.channel.detail.ChannelScheduleFragment;
import com.garbevex.tivusat.features.channel.detail.ChannelScheduleFragment_MembersInjector;
import com.garbevex.tivusat.features.channel.detail.ChannelSchedulePresenter_Factory;
import com.garbevex.tivusat.features.channel.list.ChannelListActivity;
import com.garbevex.tivusat.features.channel.list.ChannelListActivity_MembersInjector;
import com.garbevex.tivusat.features.channel.list.ChannelListPresenter_Factory;
import com.garbevex.tivusat.features.customerarea.CustomerAreaActivity;
import com.garbevex.tivusat.features.event.EventActivity;
import com.garbevex.tivusat.features.event.EventActivity_MembersInjector;
import com.garbevex.tivusat.features.event.EventFragment;
import com.garbevex.tivusat.features.event.EventFragment_MembersInjector;
import com.garbevex.tivusat.features.event.EventPresenter_Factory;
import com.garbevex.tivusat.features.help.ContactUsFragment;
import com.garbevex.tivusat.features.help.ContactUsFragment_MembersInjector;
import com.garbevex.tivusat.features.help.ContactUsPresenter_Factory;
import com.garbevex.tivusat.features.help.HelpActivity;
import com.garbevex.tivusat.features.help.HowToFragment;
import com.garbevex.tivusat.features.help.ImageFragment;
import com.garbevex.tivusat.features.home.HomeFragment;
import com.garbevex.tivusat.features.home.HomeFragment_MembersInjector;
import com.garbevex.tivusat.features.home.HomePresenter_Factory;
import com.garbevex.tivusat.features.live.LiveHomeDetailFragment;
import com.garbevex.tivusat.features.live.LiveHomeFragment;
import com.garbevex.tivusat.features.live.LiveHomeFragment_MembersInjector;
import com.garbevex.tivusat.features.live.LiveHomePresenter_Factory;
import com.garbevex.tivusat.features.login.LoginActivity;
import com.garbevex.tivusat.features.login.LoginActivity_MembersInjector;
import com.garbevex.tivusat.features.login.LoginPresenter_Factory;
import com.garbevex.tivusat.features.main.MainActivity;
import com.garbevex.tivusat.features.main.MainActivity_MembersInjector;
import com.garbevex.tivusat.features.main.MainPresenter_Factory;
import com.garbevex.tivusat.features.menu.NavigationDrawerActivity_MembersInjector;
import com.garbevex.tivusat.features.menu.NavigationDrawerFragment;
import com.garbevex.tivusat.features.menu.NavigationDrawerFragment_MembersInjector;
import com.garbevex.tivusat.features.mytivuon.MytivuonActivity;
import com.garbevex.tivusat.features.mytivuon.favoritechannels.FavoriteChannelsPresenter_Factory;
import com.garbevex.tivusat.features.mytivuon.favoritechannels.MytivuonFavoriteChannelsFragment;
import com.garbevex.tivusat.features.mytivuon.favoritechannels.MytivuonFavoriteChannelsFragment_MembersInjector;
import com.garbevex.tivusat.features.mytivuon.preferences.MytivuonPreferencesFragment;
import com.garbevex.tivusat.features.mytivuon.preferences.MytivuonPreferencesFragment_MembersInjector;
import com.garbevex.tivusat.features.mytivuon.preferences.PreferencesPresenter_Factory;
import com.garbevex.tivusat.features.mytivuon.reminders.MytivuonReminderFragment;
import com.garbevex.tivusat.features.mytivuon.reminders.MytivuonReminderFragment_MembersInjector;
import com.garbevex.tivusat.features.mytivuon.reminders.RemindersPresenter_Factory;
import com.garbevex.tivusat.features.notification.detail.NotificationDetailActivity;
import com.garbevex.tivusat.features.notification.detail.NotificationDetailActivity_MembersInjector;
import com.garbevex.tivusat.features.notification.detail.NotificationDetailFragment;
import com.garbevex.tivusat.features.notification.detail.NotificationDetailFragment_MembersInjector;
import com.garbevex.tivusat.features.notification.detail.NotificationDetailPresenter_Factory;
import com.garbevex.tivusat.features.notification.list.NotificationListActivity;
import com.garbevex.tivusat.features.notification.list.NotificationListActivity_MembersInjector;
import com.garbevex.tivusat.features.notification.list.NotificationListPresenter_Factory;
import com.garbevex.tivusat.features.profile.ProfileActivity;
import com.garbevex.tivusat.features.profile.ProfileActivity_MembersInjector;
import com.garbevex.tivusat.features.profile.ProfilePresenter_Factory;
import com.garbevex.tivusat.features.registration.RegistrationActivity;
import com.garbevex.tivusat.features.registration.RegistrationActivity_MembersInjector;
import com.garbevex.tivusat.features.registration.RegistrationPresenter_Factory;
import com.garbevex.tivusat.features.search.SearchFragment;
import com.garbevex.tivusat.features.search.SearchFragment_MembersInjector;
import com.garbevex.tivusat.features.search.SearchPresenter_Factory;
import com.garbevex.tivusat.features.splash.SplashActivity;
import com.garbevex.tivusat.features.splash.SplashActivity_MembersInjector;
import com.garbevex.tivusat.features.tvschedule.TvScheduleActivity;
import com.garbevex.tivusat.features.tvschedule.TvScheduleActivity_MembersInjector;
import com.garbevex.tivusat.features.tvschedule.TvSchedulePresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.features.base.BaseActivity_MembersInjector;
import selvitec.lib.mvp.features.base.BaseFragment_MembersInjector;
import selvitec.lib.mvp.injection.component.AppComponent;
import selvitec.lib.mvp.injection.module.ActivityModule;
import selvitec.lib.mvp.injection.module.FragmentModule;

import javax.inject.Provider;

/**
 * The presenters live in this object, not in the per-screen components, so they last exactly as
 * long as one instance of this class. Two instances built from separate build calls hold separate
 * presenter sets. Code that wants presenters to survive a screen being recreated must keep and
 * reuse the same instance rather than building a new one.
 */
public final class DaggerConfigPersistentComponent implements ConfigPersistentComponent {
    /**
     * Set once in initialize and never reassigned. Like every presenter provider field here, it
     * holds a DoubleCheck wrapper, so all get calls on one component return the same presenter
     * object.
     */
    private Provider channelDetailPresenterProvider;

    private Provider channelListPresenterProvider;

    private Provider contactUsPresenterProvider;

    /**
     * The only typed provider field. The presenter provider fields are raw, and every get() on
     * them goes uncast to X_MembersInjector.injectMPresenter, which takes Object and casts in the
     * presenter's own package (the presenters are package-private).
     */
    private Provider<DataManager> dataManagerProvider;

    /**
     * Read by both injectEventActivity and injectEventFragment, so an EventActivity and an
     * EventFragment injected through the same outer component receive the very same EventPresenter
     * object.
     */
    private Provider eventPresenterProvider;

    private Provider favoriteChannelsPresenterProvider;

    private Provider liveHomePresenterProvider;

    private Provider loginPresenterProvider;

    private Provider mainPresenterProvider;

    /**
     * Shared by injectNotificationDetailActivity and injectNotificationDetailFragment; both
     * screens receive one NotificationDetailPresenter instance per outer component.
     */
    private Provider notificationDetailPresenterProvider;

    private Provider notificationListPresenterProvider;

    private Provider preferencesPresenterProvider;

    private Provider profilePresenterProvider;

    private Provider registrationPresenterProvider;

    private Provider remindersPresenterProvider;

    /**
     * Read only by injectBrowserActivity; injectBrowserFragment does not take a presenter from it.
     */
    private Provider browserPresenterProvider;

    private Provider channelSchedulePresenterProvider;

    private Provider homePresenterProvider;

    private Provider searchPresenterProvider;

    private Provider tvSchedulePresenterProvider;

    /**
     * Copied from the Builder in initialize and read by both inner component classes on every
     * injection for gson() and sessionManager(). The Builder guarantees it is non-null.
     */
    private AppComponent appComponent;

    /**
     * Private, so the only way in is Builder.build, which has already rejected a missing
     * AppComponent before this runs.
     */
    private DaggerConfigPersistentComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Each call returns a fresh Builder with no AppComponent set; build fails until appComponent
     * is called on it.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only wires providers together; no presenter or DataManager is created here, because
     * DoubleCheck and AppComponentDataManagerProvider both defer work until their first get. Order
     * matters: dataManagerProvider must be assigned before any factory create call, since each
     * factory captures the field's current value and would otherwise keep null.
     */
    private void initialize(final Builder builder) {
        // Stored before the providers are built so the inner components, which read this outer
        // field directly, see the same AppComponent the DataManager provider uses.
        appComponent = builder.appComponent;

        // Not wrapped in DoubleCheck, so this provider caches nothing. Whether presenters share
        // one DataManager is decided by what appComponent.dataManager() returns, not here.
        this.dataManagerProvider = new AppComponentDataManagerProvider(builder.appComponent);
        // DoubleCheck.provider turns the factory into a lazy singleton: the first get builds a
        // MainPresenter under a lock, and every later get returns that same object. Example:
        // inject three MainActivity instances through one component and all three end up with the
        // same presenter.
        this.mainPresenterProvider = DoubleCheck.provider(MainPresenter_Factory.create(dataManagerProvider));
        this.browserPresenterProvider = DoubleCheck.provider(BrowserPresenter_Factory.create(dataManagerProvider));
        this.loginPresenterProvider = DoubleCheck.provider(LoginPresenter_Factory.create(dataManagerProvider));
        this.registrationPresenterProvider = DoubleCheck.provider(RegistrationPresenter_Factory.create(dataManagerProvider));
        this.channelListPresenterProvider = DoubleCheck.provider(ChannelListPresenter_Factory.create(dataManagerProvider));
        this.channelDetailPresenterProvider = DoubleCheck.provider(ChannelDetailPresenter_Factory.create(dataManagerProvider));
        this.eventPresenterProvider = DoubleCheck.provider(EventPresenter_Factory.create(dataManagerProvider));
        this.tvSchedulePresenterProvider = DoubleCheck.provider(TvSchedulePresenter_Factory.create(dataManagerProvider));
        this.profilePresenterProvider = DoubleCheck.provider(ProfilePresenter_Factory.create(dataManagerProvider));
        this.notificationListPresenterProvider = DoubleCheck.provider(NotificationListPresenter_Factory.create(dataManagerProvider));
        this.notificationDetailPresenterProvider = DoubleCheck.provider(NotificationDetailPresenter_Factory.create(dataManagerProvider));
        this.homePresenterProvider = DoubleCheck.provider(HomePresenter_Factory.create(dataManagerProvider));
        this.channelSchedulePresenterProvider = DoubleCheck.provider(ChannelSchedulePresenter_Factory.create(dataManagerProvider));
        this.searchPresenterProvider = DoubleCheck.provider(SearchPresenter_Factory.create(dataManagerProvider));
        this.liveHomePresenterProvider = DoubleCheck.provider(LiveHomePresenter_Factory.create(dataManagerProvider));
        this.contactUsPresenterProvider = DoubleCheck.provider(ContactUsPresenter_Factory.create(dataManagerProvider));
        this.favoriteChannelsPresenterProvider = DoubleCheck.provider(FavoriteChannelsPresenter_Factory.create(dataManagerProvider));
        this.remindersPresenterProvider = DoubleCheck.provider(RemindersPresenter_Factory.create(dataManagerProvider));
        this.preferencesPresenterProvider = DoubleCheck.provider(PreferencesPresenter_Factory.create(dataManagerProvider));
    }

    /**
     * A new ActivityComponentImpl is made per call, but it holds only the module; presenters come
     * from this outer object's scoped providers and are therefore shared across every activity
     * component it creates.
     */
    @Override
    public ActivityComponent activityComponent(ActivityModule activityModule) {
        return new ActivityComponentImpl(activityModule);
    }

    /**
     * Same pattern as activityComponent: the fragment component is new each call while the
     * presenter instances it injects are shared with activity components from the same outer
     * object.
     */
    @Override
    public FragmentComponent fragmentComponent(FragmentModule fragmentModule) {
        return new FragmentComponentImpl(fragmentModule);
    }

    /**
     * Collects the single required dependency. The Builder keeps its AppComponent after build, so
     * calling build twice yields two independent components, each with its own set of presenters.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Checks for a missing AppComponent at build time rather than at the first injection. The
         * message uses the canonical class name of AppComponent, so the failure names the missing
         * dependency.
         */
        public ConfigPersistentComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerConfigPersistentComponent(this);
        }

        /**
         * Null is rejected right away by checkNotNull with a NullPointerException, so build can
         * only fail for an AppComponent that was never set, not for one set to null. Returns this
         * so calls can be chained.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts the AppComponent's dataManager() accessor to the Provider interface that the
     * presenter factories expect. It holds the AppComponent, not a DataManager, so the lookup
     * happens at each get.
     */
    private static class AppComponentDataManagerProvider implements Provider<DataManager> {
        private final AppComponent appComponent;

        AppComponentDataManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Calls appComponent.dataManager() on every invocation with no caching. A null result
         * becomes a NullPointerException carrying the given message, so a presenter is never built
         * with a null DataManager.
         */
        @Override
        public DataManager get() {
            return Preconditions.checkNotNull(appComponent.dataManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * A non-static inner class, so each instance reaches the outer component's appComponent and
     * presenter providers directly. Each public inject method only forwards to a private injectX
     * helper; the helper's returned instance is not used by the caller.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
        private final ActivityModule activityModule;

        /**
         * A null module fails here with a NullPointerException, when activityComponent is called,
         * rather than later during injection.
         */
        private ActivityComponentImpl(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
        }

        /**
         * Fields are set in a fixed order for every activity: BaseActivity's Gson first, then
         * TivuBaseActivity's session manager, then the subclass's own fields. If a later accessor
         * returns null, the exception leaves the earlier fields already set on the instance.
         */
        @Override
        public void inject(SplashActivity splashActivity) {
            injectSplashActivity(splashActivity);
        }

        @Override
        public void inject(MainActivity mainActivity) {
            injectMainActivity(mainActivity);
        }

        @Override
        public void inject(BrowserActivity browserActivity) {
            injectBrowserActivity(browserActivity);
        }

        @Override
        public void inject(LoginActivity loginActivity) {
            injectLoginActivity(loginActivity);
        }

        @Override
        public void inject(RegistrationActivity registrationActivity) {
            injectRegistrationActivity(registrationActivity);
        }

        @Override
        public void inject(ChannelListActivity channelListActivity) {
            injectChannelListActivity(channelListActivity);
        }

        @Override
        public void inject(ChannelDetailActivity channelDetailActivity) {
            injectChannelDetailActivity(channelDetailActivity);
        }

        @Override
        public void inject(EventActivity eventActivity) {
            injectEventActivity(eventActivity);
        }

        @Override
        public void inject(TvScheduleActivity tvScheduleActivity) {
            injectTvScheduleActivity(tvScheduleActivity);
        }

        @Override
        public void inject(HelpActivity helpActivity) {
            injectHelpActivity(helpActivity);
        }

        @Override
        public void inject(ProfileActivity profileActivity) {
            injectProfileActivity(profileActivity);
        }

        @Override
        public void inject(NotificationListActivity notificationListActivity) {
            injectNotificationListActivity(notificationListActivity);
        }

        @Override
        public void inject(NotificationDetailActivity notificationDetailActivity) {
            injectNotificationDetailActivity(notificationDetailActivity);
        }

        @Override
        public void inject(CustomerAreaActivity customerAreaActivity) {
            injectCustomerAreaActivity(customerAreaActivity);
        }

        @Override
        public void inject(MytivuonActivity mytivuonActivity) {
            injectMytivuonActivity(mytivuonActivity);
        }

        /**
         * SplashActivity gets no presenter. appComponent.sessionManager() is called twice, once
         * for the TivuBaseActivity field and once for SplashActivity's own field. Whether both
         * fields hold one object depends on what the AppComponent returns.
         */
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            BaseActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            TivuBaseActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            SplashActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * MainActivity takes the session manager through three injectors in turn
         * (TivuBaseActivity, NavigationDrawerActivity, MainActivity), making three separate
         * sessionManager() calls, plus the shared MainPresenter.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            BaseActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            TivuBaseActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            NavigationDrawerActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            // The presenter provider fields are raw Provider. Wiring the wrong factory to a field
            // in initialize would not fail at build time, only in injectMPresenter's cast with a
            // ClassCastException.
            MainActivity_MembersInjector.injectMPresenter(instance, mainPresenterProvider.get());
            MainActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * BrowserActivity takes no session manager beyond the TivuBaseActivity one. Its presenter
         * is the only BrowserPresenter in the component, since BrowserFragment receives none.
         */
        private BrowserActivity injectBrowserActivity(BrowserActivity instance) {
            BaseActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            TivuBaseActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            BrowserActivity_MembersInjector.injectMPresenter(instance, browserPresenterProvider.get());
            return instance;
        }

        /**
         * LoginActivity gets the shared LoginPresenter and a second session-manager field of its
         * own; the presenter is fetched before that field is set.
         */
        private LoginActivity injectLoginActivity(LoginActivity instance) {
            BaseActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            TivuBaseActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            LoginActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
            LoginActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
            BaseActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            TivuBaseActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            RegistrationActivity_MembersInjector.injectMPresenter(instance, registrationPresenterProvider.get());
            RegistrationActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Here the activity's own session manager is set before the presenter, the reverse of
         * login and registration. Each injector sets a separate field, so the order only matters
         * for which fields are already filled if a later step throws.
         */
        private ChannelListActivity injectChannelListActivity(ChannelListActivity instance) {
            BaseActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            TivuBaseActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            ChannelListActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            ChannelListActivity_MembersInjector.injectMPresenter(instance, channelListPresenterProvider.get());
            return instance;
        }

        /**
         * The presenter comes from channelDetailPresenterProvider, which no fragment reads;
         * ChannelScheduleFragment uses its own channelSchedulePresenterProvider.
         */
        private ChannelDetailActivity injectChannelDetailActivity(ChannelDetailActivity instance) {
            BaseActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            TivuBaseActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            ChannelDetailActivity_MembersInjector.injectMPresenter(instance, channelDetailPresenterProvider.get());
            ChannelDetailActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The EventPresenter injected here is the same object EventFragment receives from
         * injectEventFragment when both go through the same outer component.
         */
        private EventActivity injectEventActivity(EventActivity instance) {
            BaseActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            TivuBaseActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            EventActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            EventActivity_MembersInjector.injectMPresenter(instance, eventPresenterProvider.get());
            return instance;
        }

        /**
         * TvScheduleActivity gets only the base fields and its presenter, with no extra
         * session-manager field of its own.
         */
        private TvScheduleActivity injectTvScheduleActivity(TvScheduleActivity instance) {
            BaseActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            TivuBaseActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            TvScheduleActivity_MembersInjector.injectMPresenter(instance, tvSchedulePresenterProvider.get());
            return instance;
        }

        /**
         * HelpActivity has no presenter; it receives only the two base fields. Its fragments
         * (HowToFragment, ImageFragment, ContactUsFragment) are injected separately through
         * FragmentComponentImpl.
         */
        private HelpActivity injectHelpActivity(HelpActivity instance) {
            BaseActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            TivuBaseActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * ProfileActivity follows the same order as login: base fields, shared ProfilePresenter,
         * then its own session-manager field.
         */
        private ProfileActivity injectProfileActivity(ProfileActivity instance) {
            BaseActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            TivuBaseActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            ProfileActivity_MembersInjector.injectMPresenter(instance, profilePresenterProvider.get());
            ProfileActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * NotificationListActivity gets the shared list presenter and its own session-manager
         * field after it.
         */
        private NotificationListActivity injectNotificationListActivity(NotificationListActivity instance) {
            BaseActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            TivuBaseActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            NotificationListActivity_MembersInjector.injectMPresenter(instance, notificationListPresenterProvider.get());
            NotificationListActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The presenter fetched here is the same instance that injectNotificationDetailFragment
         * hands to NotificationDetailFragment.
         */
        private NotificationDetailActivity injectNotificationDetailActivity(NotificationDetailActivity instance) {
            BaseActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            TivuBaseActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            NotificationDetailActivity_MembersInjector.injectMPresenter(instance, notificationDetailPresenterProvider.get());
            return instance;
        }

        /**
         * CustomerAreaActivity receives only the Gson and base session manager; no presenter
         * provider in this component is tied to it.
         */
        private CustomerAreaActivity injectCustomerAreaActivity(CustomerAreaActivity instance) {
            BaseActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            TivuBaseActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * MytivuonActivity receives only base fields. The presenters for its favorite-channels,
         * reminders and preferences screens go to the matching fragments in FragmentComponentImpl.
         */
        private MytivuonActivity injectMytivuonActivity(MytivuonActivity instance) {
            BaseActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            TivuBaseActivity_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    /**
     * Mirrors ActivityComponentImpl for fragments. Every fragment helper sets BaseFragment's Gson
     * first; there is no intermediate base-class session-manager step, so only fragments whose own
     * injector asks for a session manager receive one.
     */
    private final class FragmentComponentImpl implements FragmentComponent {
        private final FragmentModule fragmentModule;

        /**
         * Rejects a null module at fragmentComponent time with a NullPointerException.
         */
        private FragmentComponentImpl(FragmentModule fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
        }

        @Override
        public void inject(NavigationDrawerFragment navigationDrawerFragment) {
            injectNavigationDrawerFragment(navigationDrawerFragment);
        }

        @Override
        public void inject(BrowserFragment browserFragment) {
            injectBrowserFragment(browserFragment);
        }

        @Override
        public void inject(HomeFragment homeFragment) {
            injectHomeFragment(homeFragment);
        }

        @Override
        public void inject(ChannelScheduleFragment channelScheduleFragment) {
            injectChannelScheduleFragment(channelScheduleFragment);
        }

        @Override
        public void inject(SearchFragment searchFragment) {
            injectSearchFragment(searchFragment);
        }

        @Override
        public void inject(LiveHomeFragment liveHomeFragment) {
            injectLiveHomeFragment(liveHomeFragment);
        }

        @Override
        public void inject(LiveHomeDetailFragment liveHomeDetailFragment) {
            injectLiveHomeDetailFragment(liveHomeDetailFragment);
        }

        @Override
        public void inject(ContactUsFragment contactUsFragment) {
            injectContactUsFragment(contactUsFragment);
        }

        @Override
        public void inject(MytivuonFavoriteChannelsFragment mytivuonFavoriteChannelsFragment) {
            injectMytivuonFavoriteChannelsFragment(mytivuonFavoriteChannelsFragment);
        }

        @Override
        public void inject(MytivuonReminderFragment mytivuonReminderFragment) {
            injectMytivuonReminderFragment(mytivuonReminderFragment);
        }

        @Override
        public void inject(MytivuonPreferencesFragment mytivuonPreferencesFragment) {
            injectMytivuonPreferencesFragment(mytivuonPreferencesFragment);
        }

        @Override
        public void inject(HowToFragment howToFragment) {
            injectHowToFragment(howToFragment);
        }

        @Override
        public void inject(ImageFragment imageFragment) {
            injectImageFragment(imageFragment);
        }

        @Override
        public void inject(NotificationDetailFragment notificationDetailFragment) {
            injectNotificationDetailFragment(notificationDetailFragment);
        }

        @Override
        public void inject(EmptyFragment emptyFragment) {
            injectEmptyFragment(emptyFragment);
        }

        @Override
        public void inject(EventFragment eventFragment) {
            injectEventFragment(eventFragment);
        }

        /**
         * NavigationDrawerFragment gets a session manager but no presenter, even though
         * MainActivity receives its presenter through the drawer-based activity chain.
         */
        private NavigationDrawerFragment injectNavigationDrawerFragment(NavigationDrawerFragment instance) {
            BaseFragment_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            NavigationDrawerFragment_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * BrowserFragment receives only the Gson field; browserPresenterProvider is read solely by
         * injectBrowserActivity.
         */
        private BrowserFragment injectBrowserFragment(BrowserFragment instance) {
            BaseFragment_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The presenter is fetched before the session manager. Both fields are set on the same
         * fragment, so a null sessionManager() leaves the presenter already assigned when the
         * exception is thrown.
         */
        private HomeFragment injectHomeFragment(HomeFragment instance) {
            BaseFragment_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            HomeFragment_MembersInjector.injectMPresenter(instance, homePresenterProvider.get());
            HomeFragment_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * ChannelScheduleFragment gets its presenter but no session manager, unlike HomeFragment
         * and SearchFragment.
         */
        private ChannelScheduleFragment injectChannelScheduleFragment(ChannelScheduleFragment instance) {
            BaseFragment_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            ChannelScheduleFragment_MembersInjector.injectMPresenter(instance, channelSchedulePresenterProvider.get());
            return instance;
        }

        private SearchFragment injectSearchFragment(SearchFragment instance) {
            BaseFragment_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            SearchFragment_MembersInjector.injectMPresenter(instance, searchPresenterProvider.get());
            SearchFragment_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * LiveHomeFragment has a presenter; LiveHomeDetailFragment, injected just below, does not.
         */
        private LiveHomeFragment injectLiveHomeFragment(LiveHomeFragment instance) {
            BaseFragment_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            LiveHomeFragment_MembersInjector.injectMPresenter(instance, liveHomePresenterProvider.get());
            return instance;
        }

        /**
         * Only the Gson field is set; any data this fragment shows must reach it by some other
         * route than this component.
         */
        private LiveHomeDetailFragment injectLiveHomeDetailFragment(LiveHomeDetailFragment instance) {
            BaseFragment_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * ContactUsFragment receives the shared ContactUsPresenter with no session manager.
         */
        private ContactUsFragment injectContactUsFragment(ContactUsFragment instance) {
            BaseFragment_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            ContactUsFragment_MembersInjector.injectMPresenter(instance, contactUsPresenterProvider.get());
            return instance;
        }

        /**
         * Favorites, reminders and preferences fragments follow the same pattern: Gson, then the
         * shared presenter for that screen, then the fragment's own session manager.
         */
        private MytivuonFavoriteChannelsFragment injectMytivuonFavoriteChannelsFragment(MytivuonFavoriteChannelsFragment instance) {
            BaseFragment_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            MytivuonFavoriteChannelsFragment_MembersInjector.injectMPresenter(instance, favoriteChannelsPresenterProvider.get());
            MytivuonFavoriteChannelsFragment_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private MytivuonReminderFragment injectMytivuonReminderFragment(MytivuonReminderFragment instance) {
            BaseFragment_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            MytivuonReminderFragment_MembersInjector.injectMPresenter(instance, remindersPresenterProvider.get());
            MytivuonReminderFragment_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private MytivuonPreferencesFragment injectMytivuonPreferencesFragment(MytivuonPreferencesFragment instance) {
            BaseFragment_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            MytivuonPreferencesFragment_MembersInjector.injectMPresenter(instance, preferencesPresenterProvider.get());
            MytivuonPreferencesFragment_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * HowToFragment and ImageFragment below get only the Gson field.
         */
        private HowToFragment injectHowToFragment(HowToFragment instance) {
            BaseFragment_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private ImageFragment injectImageFragment(ImageFragment instance) {
            BaseFragment_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Shares notificationDetailPresenterProvider with the activity, so with both injected
         * through one outer component, the fragment and activity talk to a single
         * NotificationDetailPresenter.
         */
        private NotificationDetailFragment injectNotificationDetailFragment(NotificationDetailFragment instance) {
            BaseFragment_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            NotificationDetailFragment_MembersInjector.injectMPresenter(instance, notificationDetailPresenterProvider.get());
            return instance;
        }

        /**
         * EmptyFragment gets a session manager but no presenter.
         */
        private EmptyFragment injectEmptyFragment(EmptyFragment instance) {
            BaseFragment_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            EmptyFragment_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Session manager is set before the presenter, the reverse of HomeFragment. The presenter
         * is the same EventPresenter instance EventActivity receives, because both read
         * eventPresenterProvider.
         */
        private EventFragment injectEventFragment(EventFragment instance) {
            BaseFragment_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
            EventFragment_MembersInjector.injectMSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
            EventFragment_MembersInjector.injectMPresenter(instance, eventPresenterProvider.get());
            return instance;
        }
    }
}
