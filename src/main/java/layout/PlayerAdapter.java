/*
 * Lists songs in a RecyclerView with a play button and, for songs not yet on the device, a
 * download button. Playing starts MediaActivity with extras that name either a local file under
 * the external Music folder or a server address. Downloading records the song through the injected
 * Lista, fetches the file in an AsyncTask that writes it to that folder, and refreshes the list
 * when done. The local file name, built from the title with spaces turned into underscores, links
 * the existence check in onBindViewHolder to the download's output, so both places must build it
 * the same way.
 */
package layout;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvarix.eminen.julianosoriomusicapp.Database.Lista;
import com.norvarix.eminen.julianosoriomusicapp.MediaActivity;
import com.norvarix.eminen.julianosoriomusicapp.R;
import com.norvarix.eminen.julianosoriomusicapp.Tools;
import com.zach.salman.springylib.springyRecyclerView.SpringyAdapterAnimationType;
import com.zach.salman.springylib.springyRecyclerView.SpringyAdapterAnimator;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.inject.Inject;

public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.Myvistaholder> {
    /**
     * Keys of the extras put on the intent that starts MediaActivity.
     */
    public static final String LETRA_URL = "letra";
    public static final String ESTADO = "estado";
    public static final String AUDIO_URL = "audio_url";
    public static final String DETALLE = "detalle_letra";
    private ArrayList<Player> letras;
    private Context context;
    /**
     * Hold the last download's file stem and address, shared between the click handler and
     * DownloadFile, which reads nameurl on its background thread.
     */
    String nameurl = "", urls = "";
    @Inject
    Lista lista;
    PlayerList playerList;

    private SpringyAdapterAnimator mAnimator;

    /**
     * Needs the component from JulianosorioMusic to fill lista, so it must be built after the
     * application's onCreate. playerList supplies the context for dialogs and toasts, which the
     * application context cannot show.
     */
    public PlayerAdapter(Context applicationContext, ArrayList<Player> arrayList, RecyclerView recyclerView, PlayerList playerList) {
        this.context = applicationContext;
        this.letras = arrayList;
        this.playerList = playerList;
        JulianosorioMusic.getJulianosorioMusicComponent().inject(this);
        mAnimator = new SpringyAdapterAnimator(recyclerView);
        mAnimator.setSpringAnimationType(SpringyAdapterAnimationType.SLIDE_FROM_LEFT);
        mAnimator.addConfig(85, 15);
    }

    /**
     * Refills the held list in place so callers holding it see the change. When the held list is
     * null or is the same object, the reference is taken, since clear would empty the source
     * first.
     */
    public void swap(ArrayList lista) {
        if (letras != null && letras != lista) {
            letras.clear();
            letras.addAll(lista);
        } else {
            letras = lista;
        }
        notifyDataSetChanged();
    }


    @Override
    public Myvistaholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lista_player_list, parent, false);
        mAnimator.onSpringItemCreate(v);
        return new Myvistaholder(v);
    }

    @Override
    public void onBindViewHolder(Myvistaholder holder, final int position) {
        holder.textView.setText(letras.get(position).getLetra());

        // Path of the local copy is the title with spaces as underscores plus .mp3, under the
        // external Music folder. Example: "Mi cancion" becomes Music/Mi_cancion.mp3.
        final File myFile = new File(Environment.getExternalStorageDirectory() + "/Music/" + letras.get(position).getLetra().replace(" ", "_") + ".mp3");

        // Abrir el reproductor con la letra
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cancion = letras.get(position).getCancion();
                // Only spaces are escaped, as %20, before the name is appended to the server
                // address.
                cancion = cancion.replace(" ", "%20");
                String letra = letras.get(position).getLetra();

                Intent intent = new Intent(context, MediaActivity.class);
                String url = "";
                // Validar si la canción existe localmente;
                if (myFile.exists()) {
                    intent.putExtra(AUDIO_URL, "Music/" + letras.get(position).getLetra().replace(" ", "_") + ".mp3");
                    intent.putExtra(ESTADO, "local");
                } else {
                    // La canción se encuenta en el servidor
                    url = "http://musica-sitio.example/" + cancion;
                    intent.putExtra(AUDIO_URL, url);
                    intent.putExtra(ESTADO, "internet");
                }

                intent.putExtra(LETRA_URL, letra);
                intent.putExtra(DETALLE, letras.get(position).getDetalle_letra());
                // Needed because context is the application context, which has no task of its own
                // to start an activity in.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        // Set on every bind so that recycled rows show the download button only when no local copy
        // exists.
        if (myFile.exists()) {
            holder.downloadof.setVisibility(View.GONE);
        } else {
            holder.downloadof.setVisibility(View.VISIBLE);
        }

        holder.downloadof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Inicializando función de descarga de escanciones
                if (Tools.isConnected(playerList.getContext())) {
                    String cancion = letras.get(position).getCancion();
                    cancion = cancion.replace(" ", "%20");
                    nameurl = letras.get(position).getLetra().replace(" ", "_");
                    urls = "http://musica-sitio.example/" + cancion;
                    lista.Insertar(letras.get(position).getLetra(), letras.get(position).getCancion(), letras.get(position).getDetalle_letra());
                    new DownloadFile().execute(urls);

                } else {
                    Toast.makeText(playerList.getContext(), "Para Descargar debes tener conexión de datos o Internet", Toast.LENGTH_LONG).show();
                }

            }
        });

        // Lets the animator run its slide-in for this row by position.
        mAnimator.onSpringItemBind(holder.itemView, position);

    }


    @Override
    public int getItemCount() {
        return letras.size();
    }

    public class Myvistaholder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;
        ImageView downloadof;

        public Myvistaholder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.titulo);
            imageView = itemView.findViewById(R.id.imagenplay);
            downloadof = itemView.findViewById(R.id.downloadof);
        }

    }

    //Subclase para realizar descarga de archivos
    private class DownloadFile extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;
        private String folder;
        private String fileName;
        private boolean isDownloaded;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog needs playerList's context to have a window. It cannot be cancelled, so
            // it stays until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(playerList.getContext());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            InputStream input = null;
            OutputStream output = null;
            File outFile = null;
            try {
                URL url = new URL(strings[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int fileLength = connection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(), 8192);

                fileName = strings[0].substring(strings[0].lastIndexOf('/') + 1, strings[0].length());
                // El archivo se guarda con el nombre de la canción
                fileName = nameurl + ".mp3";
                folder = Environment.getExternalStorageDirectory() + "/Music/";
                File directory = new File(folder);
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                outFile = new File(directory, fileName);
                // Rejects a name that would resolve outside the Music folder, such as one from a
                // title holding "../", by comparing canonical paths. The trailing separator keeps
                // a sibling folder like Music2 from passing the prefix test.
                if (!outFile.getCanonicalPath().startsWith(directory.getCanonicalPath() + File.separator)) {
                    input.close();
                    throw new IOException("Nombre de archivo no válido: " + fileName);
                }

                output = new FileOutputStream(outFile);

                // Copies in 1 KB chunks and publishes a percentage of the reported length after
                // each one. Example: 512000 of 1024000 bytes gives 50, and the long total keeps
                // total*100 from overflowing.
                byte data[] = new byte[1024];

                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / fileLength));
                    Log.d("progreso", "Progress: " + (int) ((total * 100) / fileLength));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                // A download cut short leaves no file, so the song isn't taken as downloaded.
                try {
                    if (input != null) input.close();
                    if (output != null) output.close();
                } catch (IOException closing) {
                    // The download has failed already.
                }
                if (output != null) outFile.delete();
                return "Something went wrong";
            }
            // Reached only on success, and folder and fileName were set above, so the message
            // names the saved path.
            return "canción descargada: " + folder + fileName;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // The value is the whole-number percentage text built in doInBackground.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String message) {
            // dismiss the progress dialog and show the message
            progressDialog.dismiss();
            Toast.makeText(playerList.getContext(), message, Toast.LENGTH_LONG).show();
            // Rebinding checks each file again, so a song whose file now exists loses its download
            // button. After a failure the partial file was deleted, so the button stays.
            notifyDataSetChanged();
        }
    }

}
