package net.meldarix.app.inventory.mvp.ui.utils;

import java.util.regex.Pattern;

public class SpecialCharChecker {
    private static final String TAG = "c";

    public static boolean containsSpecialChars(CharSequence cs) {
        // find() flags the input when any listed character appears anywhere in it.
        Pattern pattern = Pattern.compile("['\"，“”‘’,;{}\\[\\]<>]");
        // 检测输入内容是否包含特殊字符
        boolean findSpecialChars = pattern.matcher(cs).find();
        if (findSpecialChars) {
            // Shows a toast only when the input is flagged.
            ToastUtils.show("不能输入'\",;{}[]<>]等特殊字符");
        }
        return findSpecialChars;
    }
}
