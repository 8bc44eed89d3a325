/*
 * Builds a dialog that collects a reason and a remark. The Builder stores button texts and click
 * listeners, and create() inflates the layout, binds its views, applies the stored settings,
 * stretches the window to full width and returns the dialog. The setters must run before create(),
 * which reads them once, and the input getters read the views bound by the latest create() call.
 */
package net.meldarix.app.inventory.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class AuditDialog extends Dialog {

    public AuditDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    public static class Builder {
        private TextView txvTitle;
        private EditText edtReason;
        private EditText edtRemark;
        private TextView leftButton;
        private TextView rightButton;
        private String left;
        private String right;
        private Context context;
        /**
         * 按钮点击事件
         */
        private android.view.View.OnClickListener leftOCL;
        private android.view.View.OnClickListener rightOCL;

        public Builder(Context context) {
            this.context = context;
        }


        /**
         * 重新设定弹出框的大小 保证全屏宽度
         */
        public AuditDialog create() {

            final AuditDialog dialog = new AuditDialog(context);
            View layout = LayoutInflater.from(context).inflate(
                    R.layout.dialog_input_audit, null);

            // The view fields are assigned only here, so getReason and getRemark need a prior
            // create() or show() call; each call rebinds them to the newest dialog.
            txvTitle = (TextView) layout.findViewById(R.id.txv_title);
            edtReason = (EditText) layout.findViewById(R.id.edt_reason);
            edtRemark = (EditText) layout.findViewById(R.id.edt_remark);
            leftButton = (TextView) layout.findViewById(R.id.btn_cancle);
            rightButton = (TextView) layout.findViewById(R.id.btn_ensure);

            // 设置自定义按钮的文字
            if (!(StringUtils.isEmpty((CharSequence) left))) {
                leftButton.setText(left);
            }
            if (!(StringUtils.isEmpty((CharSequence) right))) {
                rightButton.setText(right);
            }
            // 如果左键OnClick不等于null 为其设置事件响应
            if (leftOCL != null)
                leftButton.setOnClickListener(leftOCL);
            // 如果右键OnClick不等于null 为其设置事件响应
            if (rightOCL != null)
                rightButton.setOnClickListener(rightOCL);

            //调整窗口
            Window dialogWindow = dialog.getWindow();
            // Padding of 40 px on the left and right of the decor view keeps the dialog off the
            // screen edges even though the width below fills the window.
            dialogWindow.getDecorView().setPadding(40, 0, 40, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // -1 is the value of MATCH_PARENT, so the window spans the full width while the height
            // wraps the content.
            lp.width = -1;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);

            dialogWindow.setGravity(Gravity.CENTER);

            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        public String getReason() {
            return edtReason.getText().toString();
        }

        public String getRemark() {
            return edtRemark.getText().toString();
        }


        /**
         * 设置左键响应事件
         */
        public Builder setLeftOnClick(android.view.View.OnClickListener onClickListener) {
            leftOCL = onClickListener;
            return this;
        }

        //设置左键按钮的文字
        public Builder setLeftText(String left) {
            this.left = left;
            return this;
        }


        /**
         * 设置右键响应事件
         */
        public Builder setRightOnClick(android.view.View.OnClickListener onClickListener) {
            rightOCL = onClickListener;
            return this;
        }

        public Builder setRightText(String right) {
            this.right = right;
            return this;
        }

        /**
         * Builds a new dialog on each call without returning it; create() is the way to get the
         * instance.
         */
        public void show() {
            create().show();
        }
    }
}
