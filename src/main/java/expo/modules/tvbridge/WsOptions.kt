package expo.modules.tvbridge

import unnamed.Record

/** The JavaScript options of a WebSocket; timeoutMs bounds the time until it opens. */
class WsOptions : Record {
    var url: String = ""
    var timeoutMs: Double = 15000.0
    var trustSelfSigned: Boolean = false
    var pinnedSha256: String? = null
}
