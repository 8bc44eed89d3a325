/*
 * Marker throwable that ErrorSubscriber raises when a response reports a logged-out session.
 */
package net.meldarix.app.inventory.app.errorhandle;

public class ReloginException extends Throwable {

}
