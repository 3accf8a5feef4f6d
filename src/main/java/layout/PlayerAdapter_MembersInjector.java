/*
 * Dagger members injector for PlayerAdapter. Each injectMembers call takes a fresh Lista from the
 * provider and writes it straight into the adapter's package-visible lista field, which works
 * because the injector is in the same package.
 */
package layout;

import com.norvarix.eminen.julianosoriomusicapp.Database.Lista;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerAdapter_MembersInjector implements MembersInjector<PlayerAdapter> {
  private final Provider<Lista> listaProvider;

  public PlayerAdapter_MembersInjector(Provider<Lista> listaProvider) {
    this.listaProvider = listaProvider;
  }

  public static MembersInjector<PlayerAdapter> create(Provider<Lista> listaProvider) {
    return new PlayerAdapter_MembersInjector(listaProvider);
  }

  @Override
  public void injectMembers(PlayerAdapter instance) {
    injectLista(instance, listaProvider.get());
  }

  public static void injectLista(PlayerAdapter instance, Lista lista) {
    instance.lista = lista;
  }
}
