/*
 * Sets BaseActivity's mGson from a Provider<Gson>. create builds the injector, and injectMembers
 * asks the provider on each call and assigns the value through the static injectMGson.
 */
package selvitec.lib.mvp.features.base;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Gson> mGsonProvider;

  public BaseActivity_MembersInjector(Provider<Gson> mGsonProvider) {
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<Gson> mGsonProvider) {
    return new BaseActivity_MembersInjector(mGsonProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectMGson(instance, mGsonProvider.get());
  }

  public static void injectMGson(BaseActivity instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
