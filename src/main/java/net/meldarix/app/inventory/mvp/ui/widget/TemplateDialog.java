/*
 * Builds a centered input dialog with a title, a prefilled text field and two buttons. The Builder
 * setters only store texts and click listeners, and create reads them when it runs, so they must
 * be called before it. create also keeps references to the inflated views, which getEdtText and
 * getContent read later. Neither button dismisses the dialog in this code, so a listener that
 * should close it has to call dismiss itself.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;

public class TemplateDialog extends Dialog {


    public TemplateDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    public static class Builder {
        private Context context;
        private String left;
        private String right;
        private View.OnClickListener leftOCL;
        private View.OnClickListener rightOCL;
        private EditText edtText;
        private Button leftButton;
        private Button rightButton;
        private TextView txvTitle;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call inflates a fresh layout and overwrites the Builder's view fields, so
         * getContent reads from the dialog made by the latest create. Before any create call,
         * edtText is null.
         */
        public TemplateDialog create(String title, String content) {

            final TemplateDialog dialog = new TemplateDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_input_template, null);
            txvTitle = (TextView) layout.findViewById(R.id.txv_title);
            txvTitle.setText(title);
            edtText = (EditText) layout.findViewById(R.id.edt_password);
            edtText.setText(content);
            leftButton = (Button) layout.findViewById(R.id.btn_cancle);
            rightButton = (Button) layout.findViewById(R.id.btn_ensure);
            // A button keeps its layout text when StringUtils.isEmpty reports the stored text
            // empty. It gets no listener from this code when none was set.
            if (!StringUtils.isEmpty(left))
                leftButton.setText(left);
            if (!StringUtils.isEmpty(right))
                rightButton.setText(right);
            if (leftOCL != null)
                leftButton.setOnClickListener(leftOCL);
            if (rightOCL != null)
                rightButton.setOnClickListener(rightOCL);
            Window window = dialog.getWindow();
            // A decor padding of 40 pixels on the left and right insets the content inside a
            // window that is stretched to full width and wrapped to content height.
            window.getDecorView().setPadding(40, 0, 40, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        public EditText getEdtText() {
            return edtText;
        }

        public String getContent() {
            return StringUtils.nullToEmpty(edtText.getText());
        }

        public Builder setLeftOnClick(View.OnClickListener onClickListener) {
            this.leftOCL = onClickListener;
            return this;
        }

        public Builder setLeftText(String left) {
            this.left = left;
            return this;
        }

        public Builder setRightOnClick(View.OnClickListener onClickListener) {
            this.rightOCL = onClickListener;
            return this;
        }

        public Builder setRightText(String right) {
            this.right = right;
            return this;
        }
    }
}
