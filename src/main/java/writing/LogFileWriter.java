/*
 * Wraps one file in a BufferedWriter opened in append mode. open stores the file and its writer,
 * append writes and flushes each call, and close releases the writer. close also clears all three
 * fields, so fileName and file are null whenever nothing is open.
 */
package writing;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import platform.LogPlatform;

/**
 * Appends text to one open log file at a time; each append is flushed.
 */
public class LogFileWriter {
    public String fileName;
    public File file;
    public BufferedWriter bufferedWriter;

    /** Opens file for appending, creating it if needed; false if it can't be opened. */
    public boolean open(File file) {
        this.file = file;
        fileName = file.getName();
        try {
            // Creates any missing parent directories. The result is ignored, so a failure shows up
            // as the IOException thrown by FileWriter below.
            file.getParentFile().mkdirs();
            bufferedWriter = new BufferedWriter(new FileWriter(file, true));
            return true;
        } catch (IOException e) {
            LogPlatform.instance.warn("Cannot open log file " + file + ": " + e);
            // Clears the fields set above, so a failed open leaves the writer in the closed state.
            close();
            return false;
        }
    }

    public void append(String text) {
        try {
            bufferedWriter.write(text);
            // Flushing on every call hands each entry to the file at once instead of leaving it in
            // the buffer.
            bufferedWriter.flush();
        } catch (IOException e) {
            LogPlatform.instance.warn("Cannot write log file " + file + ": " + e);
        }
    }

    public void close() {
        if (bufferedWriter != null) {
            try {
                // Closing the BufferedWriter also closes the FileWriter it wraps.
                bufferedWriter.close();
            } catch (IOException e) {
                LogPlatform.instance.warn("Cannot close log file " + file + ": " + e);
            }
        }
        bufferedWriter = null;
        fileName = null;
        file = null;
    }
}
