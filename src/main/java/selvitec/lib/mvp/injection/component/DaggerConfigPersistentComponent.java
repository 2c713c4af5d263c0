/*
 * Hands out activity and fragment subcomponents, each holding the module passed to it. The Builder
 * refuses to build until an AppComponent has been supplied. Every activityComponent or
 * fragmentComponent call creates a new subcomponent object; none is cached.
 */
package selvitec.lib.mvp.injection.component;

import dagger.internal.Preconditions;

import selvitec.lib.mvp.features.basemvp.BaseActivity;
import selvitec.lib.mvp.features.basemvp.BaseFragment;
import selvitec.lib.mvp.injection.module.ActivityModule;
import selvitec.lib.mvp.injection.module.FragmentModule;

public final class DaggerConfigPersistentComponent implements ConfigPersistentComponent {
  private DaggerConfigPersistentComponent(Builder builder) {}

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ActivityComponent activityComponent(ActivityModule activityModule) {
    // Nothing is cached, so two calls with the same ActivityModule return two different
    // ActivityComponentImpl objects.
    return new ActivityComponentImpl(activityModule);
  }

  @Override
  public FragmentComponent fragmentComponent(FragmentModule fragmentModule) {
    return new FragmentComponentImpl(fragmentModule);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ConfigPersistentComponent build() {
      if (appComponent == null) {
        // build() without appComponent(...) throws IllegalStateException naming AppComponent.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfigPersistentComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityModule activityModule;

    private ActivityComponentImpl(ActivityModule activityModule) {
      // A null module fails here with NullPointerException when the subcomponent is created, not
      // later at injection.
      this.activityModule = Preconditions.checkNotNull(activityModule);
    }

    @Override
    public void inject(BaseActivity baseActivity) {}
  }

  private final class FragmentComponentImpl implements FragmentComponent {
    private final FragmentModule fragmentModule;

    private FragmentComponentImpl(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
    }

    @Override
    public void inject(BaseFragment baseFragment) {}
  }
}
