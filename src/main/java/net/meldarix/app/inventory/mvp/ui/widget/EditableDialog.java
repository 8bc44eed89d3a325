/*
 * Builds a centered, full-width dialog holding one text field and a left and a right button.
 * Builder setters only store texts and click listeners; create() inflates the layout, applies what
 * was stored and sizes the window. Setters called after create() therefore do not change that
 * dialog, and the text field is reachable through the builder only once create() has run.
 */
package net.meldarix.app.inventory.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

/**
 * 带输入框的对话框
 */

public class EditableDialog extends Dialog {
    public EditableDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    public static class Builder {
        private Context context;
        private EditText edtText;
        private String right;
        private String left;
        private View.OnClickListener rightOCL;
        private View.OnClickListener leftOCL;
        private Button leftButton;
        private Button rightButton;

        public Builder(Context context) {
            this.context = context;
        }

        public EditableDialog create() {
            // instantiate the dialog with the custom Theme
            final EditableDialog dialog = new EditableDialog(context);
            @SuppressLint("InflateParams")
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_input_text, null);

            // These views are kept in builder fields, so each create() call rebinds them to the
            // newest dialog's layout.
            leftButton = layout.findViewById(R.id.btn_cancle);
            rightButton = layout.findViewById(R.id.btn_ensure);
            edtText = layout.findViewById(R.id.edt_password);

            // 设置左侧按钮的文本
            if (!StringUtils.isEmpty(left)) {
                // An empty or unset text leaves the label defined in the layout.
                leftButton.setText(left);
            }

            // 设置右侧按钮的文本
            if (!StringUtils.isEmpty(right)) {
                rightButton.setText(right);
            }

            // create() sets no dismiss action on either button, so closing the dialog on click is
            // up to the supplied listeners.
            if (leftOCL != null) {
                leftButton.setOnClickListener(leftOCL);
            }

            if (rightOCL != null) {
                rightButton.setOnClickListener(rightOCL);
            }

            Window window = dialog.getWindow();
            // Side padding of 40 px on the decor view keeps the MATCH_PARENT width off the screen
            // edges.
            window.getDecorView().setPadding(40, 0, 40, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
            // set the content view
            dialog.setContentView(layout);
            // 设置点击其他区域可以取消对话框
            dialog.setCanceledOnTouchOutside(true);

            return dialog;
        }

        /**
         * Returns null until create() has been called.
         */
        public EditText getEdtText() {
            return edtText;
        }

        /**
         * 获得输入框的内容
         *
         * @return 返回输入框的内容
         */
        public String getContent() {
            // Reads edtText, which create() assigns, so create() must run first; the Editable is
            // converted through StringUtils.toString.
            return StringUtils.toString(edtText.getText());
        }

        /**
         * 设置左侧按钮的监听器
         *
         * @param leftOCL 左侧按钮的监听器
         * @return Builder对象
         */
        public Builder setLeftOnClick(View.OnClickListener leftOCL) {
            this.leftOCL = leftOCL;
            return this;
        }

        /**
         * 设置左侧按钮显示的文本
         *
         * @param left 左侧显示的文本
         * @return Builder对象
         */
        public Builder setLeftText(String left) {
            this.left = left;

            return this;
        }

        /**
         * 设置右侧按钮的监听器
         *
         * @param rightOCL 右侧按钮的监听器
         * @return Builder对象
         */
        public Builder setRightOnClick(View.OnClickListener rightOCL) {
            this.rightOCL = rightOCL;
            return this;
        }

        /**
         * 设置右侧按钮显示的文本
         *
         * @param right 右侧显示的文本
         * @return Builder对象
         */
        public Builder setRightText(String right) {
            this.right = right;
            return this;
        }
    }
}
