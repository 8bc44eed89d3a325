package net.meldarix.app.inventory.mvp.ui.utils;

import java.util.regex.Pattern;

public class SpecialCharChecker {
    private static final String TAG = "c";

    public static boolean containsSpecialChars(CharSequence cs) {
        // matches() needs the whole input to be one listed character, so longer text containing
        // one is not flagged.
        Pattern pattern = Pattern.compile("['\"，“”‘’,;{}\\[\\]<>]");
        // 检测输入内容是否为特殊字符
        boolean findSpecialChars = pattern.matcher(cs).matches();
        if (findSpecialChars) {
            // Shows a toast only when the input is flagged.
            ToastUtils.show("不能输入'\",;{}[]<>]等特殊字符");
        }
        return findSpecialChars;
    }
}
