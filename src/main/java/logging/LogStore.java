package logging;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/**
 * Keeps the app's log lines in one file in the given folder, so they survive a restart.
 */
public class LogStore {
    private final File file;

    public LogStore(File dir) {
        this.file = new File(dir, "app.log");
    }

    public void append(String line) throws IOException {
        Files.write(file.toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    // Every line stored so far, oldest first; empty when nothing was logged yet.
    public String read() throws IOException {
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }
}
