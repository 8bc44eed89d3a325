/*
 * Exception type that CrashHandler's main-thread loop takes as its signal to stop and return.
 */
package net.meldarix.app.inventory.mvp.ui.utils.crash;

 final class QuitLooperException extends RuntimeException {
}
