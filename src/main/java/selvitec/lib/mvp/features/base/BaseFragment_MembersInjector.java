/*
 * Sets BaseFragment's mGson from a Provider<Gson>. create builds the injector, and injectMembers
 * asks the provider on each call and assigns the value through the static injectMGson.
 */
package selvitec.lib.mvp.features.base;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Gson> mGsonProvider;

  public BaseFragment_MembersInjector(Provider<Gson> mGsonProvider) {
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<Gson> mGsonProvider) {
    return new BaseFragment_MembersInjector(mGsonProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectMGson(instance, mGsonProvider.get());
  }

  public static void injectMGson(BaseFragment instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
