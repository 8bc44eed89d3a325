package net.meldarix.app.inventory.mvp.ui.utils;

/**
 * Checks mainland mobile numbers: 11 digits starting with 1.
 */
public class PhoneUtils {

    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
