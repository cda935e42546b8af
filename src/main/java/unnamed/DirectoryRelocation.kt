package unnamed

import expo.modules.filesystem.FileSystemDirectory
import expo.modules.filesystem.FileSystemPath
import expo.modules.filesystem.RelocationOptions
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * The body of Directory.copy (kind 0) and Directory.move (kind 1), run by BlockingRunner. The
 * directory lands inside an existing destination folder, else at the destination path; a move
 * points the directory at its new place.
 */
class DirectoryRelocation(
    private val directory: FileSystemDirectory,
    private val destination: FileSystemPath,
    private val options: RelocationOptions?,
    completion: Continuation<*>?,
    private val kind: Int,
) : (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        directory.validateType()
        directory.validatePermission(AccessMode.READ)
        destination.validatePermission(AccessMode.WRITE)
        val source = directory.javaFile
        val target = destination.javaFile.let { if (it.isDirectory) File(it, source.name) else it }
        if (target.exists()) {
            if (options?.overwrite != true) throw FileOperationException("the destination already exists", 17)
            target.deleteRecursively()
        }
        source.copyRecursively(target)
        if (kind == 1) {
            source.deleteRecursively()
            directory.uri = target.toURI()
        }
        return Unit
    }
}
