/*
 * Checks BackupRotationPolicy with a 1024-byte limit and three retained backups. It confirms that
 * the size test is strictly greater than the limit, that backup names append ".bak." and the
 * index, and that the retain count is reported back.
 */
package app.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackupRotationPolicyTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void rotatesOnlyPastTheGivenSizeIntoNumberedBackups() throws Exception {
        RotationPolicy policy = new BackupRotationPolicy(1024, 3);
        File log = tmp.newFile("app.log");
        try (RandomAccessFile file = new RandomAccessFile(log, "rw")) {
            // A file of exactly 1024 bytes does not rotate; at 1025 bytes, one over the limit, it
            // does.
            file.setLength(1024);
            assertFalse(policy.shouldRotate(log));
            file.setLength(1024 + 1);
            assertTrue(policy.shouldRotate(log));
        }
        assertEquals("app.log.bak.2", policy.backupName("app.log", 2));
        assertEquals(3, policy.getRetainCount());
    }
}
