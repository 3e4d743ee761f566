/*
 * Robolectric tests of FileLogger built from real parts: LogFileNamer, LogFormatter, LogFileWriter
 * and a seven-day CleanPolicy. Rotation uses an inline policy with a chosen size limit and two
 * backups. log is not assumed to have written anything by the time it returns, so each test polls
 * the expected file with awaitFile before reading it. The tests cover the line format, rotation
 * into numbered backups, and removal of files older than seven days.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.backup.RotationPolicy;
import cleaning.CleanPolicy;
import format.LogFormatter;
import naming.LogFileNamer;
import writing.LogFileWriter;

/** Job 8.4: the file logger names, writes, rotates and cleans its files. */
@RunWith(RobolectricTestRunner.class)
public class FileLoggerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    FileLogger logger(File dir, long rotateAbove) {
        FileLogger.Builder builder = new FileLogger.Builder(dir.getPath());
        builder.nameGenerator = new LogFileNamer();
        builder.formatter = new LogFormatter();
        builder.fileWriter = new LogFileWriter();
        builder.cleanStrategy = new CleanPolicy(TimeUnit.DAYS.toMillis(7));
        builder.rotationStrategy = new RotationPolicy() {
            public int getRetainCount() {
                return 2;
            }

            public String backupName(String baseName, int index) {
                return baseName + ".bak." + index;
            }

            public boolean shouldRotate(File file) {
                // A file rotates once it is longer than rotateAbove bytes; passing Long.MAX_VALUE
                // means it never rotates.
                return file.length() > rotateAbove;
            }
        };
        return new FileLogger(builder);
    }

    static String today() {
        // The file name the logger would generate right now, so tests find the day's file without
        // hard-coding a date.
        return new LogFileNamer().generateName(Log.INFO, System.currentTimeMillis());
    }

    static void awaitFile(File file, String text) throws Exception {
        // Polls every 10 ms for up to 500 tries, about five seconds, until the file exists and
        // contains the text. On timeout it returns quietly and leaves the assertions that follow
        // to fail.
        for (int i = 0; i < 500 && !(file.exists() && new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains(text)); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void writesFormattedLinesToTheDaysFile() throws Exception {
        File dir = tmp.newFolder("log");
        logger(dir, Long.MAX_VALUE).log(Log.ERROR, "SmartHome", "door opened");
        File file = new File(dir, today());
        awaitFile(file, "door opened");
        String line = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The file holds exactly one line: a timestamp to the millisecond, the level letter, the
        // tag, the message and a trailing newline.
        assertTrue(line, line.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3} E/SmartHome: door opened\n"));
    }

    @Test
    public void rotatesPastTheSizeIntoNumberedBackupsKeepingTheRetainCount() throws Exception {
        File dir = tmp.newFolder("log");
        // Any single formatted line is longer than the 10-byte limit, so every entry after the
        // first triggers a rotation.
        FileLogger logger = logger(dir, 10);
        for (int i = 1; i <= 4; i++) {
            logger.log(Log.INFO, "T", "entry " + i);
        }
        File live = new File(dir, today());
        awaitFile(live, "entry 4");
        assertTrue(new String(Files.readAllBytes(live.toPath()), StandardCharsets.UTF_8).endsWith("entry 4\n"));
        // Trace: entry 2 moves the file holding entry 1 to .bak.1. Entry 3 shifts that to .bak.2
        // and puts entry 2's file in .bak.1. Entry 4 shifts once more, so entry 1 falls past the
        // retain count of 2, and no .bak.3 exists.
        assertTrue(new String(Files.readAllBytes(new File(dir, today() + ".bak.1").toPath()), StandardCharsets.UTF_8).contains("entry 3"));
        assertTrue(new String(Files.readAllBytes(new File(dir, today() + ".bak.2").toPath()), StandardCharsets.UTF_8).contains("entry 2"));
        assertFalse(new File(dir, today() + ".bak.3").exists());
    }

    @Test
    public void opensANewFileAfterCleaningFilesPastTheirAge() throws Exception {
        File dir = tmp.newFolder("log");
        File old = new File(dir, "2020-01-01.log");
        Files.write(old.toPath(), "old\n".getBytes(StandardCharsets.UTF_8));
        // Backdated eight days, one past the seven-day limit, so cleaning removes it. recent.log
        // keeps the current time and stays, even though its name is not a dated one.
        old.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
        File recent = new File(dir, "recent.log");
        Files.write(recent.toPath(), "recent\n".getBytes(StandardCharsets.UTF_8));
        logger(dir, Long.MAX_VALUE).log(Log.INFO, "T", "today");
        awaitFile(new File(dir, today()), "today");
        assertFalse(old.exists());
        assertTrue(recent.exists());
        // Only recent.log and the new day's file remain.
        assertEquals(2, dir.listFiles().length);
    }
}
