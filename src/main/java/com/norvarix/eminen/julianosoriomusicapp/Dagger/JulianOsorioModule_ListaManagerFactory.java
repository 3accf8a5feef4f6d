/*
 * Builds a Lista from a JulianOsorioModule on demand. Each get creates a new Lista, whose
 * constructor injects itself through the app's component. get rejects a null result;
 * proxyListaManager calls the module without that check.
 */
package com.norvarix.eminen.julianosoriomusicapp.Dagger;

import com.norvarix.eminen.julianosoriomusicapp.Database.Lista;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JulianOsorioModule_ListaManagerFactory implements Factory<Lista> {
  private final JulianOsorioModule module;

  public JulianOsorioModule_ListaManagerFactory(JulianOsorioModule module) {
    this.module = module;
  }

  @Override
  public Lista get() {
    return Preconditions.checkNotNull(
        module.listaManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Lista> create(JulianOsorioModule module) {
    return new JulianOsorioModule_ListaManagerFactory(module);
  }

  public static Lista proxyListaManager(JulianOsorioModule instance) {
    return instance.listaManager();
  }
}
