package com.norvarix.eminen.julianosoriomusicapp.Dagger;

import android.app.Application;

import com.norvarix.eminen.julianosoriomusicapp.Database.Lista;

import dagger.Component;

import javax.inject.Singleton;

import layout.PlayerAdapter;
import layout.PlayerList;

// Component: se crea el enlace para que pueda trabajar el component
@Singleton
@Component(modules = JulianOsorioModule.class)
public interface JulianOsorioComponent {
    void inject(Application application);
    void inject(Lista listaManager);
    void inject(PlayerAdapter playerAdapter);
    void inject(PlayerList playerList);
}
