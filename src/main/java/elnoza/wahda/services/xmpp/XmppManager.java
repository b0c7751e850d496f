/*
 * Declares an empty interface, with no methods, for XMPP managers.
 */
package elnoza.wahda.services.xmpp;

public interface XmppManager {

}
