package com.norvarix.eminen.julianosoriomusicapp.Dagger;

import android.app.Application;

import com.norvarix.eminen.julianosoriomusicapp.Database.Database;
import com.norvarix.eminen.julianosoriomusicapp.Database.Lista;

import dagger.Provides;

import javax.inject.Singleton;

//Dagger Modulos: la clase que contruye las dependencias
@dagger.Module
public class JulianOsorioModule {
    Application application;

    // El constructor recibe el parametro de tipo Application
    public JulianOsorioModule(Application application){
        this.application = application;
    }

    // SOLICITAR EL OBJETO_NUEVO: así se proporciona un objeto al que se va a ser usar,
    // para así evitar utilizar el new (constructor)

    @Provides
    @Singleton
    Application application(){
        return application;
    }
    @Provides
    @Singleton
    Lista listaManager(){
        // The application context is used, so this long-lived object keeps no Activity alive.
        return new Lista(application.getApplicationContext());
    }

    @Provides
    @Singleton
    Database databaseManager(){
        // Opens the SQLite file named MusicArtist with the default cursor factory. The schema
        // version is set inside Database.
        return new Database(application.getApplicationContext(), "MusicArtist", null);
    }
}
