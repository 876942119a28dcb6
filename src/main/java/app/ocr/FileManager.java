/*
 * Supplies one FileManager, created eagerly with the class, that resolves the speech output folder
 * under the app's internal files directory again on every call.
 */
package app.ocr;

import com.dalvotor.voicetranslate.MyApplication;

import java.io.File;

public class FileManager {
    private static final FileManager INSTANCE = new FileManager();

    public static FileManager getInstance() {
        return INSTANCE;
    }

    /** The folder for synthesized speech (files/speech), created when missing. */
    public File getOutputDir() {
        File dir = new File(MyApplication.appContext.getFilesDir(), "speech");
        dir.mkdirs();
        return dir;
    }
}
