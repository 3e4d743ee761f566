/*
 * Writes log entries to files from one background thread. log timestamps each call, starts the
 * worker on first use and queues an event; the worker takes events in order and hands each to
 * writeEntry. writeEntry asks the namer for a file name when nothing is open, the open file is
 * gone, or names may change. When the name differs, it closes the writer, deletes the files the
 * clean policy selects and opens the new file. It then rotates the file into numbered backups if
 * the rotation policy asks, reopens the same name and appends the formatted line.
 */
package app.log;

import app.backup.RotationPolicy;
import cleaning.CleanPolicy;
import format.LogFormatter;
import naming.LogFileNamer;
import platform.LogPlatform;
import printer.LogPrinter;
import writing.LogFileWriter;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class FileLogger implements LogPrinter {
    public final LogFileNamer nameGenerator;
    public LogFileWriter fileWriter;
    public final CleanPolicy cleanStrategy;
    public final RotationPolicy rotationStrategy;
    public final String logDir;
    public LogFormatter formatter;

    /**
     * Shared by callers of log and by the worker thread. Its monitor guards the running flag, so
     * only one thread is started.
     */
    public volatile LogWorker worker;

    public FileLogger(Builder builder) {
        logDir = builder.logDir;
        nameGenerator = builder.nameGenerator;
        rotationStrategy = builder.rotationStrategy;
        cleanStrategy = builder.cleanStrategy;
        formatter = builder.formatter;
        fileWriter = builder.fileWriter;

        // The worker is created here but not started; the first log call starts it.
        this.worker = new LogWorker();

        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    public void log(int level, String tag, String msg) {
        long timeStamp = System.currentTimeMillis();
        // Checking and setting running under the lock stops two concurrent first calls from
        // starting two threads on the same file.
        synchronized (this.worker) {
            if (!this.worker.running) {
                new Thread(this.worker).start();
                this.worker.running = true;
            }
        }
        LogWorker target = this.worker;
        LogEvent event = new LogEvent(timeStamp, level, tag, msg);
        try {
            // The queue is an unbounded LinkedBlockingQueue, so put does not wait for space. If
            // the calling thread is interrupted, this event is dropped and the stack trace is
            // printed.
            target.queue.put(event);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public class LogWorker implements Runnable {
        public BlockingQueue<LogEvent> queue = new LinkedBlockingQueue();
        public volatile boolean running;

        @Override
        public void run() {
            try {
                while (true) {
                    LogEvent event = queue.take();/*阻塞式队列，队列空时阻塞*/
                    if (event == null) {
                        return;
                    }
                    writeEntry(FileLogger.this, event.timestamp,
                            event.level, event.tag, event.message);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                synchronized (this) {
                    // An interrupt ends the loop and clears running under the same monitor log
                    // uses. The next log call then starts a fresh thread on the same queue, and
                    // that thread also processes any events still waiting.
                    this.running = false;
                }
            }
        }
    }

    public static void writeEntry(
            FileLogger logger,
            long timeStamp,
            int logLevel,
            String tag,
            String message) {
        String curFileName = logger.fileWriter.fileName;
        boolean isFileExist = logger.fileWriter.bufferedWriter != null && logger.fileWriter.file.exists();
        if (curFileName == null || !isFileExist || logger.nameGenerator.isNameChangeable()) {
            String newFileName = logger.nameGenerator.generateName(logLevel, System.currentTimeMillis());
            // A blank name skips this entry with a warning instead of opening a file.
            if (newFileName == null || newFileName.trim().length() == 0) {
                LogPlatform.instance.warn("File name should not be empty, ignore log: " + message);
                return;
            } else if (!newFileName.equals(curFileName) || !isFileExist) {
                logger.fileWriter.close();
                // Cleaning runs only at a file switch, before the new file is opened. listFiles
                // returns null when the directory cannot be read, and then nothing is deleted.
                File[] files = new File(logger.logDir).listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (logger.cleanStrategy.shouldClean(file)) {
                            file.delete();
                        }
                    }
                }

                // If the open fails, this entry is dropped, and the next entry tries the name
                // again.
                isFileExist = logger.fileWriter.open(new File(logger.logDir, newFileName));
                if (isFileExist) {
                    curFileName = newFileName;
                } else {
                    return;
                }
            }
        }
        File curFile = logger.fileWriter.file;
        if (logger.rotationStrategy.shouldRotate(curFile)) {
            logger.fileWriter.close();
            File logFile = curFile;
            String newFileName = logFile.getName();
            RotationPolicy policy = logger.rotationStrategy;
            File outFile;
            int i;
            File target;
            int j;
            File dFile;

            String parent = logFile.getParent();
            // With a retain count N greater than 0, backup N is deleted, backups N-1 down to 1
            // each move up one index, and the live file becomes backup 1. For N = 3, backup 2
            // moves to 3, backup 1 to 2, and the log file to 1. Counting down keeps each rename
            // from overwriting a backup not yet moved.
            int backupIdx = policy.getRetainCount();
            if (backupIdx > 0) {
                target = new File(parent, policy.backupName(newFileName, backupIdx));
                if (target.exists()) {
                    target.delete();
                }
                for (i = backupIdx - 1; i > 0; i--) {
                    outFile = new File(parent, policy.backupName(newFileName, i));
                    if (outFile.exists()) {
                        dFile = new File(parent, policy.backupName(newFileName, i + 1));
                        outFile.renameTo(dFile);
                    }
                }
                logFile.renameTo(new File(parent, policy.backupName(newFileName, 1)));
            } else if (backupIdx == 0) {
                for (j = 1; j < Integer.MAX_VALUE; j++) {
                    target = new File(parent, policy.backupName(newFileName, j));
                    if (!target.exists()) {
                        logFile.renameTo(target);
                        break;
                    }
                }
            }
            // Reopens under the name that was just rotated, so logging continues in a fresh file
            // with the same name.
            isFileExist = logger.fileWriter.open(new File(logger.logDir, curFileName));
            if (!isFileExist) {
                return;
            }
        }
        // The formatter decides the line layout; its result is converted to a String before it is
        // appended.
        logger.fileWriter.append(logger.formatter.format(timeStamp, logLevel, tag, message).toString());
    }

    /**
     * Carries the directory and collaborators to the constructor. Only logDir is set here; the
     * other fields are assigned directly by the caller.
     */
    public static class Builder {
        public String logDir;
        public LogFileNamer nameGenerator;
        public RotationPolicy rotationStrategy;
        public CleanPolicy cleanStrategy;
        public LogFormatter formatter;
        public LogFileWriter fileWriter;

        public Builder(String logDir) {
            this.logDir = logDir;
        }
    }

    /**
     * Records the time of the log call, not of the write, so queued entries keep their original
     * timestamps.
     */
    public static class LogEvent {
        public long timestamp;
        public int level;
        public String tag;
        public String message;

        public LogEvent(long timeStamp, int logLevel, String tag, String message) {
            this.timestamp = timeStamp;
            this.level = logLevel;
            this.tag = tag;
            this.message = message;
        }
    }
}
