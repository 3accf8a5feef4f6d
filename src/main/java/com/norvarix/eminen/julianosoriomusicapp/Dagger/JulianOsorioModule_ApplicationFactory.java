/*
 * Supplies the Application held by a JulianOsorioModule in two ways. The get method rejects a null
 * result with the given message. The static proxy calls the module directly without that check.
 */
package com.norvarix.eminen.julianosoriomusicapp.Dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JulianOsorioModule_ApplicationFactory implements Factory<Application> {
  private final JulianOsorioModule module;

  public JulianOsorioModule_ApplicationFactory(JulianOsorioModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(
        module.application(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(JulianOsorioModule module) {
    return new JulianOsorioModule_ApplicationFactory(module);
  }

  public static Application proxyApplication(JulianOsorioModule instance) {
    return instance.application();
  }
}
