/*
 * Bundles many unrelated single-argument callbacks into one Function1, and its integer kind, fixed
 * at construction, picks the body that invoke runs. Most kinds take an Object[] of arguments and
 * work on Expo file-system objects: creating, listing, describing and relocating directories,
 * controlling download and upload tasks, and starting a FileObserver for a watcher. Other kinds
 * generate an RSA private key, send a Wake-on-LAN packet, set flags in ModuleFlags, or answer
 * checks on reflection declarations. Every Throwable raised in a body leaves invoke unchanged
 * through rethrow, so checked exceptions escape without being declared or wrapped.
 */
package unnamed;

import android.os.Build;
import android.os.FileObserver;
import android.util.Base64;

import expo.modules.filesystem.CreateOptions;
import expo.modules.filesystem.DirectoryInfo;
import expo.modules.filesystem.FileSystemDirectory;
import expo.modules.filesystem.FileSystemDownloadTask;
import expo.modules.filesystem.FileSystemPath;
import expo.modules.filesystem.FileSystemUploadTask;
import expo.modules.filesystem.FileSystemWatcher;
import expo.modules.filesystem.RelocationOptions;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Runs one of several function bodies, chosen by kind.
public final class DispatchingFunction
implements Function1<Object, Object> {
    /**
     * Selects the case in invoke; any value that no case label matches, including negatives and
     * values above 28, runs the default name check.
     */
    public final int kind;

    /**
     * Ignores scope and fixes kind at 18, the member-shape check in invoke.
     */
    public DispatchingFunction(ReflectionScope scope) {
        this.kind = 18;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            // Shared locals: result is reused by several cases, and matches is the kind 18 answer.
            Object result = null;
            boolean matches = true;
            switch (this.kind) {
                default: {
                    // Returns Boolean true for a non-null name that differs from
                    // KnownNames.excluded; a null name throws IllegalArgumentException before any
                    // comparison.
                    DeclarationName name = (DeclarationName) object;
                    if (name != null) {
                        result = !name.equals(KnownNames.excluded);
                    } else {
                        ModuleProvider.throwIllegalArgument("Argument for @NotNull parameter 'name' of kotlin/reflect/jvm/internal/impl/types/TypeSubstitutor$1.invoke must not be null");
                    }
                    return result;
                }
                case 28: {
                    ((Object[])object).getClass();
                    // Apart from the null check, the arguments are ignored and the answer is
                    // always "granted".
                    return "granted";
                }
                case 27: {
                    Object[] args = (Object[]) object;
                    // args.getClass() dereferences args only to raise NullPointerException on null
                    // input; the same idiom recurs in other cases.
                    args.getClass();
                    // args[0] must be a Number giving the RSA modulus size in bits, for example
                    // 2048; it is passed straight to KeyPairGenerator.initialize.
                    int keySize = ((Number) args[0]).intValue();
                    Pair[] pairs = new Pair[2];
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                    generator.initialize(keySize);
                    KeyPair keyPair = generator.generateKeyPair();
                    pairs[0] = new Pair<String, String>("format", "pkcs8");
                    // getEncoded on an RSA private key yields PKCS#8 DER bytes, which matches the
                    // format entry; NO_WRAP leaves the text without line breaks. The
                    // public key is not returned.
                    String der = Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP);
                    pairs[1] = new Pair<String, String>("der", der);
                    return MapUtils.mapOf(pairs);
                }
                case 26: {
                    Object[] args = (Object[]) object;
                    args.getClass();
                    List addresses = (List) args[1];
                    String mac = (String) args[0];
                    mac.getClass();
                    addresses.getClass();
                    // Strips every non-hex character, so "aa:bb:cc:dd:ee:ff" and
                    // "AA-BB-CC-DD-EE-FF" both reduce to 12 digits; any other digit count fails
                    // with "Invalid MAC address".
                    Pattern pattern = Pattern.compile("[^0-9A-Fa-f]");
                    String hex = pattern.matcher(mac).replaceAll("");
                    if (hex.length() == 12) {
                        byte[] macBytes = new byte[6];
                        for (int index = 0; index < 6; index++) {
                            int offset = index * 2;
                            // Each byte comes from two hex digits: index 2 reads hex[4..6), so
                            // "CC" becomes 204, stored as the signed byte -52.
                            String hexPair = hex.substring(offset, offset + 2);
                            CharUtils.checkRadix(16);
                            macBytes[index] = (byte) Integer.parseInt(hexPair, 16);
                        }
                        // Magic packet: six 0xFF bytes, then the MAC address repeated 16 times.
                        byte[] packet = new byte[102];
                        for (int index = 0; index < 6; index++) {
                            // Written as -1 because Java bytes are signed.
                            packet[index] = -1;
                        }
                        for (int index = 0; index < 16; index++) {
                            // Copy i lands at offset 6 + 6*i, so copy 15 fills bytes 96..101 and
                            // the 102-byte packet is exactly full.
                            System.arraycopy(macBytes, 0, packet, index * 6 + 6, 6);
                        }
                        DatagramSocket socket = new DatagramSocket();
                        int sent;
                        try {
                            socket.setBroadcast(true);
                            Iterator iterator = addresses.iterator();
                            sent = 0;
                            while (iterator.hasNext()) {
                                String host = (String) iterator.next();
                                Object resolved;
                                // A host that cannot be resolved becomes a FailureResult, then
                                // null, and is skipped, so one bad entry does not stop the others.
                                try {
                                    resolved = InetAddress.getByName(host);
                                } catch (Throwable e) {
                                    resolved = new FailureResult(e);
                                }
                                if (resolved instanceof FailureResult) {
                                    resolved = null;
                                }
                                InetAddress address = (InetAddress) resolved;
                                if (address == null) {
                                    continue;
                                }
                                // Each resolved address gets the packet on ports 9 and 7, and sent
                                // counts the successful sends; two resolvable hosts with no
                                // failures give 4.
                                int[] ports = {9, 7};
                                for (int portIndex = 0; portIndex < 2; portIndex++) {
                                    int port = ports[portIndex];
                                    try {
                                        socket.send(new DatagramPacket(packet, 102, address, port));
                                        sent++;
                                    } catch (Throwable e) {
                                        // A failed send only skips this port.
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            // If an exception escapes the loop, it is passed with the socket to
                            // TypeUtils.closeFinally and then propagates; the normal path closes
                            // the socket just below.
                            try {
                                throw e;
                            } finally {
                                TypeUtils.closeFinally(socket, e);
                            }
                        }
                        socket.close();
                        // Returns the send count as an Integer; zero successful sends, including
                        // an empty or fully unresolvable address list, goes to
                        // IllegalStateHelper.throwIllegalState instead.
                        if (sent != 0) {
                            result = sent;
                        } else {
                            IllegalStateHelper.throwIllegalState("Could not send Wake-on-LAN packet");
                        }
                    } else {
                        ModuleProvider.throwIllegalArgument("Invalid MAC address");
                    }
                    return result;
                }
                // Kinds 25 and 24 have identical bodies: both clear ModuleFlags.active and return
                // Unit.
                case 25: {
                    ((Object[])object).getClass();
                    ModuleFlags.active = false;
                    return Unit.INSTANCE;
                }
                case 24: {
                    ((Object[])object).getClass();
                    ModuleFlags.active = false;
                    return Unit.INSTANCE;
                }
                case 23: {
                    ((Object[])object).getClass();
                    ModuleFlags.requested = true;
                    return Unit.INSTANCE;
                }
                case 22: {
                    SignatureBuilder builder = (SignatureBuilder) object;
                    builder.getClass();
                    // Registers the JVM internal name java/util/Spliterator with a two-entry
                    // qualifier array whose entries are both QualifierPresets.standard.
                    String name = "java/util/Spliterator";
                    TypeQualifier[] qualifiers = new TypeQualifier[2];
                    qualifiers[1] = qualifiers[0] = QualifierPresets.standard;
                    builder.add(name, qualifiers);
                    return Unit.INSTANCE;
                }
                case 21: {
                    // Kinds 21 and 20 are identity functions and return the argument unchanged,
                    // null included.
                    return object;
                }
                case 20: {
                    return object;
                }
                case 19: {
                    // Calls the holder's initializer on every invocation, and nothing here caches
                    // its result.
                    return ((LazyHolder)object).initializer.invoke();
                }
                case 18: {
                    CallableMember member = (CallableMember) object;
                    // True only for a member with exactly one parameter whose container's
                    // qualified name is a key of ClassNameMap.mappedClasses; the container is cast
                    // to ClassDeclaration, so any other owner type throws ClassCastException.
                    if (member.parameterCount() == 1) {
                        OwnerDeclaration owner = member.getContainer();
                        owner.getClass();
                        ClassDeclaration declaration = (ClassDeclaration) owner;
                        QualifiedName qualifiedName = DeclarationNames.qualifiedNameOf(declaration);
                        if (!ClassNameMap.mappedClasses.containsKey(qualifiedName)) {
                            matches = false;
                        }
                    } else {
                        matches = false;
                    }
                    return matches;
                }
                case 17: {
                    ((FileSystemWatcher)((Object[])object)[0]).stopWatching();
                    return Unit.INSTANCE;
                }
                case 16: {
                    FileSystemWatcher watcher = (FileSystemWatcher)((Object[])object)[0];
                    // A watcher that already holds an observer is left as it is, so repeated calls never
                    // start a second observer for it.
                    if (watcher.observer != null) return Unit.INSTANCE;
                    File file = watcher.file;
                    FileObserver observer;
                    // FileObserver constructors that take a File exist from API 29; earlier
                    // releases get LegacyFileObserver, built from the path string.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        observer = new PathFileObserver(file, watcher);
                    } else {
                        observer = new LegacyFileObserver(watcher, file.getPath());
                    }
                    // The observer is started before it is stored on the watcher, and a non-null observer
                    // is what the early return above checks.
                    observer.startWatching();
                    watcher.observer = observer;
                    return Unit.INSTANCE;
                }
                case 15: {
                    FileSystemDownloadTask task = (FileSystemDownloadTask)((Object[])object)[0];
                    task.paused = false;
                    task.cancelled = true;
                    CancellableJob job = task.job;
                    // With no job only the two flags change; otherwise the job is cancelled
                    // as well.
                    if (job == null) return Unit.INSTANCE;
                    job.cancel();
                    return Unit.INSTANCE;
                }
                case 14: {
                    FileSystemDownloadTask task = (FileSystemDownloadTask)((Object[])object)[0];
                    task.paused = true;
                    CancellableJob job = task.job;
                    if (job != null) {
                        job.cancel();
                    }
                    FileEntry partialFile = task.partialFile;
                    long resumeOffset;
                    // The resume offset is the partial file's length when that is positive,
                    // otherwise bytesWritten; a length of 4096 gives "4096", while a length of 0 or a
                    // null partialFile falls back to bytesWritten.
                    if (partialFile != null) {
                        long length = partialFile.length();
                        resumeOffset = length > 0L ? length : task.bytesWritten;
                    } else {
                        resumeOffset = task.bytesWritten;
                    }
                    // The offset is returned as a decimal string under the single key resumeData.
                    return SingleEntryMaps.mapOf("resumeData", String.valueOf(resumeOffset));
                }
                case 13: {
                    ((Object[])object).getClass();
                    // The argument array is only null-checked, and each call returns a new task.
                    return new FileSystemDownloadTask();
                }
                case 12: {
                    FileSystemUploadTask task = (FileSystemUploadTask)((Object[])object)[0];
                    task.cancelled = true;
                    CancellableJob job = task.job;
                    if (job == null) return Unit.INSTANCE;
                    job.cancel();
                    return Unit.INSTANCE;
                }
                case 11: {
                    ((Object[])object).getClass();
                    return new FileSystemUploadTask();
                }
                case 10: {
                    return ((FileSystemDirectory)((Object[])object)[0]).getSize();
                }
                case 9: {
                    String uri = ((FileSystemDirectory)((Object[])object)[0]).getFile().uri().toString();
                    uri.getClass();
                    if (uri.endsWith("/")) return uri;
                    return uri.concat("/");
                }
                case 8: {
                    FileSystemPath path = (FileSystemDirectory)((Object[])object)[0];
                    // When checkPermission(AccessMode.READ) is false the answer is false and getFile() is
                    // not consulted; otherwise the answer is getFile().isDirectory().
                    return path.checkPermission(AccessMode.READ) && path.getFile().isDirectory();
                }
                case 7: {
                    Object[] args = (Object[]) object;
                    FileSystemDirectory directory = (FileSystemDirectory) args[0];
                    CreateOptions options = (CreateOptions) args[1];
                    // A null options argument is replaced by a default-built CreateOptions.
                    if (options == null) {
                        options = new CreateOptions(false, false, false, 7, null);
                    }
                    directory.getClass();
                    if (UriUtils.isContentUri(directory.uri)) {
                        throw new FileOperationException("Directory.create function does not work with SAF content:// uris, use `Directory.createDirectory` instead", 22);
                    }
                    directory.validateType();
                    directory.validatePermission(AccessMode.WRITE);
                    // An existing directory with idempotent set is a no-op. Otherwise an existing
                    // directory throws unless overwrite is set, in which case it is deleted and
                    // recreated; for example, exists with idempotent and overwrite both false
                    // throws "it already exists".
                    if (!directory.getFile().exists() || !options.getIdempotent()) {
                        if (!options.getOverwrite() && directory.getFile().exists()) {
                            throw new FileOperationException("it already exists", 22);
                        }
                        if (options.getOverwrite() && directory.getFile().exists()) {
                            directory.getFile().delete();
                        }
                        // intermediates selects mkdirs, which also creates missing parents, over
                        // mkdir; a false result from either throws.
                        boolean created = options.getIntermediates() ? directory.getJavaFile().mkdirs() : directory.getJavaFile().mkdir();
                        if (!created) {
                            throw new FileOperationException("directory already exists or could not be created", 22);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 6: {
                    ((FileSystemDirectory)((Object[])object)[0]).delete();
                    return Unit.INSTANCE;
                }
                case 5: {
                    FileSystemDirectory directory = (FileSystemDirectory)((Object[])object)[0];
                    directory.validateType();
                    directory.validatePermission(AccessMode.READ);
                    // A missing directory yields a DirectoryInfo marked as not existing, with only
                    // the normalized uri filled in.
                    if (!directory.getFile().exists()) {
                        return new DirectoryInfo(false, UriUtils.normalizeUri(directory.getFile().uri().toString()), null, null, null, null, null, 124, null);
                    }
                    String uri = UriUtils.normalizeUri(directory.getFile().uri().toString());
                    Iterable entries = directory.getFile().listFiles();
                    ArrayList<String> names = new ArrayList<>();
                    // Entries with a null file name are left out of names.
                    for (FileEntry entry : (Iterable<FileEntry>) entries) {
                        String fileName = entry.getFileName();
                        if (fileName == null) continue;
                        names.add(fileName);
                    }
                    directory.validateType();
                    Long modificationTime = directory.getFile().lastModified();
                    Long creationTime = directory.getFile().getCreationTime();
                    long size = directory.getSize();
                    return new DirectoryInfo(true, uri, names, null, Long.valueOf(size), modificationTime, creationTime, 8, null);
                }
                case 4: {
                    FileSystemDirectory directory = (FileSystemDirectory)((Object[])object)[0];
                    directory.validateType();
                    directory.validatePermission(AccessMode.READ);
                    Iterable entries = directory.getFile().listFiles();
                    ArrayList<Object> list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(entries));
                    for (FileEntry entry : (Iterable<FileEntry>) entries) {
                        String uri = entry.uri().toString();
                        uri.getClass();
                        boolean isDirectory = entry.isDirectory();
                        Pair isDirectoryPair = new Pair<>("isDirectory", isDirectory);
                        // Directory entries get a trailing slash if they lack one, and file uris
                        // stay as they are; each entry becomes a map holding isDirectory and uri.
                        if (isDirectory && !uri.endsWith("/")) {
                            uri = uri.concat("/");
                        }
                        list.add(MapUtils.mapOf(isDirectoryPair, new Pair<>("uri", uri)));
                    }
                    return list;
                }
                case 3: {
                    Object[] args = (Object[])object;
                    ((FileSystemDirectory)args[0]).rename((String)args[1]);
                    return Unit.INSTANCE;
                }
                case 2: {
                    Object[] args = (Object[])object;
                    RelocationOptions options = (RelocationOptions) args[2];
                    FileSystemPath path = (FileSystemPath) args[1];
                    FileSystemDirectory directory = (FileSystemDirectory) args[0];
                    // Kinds 2 and 1 build the same DirectoryRelocation except for its final
                    // argument, 1 here and 0 there, and pass it to BlockingRunner.run.
                    BlockingRunner.run(new DirectoryRelocation(directory, path, options, null, 1));
                    return Unit.INSTANCE;
                }
                case 1: {
                    Object[] args = (Object[])object;
                    RelocationOptions options = (RelocationOptions) args[2];
                    FileSystemPath path = (FileSystemPath) args[1];
                    FileSystemDirectory directory = (FileSystemDirectory) args[0];
                    BlockingRunner.run(new DirectoryRelocation(directory, path, options, null, 0));
                    return Unit.INSTANCE;
                }
                case 0: {
                    Object[] args = (Object[])object;
                    ((FileSystemDirectory)args[0]).getClass();
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            // Every Throwable, checked or not, is rethrown as itself rather than wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Because kind is final, the case that invoke runs is fixed for the life of the instance.
     */
    public DispatchingFunction(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
