/*
 * Tests DispatchingFunction, which picks an operation by the integer given at construction and
 * applies it to the arguments passed to invoke. The kinds used here create, list, describe, copy
 * and move directories; pause and cancel a download task; start and stop a file watcher; send
 * Wake-on-LAN packets; and make an RSA key. Each test works on real files under a JUnit temporary
 * folder, or on real sockets. Failures are expected as exceptions thrown straight out of invoke.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import expo.modules.filesystem.CreateOptions;
import expo.modules.filesystem.DirectoryInfo;
import expo.modules.filesystem.FileSystemDirectory;
import expo.modules.filesystem.FileSystemDownloadTask;
import expo.modules.filesystem.FileSystemWatcher;
import expo.modules.filesystem.RelocationOptions;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.URI;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchingFunctionTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Makes a new function for every call, so calls share no state except through their arguments.
     */
    private static Object call(int kind, Object... args) {
        return new DispatchingFunction(kind).invoke(args);
    }

    private static FileSystemDirectory dir(File file) {
        // toURI gives a file: URI, with a trailing slash only when the file is an existing
        // directory.
        return new FileSystemDirectory(file.toURI());
    }

    /**
     * Takes the flags in the order intermediates, overwrite, idempotent; the other two constructor
     * arguments stay 0 and null in every test.
     */
    private static CreateOptions options(boolean intermediates, boolean overwrite, boolean idempotent) {
        return new CreateOptions(intermediates, overwrite, idempotent, 0, null);
    }

    @Test
    public void createMakesDirectoriesAndRefusesWhatItCannotDo() throws Exception {
        File nested = new File(tmp.getRoot(), "a/b");
        // intermediates lets the missing parent "a" be created along with "b".
        call(7, dir(nested), options(true, false, false));
        assertTrue(nested.isDirectory());
        // With idempotent set, creating a directory that already exists succeeds without error.
        call(7, dir(nested), options(false, false, true));
        Files.writeString(new File(nested, "old.txt").toPath(), "x");
        // overwrite replaces the existing directory, so the file written just before is gone and
        // the directory is empty.
        call(7, dir(nested), options(false, true, false));
        assertTrue(nested.isDirectory());
        assertEquals(0, nested.list().length);

        // With null options, an existing directory is refused with this message.
        assertEquals("it already exists", assertThrows(FileOperationException.class, () -> call(7, dir(nested), null)).getMessage());
        // Without options, a missing parent "x" makes creation fail.
        assertThrows(FileOperationException.class, () -> call(7, dir(new File(tmp.getRoot(), "x/y")), null));
        // A content URI is refused, and the message names its scheme.
        assertTrue(assertThrows(FileOperationException.class,
                () -> call(7, new FileSystemDirectory(URI.create("content://media/x")), null)).getMessage().contains("content://"));
    }

    @Test
    public void listAndInfoDescribeTheDirectory() throws Exception {
        File root = tmp.newFolder("d");
        new File(root, "sub").mkdir();
        Files.writeString(new File(root, "sub/f.txt").toPath(), "12345");
        Files.writeString(new File(root, "g.txt").toPath(), "12");

        // The listing is not recursive: only sub and g.txt appear, not sub/f.txt.
        List<?> list = (List<?>) call(4, dir(root));
        assertEquals(2, list.size());
        for (Object item : list) {
            Map<?, ?> entry = (Map<?, ?>) item;
            String uri = (String) entry.get("uri");
            // A directory's URI ends with a slash, and isDirectory must agree with that.
            assertEquals(uri.endsWith("/sub/"), entry.get("isDirectory"));
            assertTrue(uri.startsWith("file:///") && (uri.endsWith("/sub/") || uri.endsWith("/g.txt")));
        }

        DirectoryInfo info = (DirectoryInfo) call(5, dir(root));
        assertTrue(info.exists());
        // The root's URI ends in a slash because the root exists as a directory, while the missing
        // one below has none, as with File.toURI.
        assertEquals("file://" + root.getPath() + "/", info.uri());
        assertEquals(List.of("g.txt", "sub"), info.files().stream().sorted().toList());
        // The size counts file contents recursively: 5 bytes in sub/f.txt plus 2 in g.txt gives 7.
        assertEquals(Long.valueOf(7), info.size());
        DirectoryInfo missing = (DirectoryInfo) call(5, dir(new File(root, "none")));
        assertFalse(missing.exists());
        // A missing directory reports exists as false and a null file list rather than an empty
        // one.
        assertNull(missing.files());
        assertEquals("file://" + root.getPath() + "/none", missing.uri());
    }

    @Test
    public void relocationCopiesAndMoves() throws Exception {
        File source = tmp.newFolder("src");
        Files.writeString(new File(source, "f.txt").toPath(), "data");
        File into = tmp.newFolder("into");
        FileSystemDirectory directory = dir(source);

        // Copying into a directory places the source under its own name, so into/src/f.txt appears
        // and the source is left in place.
        call(1, directory, dir(into), null);
        assertEquals("data", Files.readString(new File(into, "src/f.txt").toPath()));
        assertTrue(new File(source, "f.txt").exists());
        // A second copy with RelocationOptions(false) fails, while the first copy with null
        // options succeeded.
        assertThrows(FileOperationException.class, () -> call(1, directory, dir(into), new RelocationOptions(false)));

        File moved = new File(tmp.getRoot(), "moved");
        // "moved" does not exist yet, so the move puts the source at that path instead of inside
        // it.
        call(2, directory, dir(moved), null);
        assertEquals("data", Files.readString(new File(moved, "f.txt").toPath()));
        assertFalse(source.exists());
        // The move also points the same FileSystemDirectory object at its new location.
        assertEquals(moved, directory.getJavaFile());
    }

    @Test
    public void downloadPauseGivesResumeOffsetAndCancelStopsTheJob() throws Exception {
        // Kind 13 takes no arguments and returns a new task; the test sets the job and partial
        // file that a running download would have.
        FileSystemDownloadTask task = (FileSystemDownloadTask) call(13);
        CompletableJob job = JobKt.Job(null);
        task.job = new CancellableJob(job);
        File partial = tmp.newFile("part");
        Files.writeString(partial.toPath(), "1234567");
        task.partialFile = new FileEntry(partial);

        // Pausing returns the partial file's length as resume data ("1234567" is 7 bytes, giving
        // "7"), marks the task paused and cancels the job.
        assertEquals(Map.of("resumeData", "7"), call(14, task));
        assertTrue(task.paused);
        assertTrue(job.isCancelled());

        // The first job is already cancelled, so a fresh one is set up to show cancel acting on
        // its own.
        task.job = new CancellableJob(job = JobKt.Job(null));
        // Cancel clears paused as well as setting cancelled.
        call(15, task);
        assertFalse(task.paused);
        assertTrue(task.cancelled);
        assertTrue(job.isCancelled());
    }

    @Test
    public void watcherReportsAChange() throws Exception {
        File root = tmp.newFolder("w");
        CountDownLatch changed = new CountDownLatch(1);
        String[] path = new String[1];
        FileSystemWatcher watcher = new FileSystemWatcher(root, (event, changedPath) -> {
            path[0] = changedPath;
            changed.countDown();
        });
        call(16, watcher);
        Object observer = watcher.observer;
        // A second start keeps the same observer instead of making another.
        call(16, watcher);
        assertSame(observer, watcher.observer);

        Files.writeString(new File(root, "new.txt").toPath(), "x");
        // The observer reports on its own thread, so the latch waits up to ten seconds. The path
        // it reports is relative to the watched folder.
        assertTrue(changed.await(10, TimeUnit.SECONDS));
        assertEquals("new.txt", path[0]);
        // Stopping drops the observer reference.
        call(17, watcher);
        assertNull(watcher.observer);
    }

    @Test
    public void wakeOnLanSendsTheMagicPacket() throws Exception {
        // bound stays null when port 9 cannot be taken, and then only the returned count is
        // checked.
        DatagramSocket bound = null;
        try {
            bound = new DatagramSocket(9, InetAddress.getByName("127.0.0.1"));
        } catch (java.net.BindException notRoot) {
            // Port 9 needs root on Linux; the packets are still sent and counted.
            assertEquals(2, call(26, "aa:BB-cc:dd:ee:ff", List.of("127.0.0.1")));
        }
        if (bound != null) try (DatagramSocket receiver = bound) {
            receiver.setSoTimeout(5000);
            // Mixed separators and upper case in the MAC are accepted; the call returns 2 for the
            // single address given.
            assertEquals(2, call(26, "aa:BB-cc:dd:ee:ff", List.of("127.0.0.1")));
            // The buffer is larger than 102 bytes, so a longer packet would show up as a wrong
            // length.
            DatagramPacket packet = new DatagramPacket(new byte[200], 200);
            receiver.receive(packet);
            // 102 bytes is the standard magic packet: six 0xFF bytes, then the MAC repeated
            // sixteen times, 6 + 16 × 6.
            assertEquals(102, packet.getLength());
            byte[] mac = {(byte) 0xaa, (byte) 0xbb, (byte) 0xcc, (byte) 0xdd, (byte) 0xee, (byte) 0xff};
            assertArrayEquals(new byte[] {-1, -1, -1, -1, -1, -1}, Arrays.copyOfRange(packet.getData(), 0, 6));
            // i runs 6, 12, …, 96, checking each of the sixteen copies of the MAC.
            for (int i = 6; i < 102; i += 6) {
                assertArrayEquals(mac, Arrays.copyOfRange(packet.getData(), i, i + 6));
            }
        }
        // Only three octets is rejected as an invalid MAC.
        assertEquals("Invalid MAC address",
                assertThrows(IllegalArgumentException.class, () -> call(26, "aa:bb:cc", List.of("127.0.0.1"))).getMessage());
        // A MAC without separators is valid, but with no target addresses the call fails.
        assertEquals("Could not send Wake-on-LAN packet",
                assertThrows(IllegalStateException.class, () -> call(26, "aabbccddeeff", List.of())).getMessage());
    }

    @Test
    public void rsaKeyIsPkcs8() throws Exception {
        // Asks for a 1024-bit key; it comes back as Base64 DER under "der", labelled pkcs8.
        Map<?, ?> key = (Map<?, ?>) call(27, 1024);
        assertEquals("pkcs8", key.get("format"));
        byte[] der = Base64.getDecoder().decode((String) key.get("der"));
        // Parsing with PKCS8EncodedKeySpec confirms the format, and the modulus length confirms
        // the requested size.
        RSAPrivateKey parsed = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        assertEquals(1024, parsed.getModulus().bitLength());
    }
}
