// Stand-in for the Speech SDK (com.microsoft.cognitiveservices.speech): runs the Debian tools that do the speech work.
package com.microsoft.cognitiveservices.speech;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class Tools {
    private Tools() {
    }

    /** Workers on daemon threads, so an unclosed synthesizer or recognizer never holds the process. */
    static ExecutorService worker() {
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "speechsdk");
            thread.setDaemon(true);
            return thread;
        });
    }

    /** The program for name; the system property "speechsdk." + name can point elsewhere. */
    static String tool(String name) {
        return System.getProperty("speechsdk." + name, name);
    }

    /** Runs command and returns its standard output; a failure throws with stderr's last line. */
    static String run(String... command) throws IOException, InterruptedException {
        File err = File.createTempFile("speechsdk", ".log");
        try {
            Process process = new ProcessBuilder(command).redirectError(err).start();
            process.getOutputStream().close();
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            int code = process.waitFor();
            if (code != 0) {
                String[] lines = new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8).trim().split("\n");
                throw new IOException(command[0] + " exited with " + code + ": " + lines[lines.length - 1]);
            }
            return out;
        } finally {
            err.delete();
        }
    }
}
