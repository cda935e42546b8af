/*
 * Downloads an update APK into a cache folder, checks it against an expected SHA-256 hex string,
 * and hands an APK file to the platform PackageInstaller. It also exposes these steps to
 * JavaScript as a native module named AppUpdater. downloadApk returns the absolute path of the
 * verified file, and stageApkForInstall takes a File. The install outcome comes back as a
 * broadcast to InstallResultReceiver through a PendingIntent keyed by the session id. Both work
 * methods get the React context through getReactContext, which falls back to
 * Failures.missingReactContext when the holder has no current context.
 */
package unnamed

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Trace

import com.axiusapps.appupdater.InstallResultReceiver
import com.facebook.react.bridge.ReactApplicationContext

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import kotlin.reflect.typeOf

class AppUpdaterModule : ModuleBase() {
    /**
     * The context is looked up on every call rather than cached, so each caller sees whatever the
     * holder currently has; stageApkForInstall calls this three times.
     */
    fun getReactContext(): ReactApplicationContext =
        appContext.contextHolder.current() ?: Failures.missingReactContext()

    /**
     * Builds the callback the installer fires when a session finishes. Using sessionId as the
     * request code gives each session its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes the
     * intent if an id is reused. setPackage keeps the broadcast inside this app.
     */
    private fun createInstallOptions(context: ReactApplicationContext, sessionId: Int): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            sessionId,
            Intent(context, InstallResultReceiver::class.java).setPackage(context.packageName),
            (PendingIntent.FLAG_UPDATE_CURRENT).let { base ->
                when {
                    // From API 31 a PendingIntent must declare its mutability; it is made mutable
                    // so the installer can fill in its status extras.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> base or PendingIntent.FLAG_MUTABLE
                    else -> base
                }
            })

    @Throws(IOException::class, UpdateException::class)
    fun stageApkForInstall(apk: File) {
        // This check runs before a session is created, so a missing file never opens an install
        // session.
        if (!apk.exists()) throw UpdateException("missing_file", "The update file is gone. Download it again.", null)

        val installer = getReactContext().packageManager.packageInstaller
        // MODE_FULL_INSTALL replaces the whole package, and setSize gives the installer the byte
        // count up front. setAppPackageName ties the session to this app's own package name.
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL).apply {
            setAppPackageName(getReactContext().packageName)
            setSize(apk.length())
            setInstallReason(PackageManager.INSTALL_REASON_USER)
            // Extra session settings that only exist on newer Android versions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Api31Compat.applySessionParams(this)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Api33Compat.applySessionParams(this)
            }
        }
        // The id returned here also keys the result PendingIntent passed to commit.
        val sessionId = installer.createSession(params)
        val session = installer.openSession(sessionId)
        // Closing the session comes after commit. If copying throws, the session is abandoned, so
        // its staged data does not stay behind, and closed without being committed.
        session.use {
            try {
                FileInputStream(apk).use { source ->
                    session.openWrite("update.apk", 0L, apk.length()).use { output ->
                        source.copyTo(output, 64 * 1024)
                        // fsync flushes the written bytes to storage before the stream closes, so
                        // the installer reads complete data.
                        session.fsync(output)
                    }
                }
            } catch (e: IOException) {
                session.abandon()
                throw e
            }
            // commit returns at once; the result arrives later through the IntentSender.
            session.commit(createInstallOptions(getReactContext(), sessionId).intentSender)
        }
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class, UpdateException::class)
    fun downloadApk(
        url: String,
        expectedSha: String,
        versionCode: Int
    ): String {
        // For versionCode 42 the target is app-updates/update-42.apk and the partial download is
        // update-42.apk.part. If mkdirs fails, the later writes throw IOException.
        val cacheDir = File(getReactContext().cacheDir, "app-updates").apply { mkdirs() }
        // Every other file in the folder is deleted next, including a leftover update-42.apk.part
        // of this same version, because its name differs from finalApk's.
        val finalApk = File(cacheDir, "update-$versionCode.apk")

        // Only the file for the requested version is kept
        cacheDir.listFiles()
            ?.filter { it.name != finalApk.name }
            ?.forEach(File::delete)

        // An earlier download is reused when its hash still matches
        if (finalApk.exists()) {
            // The cached file is hashed in 64 KiB chunks rather than read whole, so memory use
            // stays flat for large APKs.
            val existingDigest = MessageDigest.getInstance("SHA-256")
            FileInputStream(finalApk).use { input ->
                val buffer = ByteArray(64 * 1024)

                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break

                    existingDigest.update(buffer, 0, read)
                }
            }

            // Each byte becomes two lowercase hex digits, so byte -1 gives "ff" and byte 10 gives
            // "0a". expectedSha must be lowercase hex to ever match.
            val existingSha = existingDigest.digest().joinToString(separator = "") { "%02x".format(it) }
            if (existingSha == expectedSha) {
                return finalApk.absolutePath
            }
        }

        // Bytes go to a .part file first, so finalApk only appears after a complete, hash-checked
        // download, and the reuse check above never sees half-written data.
        val tempApk = File(cacheDir, "${finalApk.name}.part")
        // The cast needs an http or https URL. HttpURLConnection does not follow a redirect that
        // switches protocol.
        val connection = URL(url).openConnection() as HttpURLConnection
        // This allows 15 s to connect and 30 s between reads. A timeout throws an IOException and
        // leaves the .part file for the next call's cleanup.
        connection.connectTimeout = 15_000
        connection.readTimeout = 30_000
        connection.instanceFollowRedirects = true

        try {
            // Reading responseCode sends the request. Any status outside 2xx, including an
            // unfollowed 3xx, is reported with its code in the message.
            if (connection.responseCode !in 200..299) {
                throw UpdateException(
                    "download_failed",
                    "Server answered ${connection.responseCode}",
                    null
                )
            }

            // This is -1 when the server sends no length, so progress events can carry total -1.
            val total = connection.contentLengthLong
            val digest = MessageDigest.getInstance("SHA-256")
            var received = 0L
            // Starting at 0 makes the first chunk always send an event, since the clock is far
            // past 250 ms.
            var lastProgressSent = 0L

            connection.inputStream.use { input ->
                tempApk.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)

                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break

                        output.write(buffer, 0, read)
                        digest.update(buffer, 0, read)
                        received += read

                        // Progress events go out at most every 250 ms
                        val now = System.currentTimeMillis()
                        // With the last event at t=1000, a chunk at 1200 sends nothing and one at
                        // 1251 sends. The final chunk may be skipped, so the last event can show
                        // received below total.
                        if (now - lastProgressSent > 250) {
                            lastProgressSent = now
                            // Byte counts are put as doubles.
                            sendEvent(
                                "onProgress",
                                Bundle().apply {
                                    putInt("versionCode", versionCode)
                                    putDouble("received", received.toDouble())
                                    putDouble("total", total.toDouble())
                                }
                            )
                        }
                    }
                }
            }

            // The hash covers exactly the bytes written, computed in the same pass, so the file is
            // not read again.
            val actualSha = digest.digest().joinToString(separator = "") { "%02x".format(it) }
            if (actualSha != expectedSha) {
                // An IOException while streaming skips this delete; the next call's cleanup
                // removes that .part file instead.
                tempApk.delete()
                throw UpdateException(
                    "bad_hash",
                    "The download didn't match the release. Try again.",
                    null
                )
            }

            // renameTo reports failure by returning false rather than throwing, which is why it is
            // checked. The .part file stays behind in that case.
            if (!tempApk.renameTo(finalApk)) {
                throw UpdateException(
                    "download_failed",
                    "Couldn't save the download",
                    null
                )
            }

            return finalApk.absolutePath
        } finally {
            // Runs on success and on every throw after the connection is opened.
            connection.disconnect()
        }
    }

    override fun definition(): ModuleSpec {
        // This is paired with Trace.endSection in the finally block, so the section ends even when
        // building throws.
        Tracing.beginTrace(".ModuleDefinition", "[ExpoModulesCore] ", AppUpdaterModule::class.java)
        try {
            val builder = ModuleSpecBuilder(this, false)
            val asyncFunctions = builder.asyncFunctions
            val syncFunctions = builder.syncFunctions
            val converters = builder.converters
            val lifecycleListeners = builder.lifecycleListeners
            builder.name = "AppUpdater"

            // onProgress is the name downloadApk passes to sendEvent.
            builder.events("onProgress", "onInstallStatus")

            val createEvent = LifecycleEvent.MODULE_CREATE
            lifecycleListeners[createEvent] = LifecycleListener(createEvent, ModuleCallback(4, this))

            val destroyEvent = LifecycleEvent.MODULE_DESTROY
            lifecycleListeners[destroyEvent] = LifecycleListener(destroyEvent, StaticCallback(9))

            // All five sync functions use the cache entry keyed by Any::class.java, so after the
            // first getOrPut the lambda does not run again and they share one ReturnType.
            val canInstallReturn = ReturnTypes.cache.getOrPut(Any::class.java) {
                ReturnType(TypeLookup.find(Any::class.java) ?: TypeLookup.create(Any::class.java, null))
            }
            syncFunctions["canInstallPackages"] = SyncFunctionSpec(
                "canInstallPackages", arrayOf<ArgType>(), canInstallReturn, UpdaterFunction(this, 1)
            )

            val ownInstallerReturn = ReturnTypes.cache.getOrPut(Any::class.java) {
                ReturnType(TypeLookup.find(Any::class.java) ?: TypeLookup.create(Any::class.java, null))
            }
            syncFunctions["isOwnInstaller"] = SyncFunctionSpec(
                "isOwnInstaller", arrayOf<ArgType>(), ownInstallerReturn, UpdaterFunction(this, 2)
            )

            val openSettingsReturn = ReturnTypes.cache.getOrPut(Any::class.java) {
                ReturnType(TypeLookup.find(Any::class.java) ?: TypeLookup.create(Any::class.java, null))
            }
            syncFunctions["openInstallPermissionSettings"] = SyncFunctionSpec(
                "openInstallPermissionSettings", arrayOf<ArgType>(), openSettingsReturn, UpdaterFunction(this, 3)
            )

            val hasPendingReturn = ReturnTypes.cache.getOrPut(Any::class.java) {
                ReturnType(TypeLookup.find(Any::class.java) ?: TypeLookup.create(Any::class.java, null))
            }
            // Unlike the other sync functions, this one gets a StaticFunction that holds no
            // reference to the module.
            syncFunctions["hasPendingConfirmation"] = SyncFunctionSpec(
                "hasPendingConfirmation", arrayOf<ArgType>(), hasPendingReturn, StaticFunction(11)
            )

            val showPendingReturn = ReturnTypes.cache.getOrPut(Any::class.java) {
                ReturnType(TypeLookup.find(Any::class.java) ?: TypeLookup.create(Any::class.java, null))
            }
            syncFunctions["showPendingConfirmation"] = SyncFunctionSpec(
                "showPendingConfirmation", arrayOf<ArgType>(), showPendingReturn, UpdaterFunction(this, 4)
            )

            // url
            val urlArg = ArgTypes.cache[Pair(String::class, false)] as ArgType?
                ?: ArgType(
                    runCatching { LazyType(KindLookup.resolve(Kinds.STRING), TypeProviders.downloadUrl) }.getOrNull()
                        ?: CommonUtils.lazyTypeOf(typeOf<String>()),
                    converters
                )

            // expectedSha
            val shaArg = ArgTypes.cache[Pair(String::class, false)] as ArgType?
                ?: ArgType(
                    runCatching { LazyType(KindLookup.resolve(Kinds.STRING), TypeProviders.downloadSha) }.getOrNull()
                        ?: CommonUtils.lazyTypeOf(typeOf<String>()),
                    converters
                )

            // versionCode
            val versionArg = ArgTypes.cache[Pair(Int::class, false)] as ArgType?
                ?: ArgType(
                    runCatching { LazyType(KindLookup.resolve(Kinds.INT), TypeProviders.downloadVersion) }.getOrNull()
                        ?: CommonUtils.lazyTypeOf(typeOf<Int>()),
                    converters
                )

            // The array order fixes the order of the JavaScript arguments: url, sha, version code.
            // Each ArgType comes from ArgTypes.cache keyed by class and nullability, so url and
            // sha can share one cached String type; the lambdas only build a type on a cache miss.
            asyncFunctions["download"] = AsyncFunctionSpec(
                "download", arrayOf(urlArg, shaArg, versionArg), UpdaterAsyncFunction(this, 0), 0
            )

            // apkPath
            val pathArg = ArgTypes.cache[Pair(String::class, false)] as ArgType?
                ?: ArgType(
                    runCatching { LazyType(KindLookup.resolve(Kinds.STRING), TypeProviders.installPath) }.getOrNull()
                        ?: CommonUtils.lazyTypeOf(typeOf<String>()),
                    converters
                )

            // install takes a single string argument.
            asyncFunctions["install"] = AsyncFunctionSpec(
                "install", arrayOf(pathArg), UpdaterAsyncFunction(this, 1), 0
            )

            return builder.build()
        } finally {
            Trace.endSection()
        }
    }
}
