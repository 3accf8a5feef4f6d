/*
 * Builds a Database from a JulianOsorioModule on demand. Each get runs the module method again, so
 * limiting it to one instance is done by the component's DoubleCheck wrapper. get rejects a null
 * result; proxyDatabaseManager skips that check.
 */
package com.norvarix.eminen.julianosoriomusicapp.Dagger;

import com.norvarix.eminen.julianosoriomusicapp.Database.Database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JulianOsorioModule_DatabaseManagerFactory implements Factory<Database> {
  private final JulianOsorioModule module;

  public JulianOsorioModule_DatabaseManagerFactory(JulianOsorioModule module) {
    this.module = module;
  }

  @Override
  public Database get() {
    return Preconditions.checkNotNull(
        module.databaseManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Database> create(JulianOsorioModule module) {
    return new JulianOsorioModule_DatabaseManagerFactory(module);
  }

  public static Database proxyDatabaseManager(JulianOsorioModule instance) {
    return instance.databaseManager();
  }
}
