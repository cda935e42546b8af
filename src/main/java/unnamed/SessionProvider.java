/*
 * Declares a source of a Session, adding getSession to SessionBase.
 */
package unnamed;

public interface SessionProvider extends SessionBase {
    Session getSession();
}
