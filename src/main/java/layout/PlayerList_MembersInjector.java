/*
 * Fills the listadao field of a PlayerList with a Lista from the provider. create wraps a
 * provider, and each injectMembers call asks it for one Lista.
 */
package layout;

import com.norvarix.eminen.julianosoriomusicapp.Database.Lista;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerList_MembersInjector implements MembersInjector<PlayerList> {
  private final Provider<Lista> listadaoProvider;

  public PlayerList_MembersInjector(Provider<Lista> listadaoProvider) {
    this.listadaoProvider = listadaoProvider;
  }

  public static MembersInjector<PlayerList> create(Provider<Lista> listadaoProvider) {
    return new PlayerList_MembersInjector(listadaoProvider);
  }

  @Override
  public void injectMembers(PlayerList instance) {
    injectListadao(instance, listadaoProvider.get());
  }

  /**
   * Assigns the field directly, so PlayerList.listadao must not be private.
   */
  public static void injectListadao(PlayerList instance, Lista listadao) {
    instance.listadao = listadao;
  }
}
