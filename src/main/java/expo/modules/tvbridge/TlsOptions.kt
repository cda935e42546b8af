package expo.modules.tvbridge

import unnamed.Record

/** The JavaScript options of a TLS socket: the client certificate as Base64 PKCS#12 and its password. */
class TlsOptions : Record {
    var host: String = ""
    var port: Int = 0
    var pkcs12: String = ""
    var password: String = ""
}
