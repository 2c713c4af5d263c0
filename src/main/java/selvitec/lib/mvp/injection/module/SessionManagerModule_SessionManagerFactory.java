/*
 * Turns a DataManager provider into SessionManager instances by calling the static
 * SessionManagerModule.sessionManager method. The factory keeps no instance of its own, so each
 * get builds a new SessionManager.
 */
package selvitec.lib.mvp.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.SessionManager;

import javax.inject.Provider;

public final class SessionManagerModule_SessionManagerFactory implements Factory<SessionManager> {
  private final Provider<DataManager> dataManagerProvider;
  public SessionManagerModule_SessionManagerFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SessionManager get() {    return Preconditions.checkNotNull(SessionManagerModule.sessionManager(dataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionManager> create(Provider<DataManager> dataManagerProvider) {    return new SessionManagerModule_SessionManagerFactory(dataManagerProvider);
  }

  public static SessionManager proxySessionManager(DataManager dataManager) {    return SessionManagerModule.sessionManager(dataManager);
  }
}
