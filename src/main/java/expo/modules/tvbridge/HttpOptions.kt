package expo.modules.tvbridge

import unnamed.Record

/** The JavaScript options of an HTTP request; responseType "base64" returns the body in Base64. */
class HttpOptions : Record {
    var url: String = ""
    var method: String = "GET"
    var headers: Map<String, String> = emptyMap()
    var body: String? = null
    var timeoutMs: Double = 15000.0
    var responseType: String = "text"
    var trustSelfSigned: Boolean = false
    var pinnedSha256: String? = null
}
