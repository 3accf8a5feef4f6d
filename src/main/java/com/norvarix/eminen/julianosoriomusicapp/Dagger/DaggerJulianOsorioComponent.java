/*
 * Builds the object graph declared by JulianOsorioComponent from a JulianOsorioModule given to the
 * Builder. initialize wraps the module's Database and Lista factories in DoubleCheck, so each
 * object is created once per component and then reused. The inject methods copy those shared
 * objects into fields: Lista receives the Database, and PlayerAdapter and PlayerList both receive
 * the same Lista. Calling build without setting the module throws.
 */
package com.norvarix.eminen.julianosoriomusicapp.Dagger;

import android.app.Application;

import com.norvarix.eminen.julianosoriomusicapp.Database.Database;
import com.norvarix.eminen.julianosoriomusicapp.Database.Lista;
import com.norvarix.eminen.julianosoriomusicapp.Database.Lista_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import layout.PlayerAdapter;
import layout.PlayerAdapter_MembersInjector;
import layout.PlayerList;
import layout.PlayerList_MembersInjector;

public final class DaggerJulianOsorioComponent implements JulianOsorioComponent {
  private Provider<Database> databaseManagerProvider;

  private Provider<Lista> listaManagerProvider;

  private DaggerJulianOsorioComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck makes every get on this provider return the first instance it built, which keeps
    // the @Singleton scope within this component.
    this.databaseManagerProvider =
        DoubleCheck.provider(JulianOsorioModule_DatabaseManagerFactory.create(builder.julianOsorioModule));
    this.listaManagerProvider =
        DoubleCheck.provider(JulianOsorioModule_ListaManagerFactory.create(builder.julianOsorioModule));
  }

  /**
   * Application has no fields to fill here, so this does nothing.
   */
  @Override
  public void inject(Application target) {
  }

  @Override
  public void inject(Lista target) {
    injectLista(target);
  }

  @Override
  public void inject(PlayerAdapter target) {
    injectPlayerAdapter(target);
  }

  @Override
  public void inject(PlayerList target) {
    injectPlayerList(target);
  }

  private Lista injectLista(Lista instance) {
    Lista_MembersInjector.injectDatabase(instance, databaseManagerProvider.get());
    return instance;
  }

  private PlayerAdapter injectPlayerAdapter(PlayerAdapter instance) {
    // The first get constructs Lista, and Lista's constructor calls inject on the app's component,
    // which is how that Lista receives its Database.
    PlayerAdapter_MembersInjector.injectLista(instance, listaManagerProvider.get());
    return instance;
  }

  private PlayerList injectPlayerList(PlayerList instance) {
    PlayerList_MembersInjector.injectListadao(instance, listaManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private JulianOsorioModule julianOsorioModule;

    private Builder() {
    }

    public JulianOsorioComponent build() {
      // A missing module fails here, at build time, rather than later when a provider is first
      // used.
      if (julianOsorioModule == null) {
        throw new IllegalStateException(JulianOsorioModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerJulianOsorioComponent(this);
    }

    public Builder julianOsorioModule(JulianOsorioModule julianOsorioModule) {
      this.julianOsorioModule = Preconditions.checkNotNull(julianOsorioModule);
      return this;
    }
  }
}
