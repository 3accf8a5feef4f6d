/*
 * Application class that builds the Dagger component once at start-up and exposes it and the
 * application through static getters, so adapters and fragments can inject themselves.
 */
package layout;

import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.norvarix.eminen.julianosoriomusicapp.Dagger.DaggerJulianOsorioComponent;
import com.norvarix.eminen.julianosoriomusicapp.Dagger.JulianOsorioComponent;
import com.norvarix.eminen.julianosoriomusicapp.Dagger.JulianOsorioModule;

public class JulianosorioMusic extends MultiDexApplication {
    private static JulianosorioMusic julianosorioMusic;
    private static JulianOsorioComponent julianOsorioComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        julianosorioMusic = this;
        // PlayerAdapter and PlayerList fetch this component when they are built, so they rely on
        // onCreate having run first. Before that, the getter returns null.
        julianOsorioComponent = DaggerJulianOsorioComponent.builder().julianOsorioModule(new JulianOsorioModule(this)).build();
        julianOsorioComponent.inject(this);
    }

    public static synchronized JulianosorioMusic getJulianosorioMusic() {
        return julianosorioMusic;
    }

    public static JulianOsorioComponent getJulianosorioMusicComponent() {
        return julianOsorioComponent;
    }

}
