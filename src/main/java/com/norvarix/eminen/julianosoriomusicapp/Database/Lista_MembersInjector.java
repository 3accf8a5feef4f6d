/*
 * Fills Lista's public database field from a Database provider. injectMembers fetches one instance
 * and passes it to the static injectDatabase, which the component also calls directly with its
 * shared Database.
 */
package com.norvarix.eminen.julianosoriomusicapp.Database;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Lista_MembersInjector implements MembersInjector<Lista> {
  private final Provider<Database> databaseProvider;

  public Lista_MembersInjector(Provider<Database> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<Lista> create(Provider<Database> databaseProvider) {
    return new Lista_MembersInjector(databaseProvider);
  }

  @Override
  public void injectMembers(Lista instance) {
    injectDatabase(instance, databaseProvider.get());
  }

  public static void injectDatabase(Lista instance, Database database) {
    instance.database = database;
  }
}
